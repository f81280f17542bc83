/*
 * Opens an external map app for a destination, reporting problems through errorState and
 * completion through onSuccess.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.net.toUri
import app.map.MapUrlBuilder
import kotlinx.coroutines.CoroutineScope

class OpenMapIntentCoroutine(
    private val destinationLat: String,
    private val destinationLng: String,
    private val context: Context,
    private val enabledState: MutableState<Boolean>,
    private val onSuccess: () -> Unit,
    private val errorState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val destLat = destinationLat
        val destLng = destinationLng
        // Only when both coordinates are empty does the block return silently; a single empty
        // value still goes on to build a URL.
        if (destLat.isEmpty() && destLng.isEmpty()) return

        // A disabled state sets an error instead of opening the map.
        if (!enabledState.value) {
            errorState.value = true
            return
        }
        try {
            val uri = MapUrlBuilder.build(destLat, destLng).toUri()
            val intent = Intent("android.intent.action.VIEW".toString(), uri)
            // When no activity handles the URI, nothing is started and neither onSuccess nor
            // errorState changes.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                onSuccess()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            errorState.value = true
        }
    }
}
