/*
 * Renders a result message screen and holds a text-check helper. ResultMessage stacks its optional
 * parts in a fixed order: image, looping animation, title, plain message, styled message. It skips
 * each part whose argument is null. Its buttons use one of two layouts chosen by showButton: a
 * full-width primary button above an optional secondary one, or a row with the secondary on the
 * left and the primary on the right. hasIntegrityIssue is separate and runs the Facebook SDK's
 * integrity-detection model on a string.
 */
package app.core

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.facebook.appevents.ml.ModelManager

var isEnabled = false

var isActive = false

@Composable
fun ResultMessage(
    title: String?,
    message: String?,
    annotatedMessage: AnnotatedString?,
    @DrawableRes imageRes: Int?,
    @RawRes iconRes: Int?,
    showButton: Boolean,
    buttonText: String?,
    secondaryText: String?,
    onButtonClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    Column(modifier = Modifier) {
        // With aspectRatio(2.5f) the height follows the full width, so a 360 dp wide image is
        // drawn 144 dp tall. The animation below uses the same ratio.
        imageRes?.let {
            Image(
                painter = painterResource(it),
                contentDescription = "",
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.result_image_spacing))
                    .fillMaxWidth()
                    .aspectRatio(2.5f)
            )
        }

        iconRes?.let {
            // The composition is loaded from the raw resource and remembered across
            // recompositions; the delegated value is null until it is ready. IterateForever keeps
            // the animation looping for as long as it is on screen.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(it))
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.spacing24))
                    .fillMaxWidth()
                    .aspectRatio(2.5f),
                iterations = LottieConstants.IterateForever
            )
        }

        title?.let {
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.spacing16)),
                style = MaterialTheme.typography.displayMedium
            )
        }

        // When both message and annotatedMessage are given, both are drawn, each 20 dp below the
        // previous part. A caller wanting only one passes null for the other.
        message?.let {
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.spacing16))
                    .padding(top = dimensionResource(R.dimen.spacing20)),
                style = MaterialTheme.typography.bodyMedium
            )
        }

        annotatedMessage?.let {
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.spacing16))
                    .padding(top = dimensionResource(R.dimen.spacing20)),
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // Stacked layout. The primary button's bottom gap is 16 dp when secondaryText is null or
        // empty and 20 dp otherwise, which leaves extra space above the secondary button drawn
        // below it.
        if (showButton == true) {
            Button2(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.spacing16))
                    .padding(
                        top = dimensionResource(R.dimen.spacing16),
                        bottom = dimensionResource(
                            id = if (secondaryText.isNullOrEmpty()) {
                                R.dimen.spacing16
                            } else {
                                R.dimen.spacing20
                            }
                        )
                    ),
                text = buttonText ?: Strings.get(R.string.btn_ok),
                onClick = { onButtonClick() }
            )
            // Drawn only when secondaryText is non-null, directly under the primary button, with a
            // 16 dp bottom gap.
            secondaryText?.let { secondText ->
                ButtonSecondary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.spacing16))
                        .padding(bottom = dimensionResource(R.dimen.spacing16)),
                    text = secondText,
                    onClick = { onSecondaryClick() }
                )
            }
        } else {
            // Row layout. Each button has weight 1, so the row's inner width is split into equal
            // slots, and the 20 dp gap is taken from the secondary's slot. For example, 328 dp
            // gives two 164 dp slots: a 144 dp secondary button and a 164 dp primary button.
            // Without secondary text, the primary button alone fills the row.
            Row(
                modifier = Modifier.padding(dimensionResource(R.dimen.spacing16))
            ) {
                secondaryText?.let { secondText ->
                    ButtonSecondary(
                        text = secondText.toString(),
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = dimensionResource(R.dimen.spacing20)),
                        onClick = { onSecondaryClick() }
                    )
                }
                // A null label falls back to the btn_ok string here, as in the stacked layout.
                Button2(
                    text = buttonText ?: Strings.get(R.string.btn_ok),
                    modifier = Modifier.weight(1f),
                    onClick = { onButtonClick() }
                )

            }
        }
    }
}

// Runs the integrity detection model on the text; any result other than "none" counts as an issue.
fun hasIntegrityIssue(pin: String): Boolean {
    // The dense input is a single row of zeros, so only the pin string differs between calls.
    val infoList = FloatArray(30) { 0f }
    // A null prediction is read as "none", so a model that returns nothing reports no issue;
    // otherwise only the first label is used.
    val hasIssue =
        ModelManager.predict(ModelManager.Task.MTML_INTEGRITY_DETECT, arrayOf(infoList), arrayOf(pin))?.get(0)
            ?: "none"

    return "none" != hasIssue
}
