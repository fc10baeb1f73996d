// Stand-in for the ad SDK's listener that takes a loaded ad's extras (see ads.AdMobInterstitial).
package internal;

import android.os.Bundle;

public interface BundleReceiver {
    void receive(Bundle bundle);
}
