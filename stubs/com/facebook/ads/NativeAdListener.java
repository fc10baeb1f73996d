// Stand-in for the Audience Network ads SDK (see AudienceNetworkAds).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
