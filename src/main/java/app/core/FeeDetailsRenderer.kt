package app.core

import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import app.price.ui.PriceFragment

/**
 * Shows the platform fee of a payment summary in its container (app.price.ui.PriceFragment): the fee charged
 * (actualPlatformFee) and, when the listed fee (platformFee) differs (a waived or discounted fee), the listed fee struck
 * through beside it, as ImageInfoCard.showImageInfo shows them. [kind] is the
 * row's state: 1 adds the info icon, others show the note instead.
 */
object FeeDetailsRenderer {

    fun render(
        fragmentManager: FragmentManager,
        container: FragmentContainerView,
        kind: Int,
        platformFee: Int?,
        actualPlatformFee: Int?,
    ) {
        val fragment = PriceFragment().apply {
            originalPrice = platformFee
            discountedPrice = actualPlatformFee
            priceState = kind
        }
        fragmentManager.beginTransaction().replace(container.id, fragment, "platformFee").commit()
    }
}
