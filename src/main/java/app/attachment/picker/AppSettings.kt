package app.attachment.picker

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.selvinor.base_features.CustomActivity

/** Opens this app's details screen in the system settings, where a refused permission can be granted. */
fun CustomActivity.openAppSettings() {
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", packageName, null)))
}
