// Stand-in for the ad SDK's mediation adapter (see ads.AdMobInterstitial): it holds an
// interstitial and the listener that its loaded ad's extras go to.
package com.google.ads.mediation;

import ads.AdMobInterstitial;

public abstract class AbstractAdViewAdapter {
    public final AdMobInterstitial interstitial;
    public final Object listener;

    public AbstractAdViewAdapter(AdMobInterstitial interstitial, Object listener) {
        this.interstitial = interstitial;
        this.listener = listener;
    }

    public static AdMobInterstitial getInterstitial(AbstractAdViewAdapter adapter) {
        return adapter.interstitial;
    }

    public static Object getListener(AbstractAdViewAdapter adapter) {
        return adapter.listener;
    }
}
