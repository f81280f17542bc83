package app.attachment.picker

import app.compose.factory.ActionThunk
import com.selvinor.base_features.CustomActivity

/** Opens this app's details screen in the system settings, where a refused permission can be granted (ActionThunk kind 8). */
fun CustomActivity.openAppSettings() {
    ActionThunk(this, 8)()
}
