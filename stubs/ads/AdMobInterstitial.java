// Stand-in for an AdMob-style interstitial; nothing leaves the machine. A load answers through
// the listener on the main looper, filled with an empty ad whose extras are the request's, or
// with "no fill" (error 3) while noFill is set; only a test's own call sets it. show() reports
// the ad opened and then closed; nothing is drawn.
package ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AdMobInterstitial {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static boolean noFill;

    public final Delegate delegate = new Delegate();
    public String adUnitId;
    public AdMobListener listener;

    public AdMobInterstitial(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdMobListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return delegate.bundle != null;
    }

    public class Delegate {
        public Bundle bundle;

        public void loadAd(final Bundle requestData) {
            bundle = null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!noFill) {
                        bundle = requestData;
                    }
                    if (listener == null) {
                        return;
                    }
                    if (noFill) {
                        listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                    } else {
                        listener.onAdLoaded();
                    }
                }
            });
        }

        public Bundle getBundle() {
            return bundle;
        }

        public void show() {
            if (bundle == null) {
                return;
            }
            bundle = null;
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
