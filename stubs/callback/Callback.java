// Stand-in for the ad SDK's callback type (see ads.AdMobInterstitial).
package callback;

public interface Callback {
}
