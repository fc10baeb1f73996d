/*
 * Thin wrapper over the context's PackageManager for application and package lookups, plus a check
 * whether the app calling in is an instant app.
 */
package app.packageinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import platform.PlatformVersion;

public class PackageHelper {
    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public boolean isInstantApp() {
        // Outside a binder call the calling uid is this process's own uid, so the check concerns
        // this app; any other caller is resolved from uid to package name, which needs API 26 or
        // later, and older platforms or an unknown uid give false.
        if (Binder.getCallingUid() == Process.myUid()) {
            return PlatformVersion.isInstantApp(context);
        }
        if (PlatformVersion.isAtLeastO()) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
            return false;
        }
        return false;
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }
}
