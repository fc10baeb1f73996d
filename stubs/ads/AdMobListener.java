// Stand-in for an AdMob-style interstitial's listener (see AdMobInterstitial).
package ads;

public interface AdMobListener {
    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();

    void onAdLoaded();

    void onAdClicked();

    void onAdFailedToLoad(int errorCode);

    void onAdImpression();
}
