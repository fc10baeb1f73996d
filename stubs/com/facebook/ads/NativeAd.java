// Stand-in for the Audience Network ads SDK (see AudienceNetworkAds): a loaded native ad is empty,
// and a click on its registered views reports onAdClicked.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd extends Ad {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public void registerViewForInteraction(View... views) {
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAd.this);
                }
            });
        }
    }
}
