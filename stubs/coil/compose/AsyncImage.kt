// Stand-in for Coil's AsyncImage (io.coil-kt:coil-compose is not served): loads the image that a
// URL, file or content Uri names off the main thread and draws it; until then, or when it fails,
// the area stays empty.
package coil.compose

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val context = LocalContext.current
    var image by remember(model) { mutableStateOf<ImageBitmap?>(null) }
    LaunchedEffect(model) {
        image = withContext(Dispatchers.IO) {
            runCatching {
                val uri = when (model) {
                    is Uri -> model
                    is String -> Uri.parse(model)
                    else -> null
                } ?: return@runCatching null
                val stream = when (uri.scheme) {
                    "http", "https" -> URL(uri.toString()).openStream()
                    else -> context.contentResolver.openInputStream(uri)
                }
                stream?.use { BitmapFactory.decodeStream(it) }?.asImageBitmap()
            }.getOrNull()
        }
    }
    val loaded = image
    if (loaded != null) {
        Image(loaded, contentDescription, modifier, alignment, contentScale)
    } else {
        Box(modifier)
    }
}
