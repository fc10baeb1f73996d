// Stand-in for the ad SDK's task base (see ads.AdMobInterstitial).
package callback;

public abstract class Task implements Runnable {
}
