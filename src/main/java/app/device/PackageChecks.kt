package app.device

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Whether the app with this package name is installed and enabled on the device; a missing
 * package gives false.
 */
fun Context.isPackageInstalled(packageName: String): Boolean = try {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0)).enabled
    } else {
        packageManager.getApplicationInfo(packageName, 0).enabled
    }
} catch (e: PackageManager.NameNotFoundException) {
    false
}
