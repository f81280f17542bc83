/*
 * Draws one full-width row, centered both ways, holding an info icon, a fixed gap and the scan
 * info text in the large body style. The object doubles as a composable lambda that takes a
 * Composer and a changed mask, so it can be handed over wherever a surface's content is expected.
 * invoke passes both through composer.call to reach Content.
 */
package app.compose2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.compose.call

object InfoContentComposable : (Composer, Int) -> Unit {

    /** The block of a composable lambda (a surface's content): draws [Content]. */
    override fun invoke(composer: Composer, changed: Int) {
        composer.call { Content() }
    }

    @Composable
    fun Content() {
        val modifier = Modifier.fillMaxWidth(1.0f).wrapContentHeight()

        val padding = dimensionResource(R.dimen.spacingLarge)
        // The two-argument padding is horizontal then vertical, so spacingMediumLarge applies left
        // and right and spacingLarge applies top and bottom.
        val modifierWithPadding = modifier.padding(
            dimensionResource(R.dimen.spacingMediumLarge),
            padding
        )

        // wrapContentSize lets the text take only its measured size, so the Row's center
        // arrangement keeps the icon and the text together in the middle.
        val textModifier = Modifier.wrapContentSize()

        val infoText = OnboardingScreens.resolveString(R.string.scan_info)

        Row(
            modifier = modifierWithPadding,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            val infoIcon = painterResource(R.drawable.ic_info)
            // Color.Unspecified stops Icon from tinting, so the drawable keeps its own colours.
            Icon(infoIcon, "Info", tint = Color.Unspecified)

            // Gap between the icon and the text.
            Spacer(Modifier.width(dimensionResource(2131165769)))

            Text(
                text = infoText,
                modifier = textModifier,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
