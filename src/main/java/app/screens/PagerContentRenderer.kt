package app.screens

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.compose.call
import app.core.showDataImageCard
import coil.compose.AsyncImage
import model.ImageCardItem
import net.engawapg.lib.zoomable.ZoomState
import net.engawapg.lib.zoomable.zoomable

/**
 * Content of a pager page.
 *
 * It has two variants determined by [variant]:
 * - Variant 0: Displays a data image card using a list of [ImageCardItem].
 * - Any other variant: Displays a zoomable image using a list of image strings.
 *
 * @property variant Identifies the specific pager content variant.
 * @property imagesOrStrings The source data list for the content (either [ArrayList] of [ImageCardItem] or [List] of [String]).
 */
class PagerContentRenderer(
    val variant: Int,
    val imagesOrStrings: List<*>?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // p2 is the page index, and both variants use it to pick their item.
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer

        when (variant) {
            0 -> {
                // Implementation for image card
                val items = imagesOrStrings as ArrayList<ImageCardItem>
                // The first argument is one-based, so page index 0 passes 1.
                composer.call {
                    showDataImageCard(
                        index + 1,
                        items[index].imageRes,
                        items[index].imageTextRes
                    )
                }
            }
            else -> {
                // Implementation for zoomable image
                composer.call {
                    val modifier = Modifier.fillMaxSize(1.0f)
                    // A new zoomable state is built only on the first composition. Otherwise the
                    // instance stored earlier is reused, so a recomposition does not replace it.
                    val zoomableState = remember { ZoomState(5.0f, velocityDecay = exponentialDecay(1.0f, 0.1f)) }
                    val zoomModifier = modifier.zoomable(zoomableState)
                    // A null list gives a null URL. An index past the end of a non-null list throws
                    // IndexOutOfBoundsException.
                    val imageUrl = imagesOrStrings?.get(index) as String?

                    AsyncImage(
                        model = imageUrl,
                        contentDescription = "",
                        modifier = zoomModifier,
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
        return Unit
    }
}
