// Stand-in for the Audience Network ads SDK; nothing leaves the machine. Its ads (Ad) answer a
// load on the main looper, filled with an empty ad, or with "no fill" while noFill is set; only a
// test's own call sets it.
package com.facebook.ads;

import android.app.Application;
import android.content.Context;

public class AudienceNetworkAds {
    public static boolean initialized;
    public static boolean noFill;

    /** True in the SDK's own ads process, named with the suffix ":adnw". */
    public static boolean isInAdsProcess(Context context) {
        return Application.getProcessName().endsWith(":adnw");
    }

    /**
     * Unlike the SDK, which starts itself here, this only sets a flag.
     */
    public static void initialize(Context context) {
        initialized = true;
    }
}
