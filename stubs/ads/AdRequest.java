// Stand-in for an AdMob-style ad request (see AdMobInterstitial): requestData holds its extras.
package ads;

import android.os.Bundle;

public class AdRequest {
    public final Bundle requestData;

    public AdRequest(Bundle requestData) {
        this.requestData = requestData;
    }

    public static class Builder {
        public final Bundle extras = new Bundle();

        public AdRequest build() {
            return new AdRequest(extras);
        }
    }
}
