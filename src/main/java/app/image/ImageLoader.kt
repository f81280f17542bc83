package app.image

import android.widget.ImageView
import coil.load

/**
 * Loads the app's remote images (logos, coupon banners, gate photos) into image views, through
 * Coil's shared image loader.
 */
object ImageLoader {

    /**
     * Loads [url] into [imageView]; [crossfade] fades the image in once it arrives. [onSuccess] or
     * [onError] runs when the request ends.
     */
    fun load(
        url: String?,
        imageView: ImageView,
        crossfade: Boolean = false,
        onSuccess: (() -> Unit)? = null,
        onError: (() -> Unit)? = null,
    ) {
        imageView.load(url) {
            crossfade(crossfade)
            listener(
                onSuccess = { _, _ -> onSuccess?.invoke() },
                onError = { _, _ -> onError?.invoke() },
            )
        }
    }
}

/** Loads [url] into [imageView], as [ImageLoader.load] does with its defaults. */
fun push(url: String?, imageView: ImageView) = ImageLoader.load(url, imageView)
