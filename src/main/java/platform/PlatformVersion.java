/*
 * Checks the API level; isInstantApp calls PackageManager.isInstantApp only from O, the level
 * where that method exists.
 */
package platform;

import android.content.Context;
import android.os.Build;

public class PlatformVersion {
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * The app's own instant-app state; false before O, where there are none.
     */
    public static boolean isInstantApp(Context context) {
        return isAtLeastO() && context.getPackageManager().isInstantApp();
    }
}
