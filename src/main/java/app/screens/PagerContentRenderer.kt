package app.screens

import E3.x_2
import G0.k_2
import G0.o
import T0.n_2
import app.support.y_2
import model.ImageCardItem
import app.core.CouponUi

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
        val composer = p3 as o

        when (variant) {
            0 -> {
                // Implementation for image card
                val items = imagesOrStrings as ArrayList<ImageCardItem>
                // The first argument is one-based, so page index 0 passes 1.
                CouponUi.showDataImageCard(
                    index + 1,
                    items[index].imageRes,
                    items[index].imageTextRes,
                    composer,
                    0
                )
            }
            else -> {
                // Implementation for zoomable image
                val modifier = androidx.compose.foundation.layout.d_2.c(n_2.R, 1.0f)
                composer.R(1601704906)
                val decaySpec = F2.e_2(1.0f, 0.1f)
                val animationSpec = y_2(decaySpec)
                composer.R(790658787)
                // A new zoomable state is built only when G returns k_2.a. Otherwise the instance
                // stored earlier is reused, so a recomposition does not replace it.
                var remembered = composer.G()
                if (remembered === k_2.a) {
                    remembered = Lf.n_2(5.0f, 0L, animationSpec)
                    composer.a0(remembered)
                }
                val zoomableState = remembered as Lf.n_2
                composer.p(false)
                composer.p(false)
                val zoomModifier = net.engawapg.lib.zoomable.a_2.c(modifier, zoomableState)
                // A null list gives a null URL. An index past the end of a non-null list throws
                // IndexOutOfBoundsException.
                val imageUrl = imagesOrStrings?.get(index) as String?

                x_2.b(
                    imageUrl,
                    "",
                    zoomModifier,
                    null,
                    q1.j_2.b,
                    0.0f,
                    composer,
                    1572912,
                    4024
                )
            }
        }
        return Unit
    }
}
