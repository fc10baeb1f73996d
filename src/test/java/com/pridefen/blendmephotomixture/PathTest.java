/*
 * Drives the app's main path under Robolectric, building each next activity from the intent that
 * the previous one started. A background and a photo are chosen, then the decorate screen (request
 * 11) saves a file and a bitmap. The share screen (request 300) shows that bitmap and shares it by
 * a content URI. Going home sends results back, so the edit and decorate screens finish while the
 * chooser stays. A second test launches the main screen twice and checks the static background
 * list.
 */
package com.pridefen.blendmephotomixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.pridefen.blendmephotomixture.activity.EditActivity;
import com.pridefen.blendmephotomixture.activity.EditImgActivity;
import com.pridefen.blendmephotomixture.activity.MainActivity;
import com.pridefen.blendmephotomixture.activity.SecondActivity;
import com.pridefen.blendmephotomixture.activity.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PathTest {

    @Test
    public void startToSharedPictureAndHome() throws Exception {
        SecondActivity second = Flows.openChooser();
        EditActivity edit = Flows.pickBackground(second, 2);
        ImageView background = edit.findViewById(R.id.iv_backgroundimg);
        // Robolectric's shadow records which resource a drawable was created from, so this tells
        // which background was applied.
        assertEquals(R.drawable.back_3, shadowOf(background.getDrawable()).getCreatedFromResId());

        Flows.addPhoto(edit, Flows.photo(edit, "photo.png", 600, 400, Color.BLUE));
        assertEquals(1, edit.imageContainer.getChildCount());
        edit.findViewById(R.id.iv_done).performClick();
        ShadowActivity.IntentForResult toDecorate = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(11, toDecorate.requestCode);
        // Robolectric does not start the next activity on its own, so the test builds
        // EditImgActivity from the captured intent.
        EditImgActivity decorate = Robolectric.buildActivity(EditImgActivity.class, toDecorate.intent).setup().get();

        // AsyncTask work now runs on the calling thread, so the save's background part finishes
        // inside the click; whatever it posts to the main looper still waits for the idle call.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        decorate.findViewById(R.id.ivSave).performClick();
        Flows.idle();
        assertTrue(EditImgActivity.outputFile.length() > 0);
        ShadowActivity.IntentForResult toShare = shadowOf(decorate).getNextStartedActivityForResult();
        assertEquals(300, toShare.requestCode);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, toShare.intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_result)).getDrawable()).getBitmap();
        // outputFile and outputBitmap are static fields of EditImgActivity; sameAs compares
        // pixels, so the share screen must show the saved picture's content.
        assertTrue(shown.sameAs(EditImgActivity.outputBitmap));

        share.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        try (InputStream in = share.getContentResolver().openInputStream(uri)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }

        share.findViewById(R.id.iv_home).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        // Results are handed back by hand in reverse order: decorate gets RESULT_OK for request
        // 300, and then its own result code goes on to edit.
        shadowOf(decorate).receiveResult(toShare.intent, Activity.RESULT_OK, null);
        assertTrue(decorate.isFinishing());
        shadowOf(edit).receiveResult(toDecorate.intent, shadowOf(decorate).getResultCode(), null);
        assertTrue(edit.isFinishing());
        assertFalse(second.isFinishing());
    }

    @Test
    public void backgroundsAreListedOnce() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        // backgroundList is static, so the second launch must not append the entries again; 20 is
        // one full listing.
        assertEquals(20, MainActivity.backgroundList.size());
    }
}
