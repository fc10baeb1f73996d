/*
 * ComponentActivity with one helper that fills a NativeAdLayout from a loaded NativeAd, replacing
 * whatever the layout held.
 */
package base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.pridefen.blendmephotomixture.R;

/**
 * The screens' common base.
 */
public class BaseActivity extends ComponentActivity {

    /**
     * Shows a loaded native ad in the given container: its title, text and call-to-action, with
     * the ad view registered for clicks.
     */
    public void inflateAd(NativeAd nativeAd, NativeAdLayout layout) {
        // attachToRoot is false so the view is returned here and added explicitly below.
        View adView = LayoutInflater.from(this).inflate(R.layout.native_ad, layout, false);
        // Clears earlier content so repeated calls leave one ad, not a stack.
        layout.removeAllViews();
        layout.addView(adView);
        ((TextView) adView.findViewById(R.id.ad_title)).setText(nativeAd.getAdvertiserName());
        ((TextView) adView.findViewById(R.id.ad_body)).setText(nativeAd.getAdBodyText());
        // native_ad must define this id as well as ad_title and ad_body, or findViewById gives
        // null and the calls fail.
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        callToAction.setText(nativeAd.getAdCallToAction());
        nativeAd.registerViewForInteraction(adView, callToAction);
    }
}
