/*
 * Checks three library parts through the calls the README shows. Options must act as a key whose
 * equality, hash and SHA-256 digest ignore the order of set calls. PackageHelper is checked
 * against the app's own package, and AdLoadedTask must hand on a loaded interstitial's extras only
 * when the adapter holds both parts.
 */
package com.pridefen.blendmephotomixture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;

import ads.AdMobInterstitial;
import ads.mediation.AdLoadedTask;
import app.packageinfo.PackageHelper;
import com.google.ads.mediation.AbstractAdViewAdapter;
import image.decode.Option;
import image.decode.Options;
import internal.BundleReceiver;

/** The README's examples of the library parts. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Feeds the options into a fresh SHA-256 digest through updateDigest and returns the 32-byte
     * hash, so two Options can be compared by the bytes they write.
     */
    static byte[] digest(Options options) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        options.updateDigest(md);
        return md.digest();
    }

    @Test
    public void optionsAreACacheKey() throws Exception {
        Option<Integer> quality = new Option<>("quality", 90, (keyBytes, value, md) -> {
            md.update(keyBytes);
            md.update(value.byteValue());
        });
        Option<String> format = Option.memory("format", "jpeg");
        // a and b set the same two values in opposite orders, so the three assertions below need
        // equality, hashCode and the digest to be independent of insertion order.
        Options a = new Options().set(quality, 80).set(format, "png");
        Options b = new Options().set(format, "png").set(quality, 80);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertArrayEquals(digest(a), digest(b));
        assertFalse(java.util.Arrays.equals(digest(a), digest(new Options().set(quality, 70))));

        assertEquals("jpeg", new Options().get(format));
        // A value set to null stays null instead of falling back to the default, so unset and
        // set-to-null are told apart.
        assertNull(new Options().set(format, null).get(format));
        Options merged = new Options().set(quality, 50);
        // putAll overwrites the earlier quality 50 with a's 80 and adds format, which leaves
        // merged equal to a.
        merged.putAll(a);
        assertEquals(Integer.valueOf(80), merged.get(quality));
        assertEquals("png", merged.get(format));
        assertEquals(a, merged);
    }

    @Test
    public void packageInfoOfTheAppItself() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageHelper helper = new PackageHelper(context);
        assertEquals(context.getPackageName(), helper.getApplicationInfo(context.getPackageName(), 0).packageName);
        assertEquals(context.getPackageName(), helper.getPackageInfo(context.getPackageName(), 0).packageName);
        assertFalse(helper.isInstantApp());
        try {
            helper.getPackageInfo("no.such.app", 0);
            throw new AssertionError("found a missing package");
        } catch (PackageManager.NameNotFoundException expected) {
        }
    }

    @Test
    public void adLoadedTaskHandsTheExtrasOn() {
        AdMobInterstitial interstitial = new AdMobInterstitial(RuntimeEnvironment.getApplication());
        Bundle extras = new Bundle();
        extras.putString("network", "test");
        // The stub only posts the fill to the main looper, so delegate.bundle stays null until
        // that post runs.
        interstitial.delegate.loadAd(extras);
        Flows.idle();
        Bundle[] received = new Bundle[1];
        BundleReceiver receiver = bundle -> received[0] = bundle;
        // An adapter missing either the interstitial or the receiver must deliver nothing.
        new AdLoadedTask(new AbstractAdViewAdapter(null, receiver) {}).run();
        new AdLoadedTask(new AbstractAdViewAdapter(interstitial, null) {}).run();
        assertNull(received[0]);
        new AdLoadedTask(new AbstractAdViewAdapter(interstitial, receiver) {}).run();
        // assertSame: the stub keeps the request Bundle itself, and the task is expected to pass
        // that same object on.
        assertSame(extras, received[0]);
    }
}
