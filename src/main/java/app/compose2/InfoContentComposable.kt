package app.compose2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.selvinor.scan_barcode.R
import app.onboarding.OnboardingScreens
import resources.ToStringHelper

/**
 * Holds no state; spacing, icon and text all come from resources.
 */
object InfoContentComposable {

    @Composable
    fun Content() {
        val modifier = d_2.q(d_2.d(Modifier, 1.0f))

        val padding = dimensionResource(R.dimen.spacingLarge)
        val modifierWithPadding = a_2.i(
            modifier,
            dimensionResource(R.dimen.spacingMediumLarge),
            padding
        )

        val textModifier = d_2.r(Modifier, null, 3)

        // The message is resolved before the Row is built, so every part of the row reads from
        // resources on each composition.
        val infoText = OnboardingScreens.resolveString(R.string.scan_info)

        Row(
            modifier = modifierWithPadding,
            horizontalArrangement = n0.j_2.e,
            verticalAlignment = Alignment.CenterVertically
        ) {

            val infoIcon = painterResource(R.drawable.ic_info)
            // The icon's description is the fixed word "Info", not the message, and it uses the
            // same tint as the scan option icons.
            Icon(infoIcon, "Info", tint = a1.v_2.h)

            // Gap between the icon and the text.
            ToStringHelper.spacer(2131165769, Modifier)

            Text(
                text = infoText,
                modifier = textModifier,
                style = MaterialTheme.typography.j
            )
        }
    }
}
