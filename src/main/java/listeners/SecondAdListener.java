/*
 * Receives native ad events for SecondActivity. Once the activity's current ad finishes loading,
 * it has the activity inflate that ad into the layout given at construction. Errors are only
 * logged under the "ads_debug" tag, and the other callbacks do nothing.
 */
package listeners;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.pridefen.blendmephotomixture.activity.SecondActivity;

public class SecondAdListener implements NativeAdListener {
    public final SecondActivity activity;
    public final NativeAdLayout layout;

    public SecondAdListener(SecondActivity activity,NativeAdLayout layout){
        this.activity=activity;
        this.layout=layout;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Failures are only logged; the listener does not retry and does not touch the layout.
        Log.e("ads_debug", "FB N: " + adError.getErrorMessage());

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignore ads that are not the activity's current one
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            return;
        }
        // Inflate Native Ad into Container
        activity.inflateAd(activity.nativeAd,layout);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
