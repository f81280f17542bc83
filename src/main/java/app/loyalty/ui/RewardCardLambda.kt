/*
 * Forwards a three-argument call to one of three render functions, picked by the kind fixed at
 * construction. The title resource and label from construction go along unchanged with the scope,
 * composer and change flags.
 */
package app.loyalty.ui

import C0.N4_2
import C0.O4_2
import C0.u0_2
import C0.v4_2
import C0.w0_2
import G0.d1_2
import G0.g0_2
import G0.h0_2
import G0.o
import G0.v_2
import T0.n_2
import T0.r_2
import a1.N_2
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.LayoutWeightElement
import app.rewards.faq.RewardSection
import app.rewards.lambdas.StateToggleLambda
import n0.Z_2
import app.onboarding.l0_2

/**
 * Composable card and list item contents of the reward screens; [kind] selects the content.
 */
class RewardCardLambda(titleRes: Int, kind: Int, label: Any) : Function3<Any, o, Int, Unit> {
    @JvmField val kind: Int = kind
    @JvmField val titleRes: Int = titleRes
    @JvmField val label: Any = label

    override fun invoke(scope: Any, composer: o, changed: Int) {
        // Kinds 0 and 1 are matched explicitly, and every other value, including negatives, falls
        // to the section-item renderer, so an unexpected kind draws that content rather than
        // failing.
        when (kind) {
            0 -> RewardImagePiece.render(titleRes, label, scope, composer, changed)

            1 -> ExpandableSectionPiece.render(titleRes, label, scope, composer, changed)

            else -> RewardSectionItemPiece.render(titleRes, label, scope, composer, changed)
        }
    }

    /**
     * Fixes kind to 1, so instances built from a string label always take the expandable-section
     * branch; the label comes before the title here, unlike in the primary constructor.
     */
    constructor(label: String, titleRes: Int) : this(titleRes, 1, label)
}
