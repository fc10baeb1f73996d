// Stand-in for the Audience Network ads SDK (see AudienceNetworkAds): a load answers through the
// listener on the main looper, with an empty ad or, while AudienceNetworkAds.noFill is set, with
// AdError.NO_FILL.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class Ad {
    public final String placementId;
    public AdListener listener;
    public boolean loaded;

    public Ad(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (AudienceNetworkAds.noFill) {
                    listener.onError(Ad.this, AdError.NO_FILL);
                } else {
                    loaded = true;
                    listener.onAdLoaded(Ad.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
