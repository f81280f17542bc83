/*
 * Draws one icon inside a card scope as a composable lambda. Kind 0 paints the green check icon
 * and every other kind the dark red cancel icon, both sized by the card_center_space dimension.
 * The companion holds shared Primary and Secondary instances, so callers reuse the same lambda
 * object for each variant.
 */
package app.faq.detail

import card.CardScope
import image.TestTagModifier
import resources.DimensionResources
import resources.IconResources
import runtime.Composer
import ui.ModifierCompanion

/** Icon content of an elevated card: [kind] 0 shows the check icon, any other value the cancel icon. */
class ElevatedCardContent(private val kind: Int) : Function3<CardScope, Composer, Int, Unit> {
    override fun invoke(scope: CardScope, composer: Composer, changed: Int) {
        // The body is skipped when the changed bits mark the inputs as unchanged and the composer
        // allows skipping.
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            when (kind) {
                0 -> {
                    val modifier = androidx.compose.foundation.layout.a_2.h(ModifierCompanion.INSTANCE, DimensionResources.dimensionResource(app.phone.R.dimen.card_center_space, composer))
                    TestTagModifier.image(IconResources.painterResource(app.phone.R.drawable.ic_filled_check_circle_green, composer, 0), null, modifier, null, null, 0.0F, null, composer, 48, 120)
                }
                else -> {
                    val modifier = androidx.compose.foundation.layout.a_2.h(ModifierCompanion.INSTANCE, DimensionResources.dimensionResource(app.phone.R.dimen.card_center_space, composer))
                    TestTagModifier.image(IconResources.painterResource(app.phone.R.drawable.ic_filled_cancel_dark_red, composer, 0), null, modifier, null, null, 0.0F, null, composer, 48, 120)
                }
            }
        }
    }

    companion object {
        /**
         * Primary maps to kind 0, the check icon, and Secondary to kind 1, the cancel icon.
         */
        val Primary = ElevatedCardContent(0)
        val Secondary = ElevatedCardContent(1)
    }
}
