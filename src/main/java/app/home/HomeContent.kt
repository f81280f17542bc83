/*
 * Draws the top of the home screen: a fixed-height image band, then a padded column with a
 * greeting row and a clickable card that shows wallet content. Everything shown comes from
 * HomeUiState. The nullable isLoggedIn picks the greeting and subtitle texts, and decides whether
 * the right side shows the points count, a login button, or nothing. username fills the greeting.
 * Both callbacks are passed straight through: onLoginClick to the button and onWalletClick to the
 * card. The Image and the Column are emitted as siblings with no wrapper, so how they stack or
 * overlap is up to the caller's layout.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.core.PrimaryButton
import app.dialog.WalletCardContent
import app.ui.showItemCount
import app.theme.AppTextStyles
import app.onboarding.OnboardingScreens

/**
 * topPadding is a plain Float that is turned into dp with .dp, so callers must pass a dp value,
 * not pixels.
 */
@Composable
fun HomeContent(
    topPadding: Float,
    uiState: HomeUiState,
    onWalletClick: () -> Unit,
    onLoginClick: () -> Unit
) {
    // ContentScale.Inside only scales an image down to fit and never enlarges it, so a small image
    // keeps its own size inside the 152dp-high band.
    Image(
        painter = painterResource(2131230893),
        contentDescription = "topBackground",
        modifier = Modifier
            .fillMaxWidth()
            .height(152.dp),
        contentScale = ContentScale.Inside
    )
    // The top padding is applied before the horizontal padding. The horizontal inset uses the same
    // dimension resource as the spacers further down.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topPadding.dp)
            .padding(horizontal = dimensionResource(2131166022))
    ) {
        // SpaceBetween puts the greeting column at the start and the points or login button at the
        // end, with their tops aligned.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // isLoggedIn is nullable. The `== true` checks below send null down the logged-out
            // text branch, while the right-hand side stays empty until the value is known.
            val isLoggedIn = uiState.isLoggedIn
            Column {
                val greetingText = if (isLoggedIn == true) {
                    // ifEmpty falls back to a resource string only for an empty username; a blank
                    // name such as " " is used as it is.
                    val name = uiState.username.ifEmpty { OnboardingScreens.resolveString(2131952004) }
                    // Spreading the one-element array passes name as the single format argument.
                    OnboardingScreens.resolveFormattedString(2131952005, *arrayOf(name))
                } else OnboardingScreens.resolveString(2131951929)
                Text(
                    text = greetingText,
                    modifier = Modifier.testTag("textSelvinorUserName"),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.displaySmall
                )

                Spacer(Modifier.height(dimensionResource(2131166027)))

                // The subtitle follows the same rule as the greeting: only true picks the first
                // resource, and both false and null get the second.
                Text(
                    text = OnboardingScreens.resolveString(
                        if (isLoggedIn == true) 2131952772 else 2131952613
                    ),
                    modifier = Modifier.testTag("textSelvinorGreetings"),
                    style = AppTextStyles.subtitleStyle(),
                    color = MaterialTheme.colorScheme.onPrimary
                )
            }
            // While the login state is unknown neither the points nor the login button are shown
            if (isLoggedIn != null) {
                if (isLoggedIn) {
                    // Inside the null check isLoggedIn is smart-cast to Boolean, so this branch
                    // runs only for a confirmed true.
                    showItemCount(
                        uiState.loyaltyPoints,
                        modifier = Modifier.testTag("textSelvinorLoyaltyPoints")
                    )
                } else {
                    // wrapContentWidth lets the button size itself to its text, while its height
                    // is fixed at 36dp.
                    PrimaryButton(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(36.dp),
                        text = OnboardingScreens.resolveString(2131952590),
                        onClick = onLoginClick
                    )
                }
            }
        }

        // This spacer uses the same dimension as the horizontal padding, so the gap above the card
        // matches the side insets.
        Spacer(Modifier.height(dimensionResource(2131166022)))

        // Because clickable comes after the size modifiers, the whole 56dp card area receives taps
        // and forwards them to onWalletClick.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .clickable(onClick = { onWalletClick() })
                .testTag("cardWalletHome")
        ) {
            // The whole uiState is handed over, so WalletCardContent decides which fields it
            // shows.
            WalletCardContent(uiState)
        }

        // This trailing spacer adds the same gap below the card.
        Spacer(Modifier.height(dimensionResource(2131166022)))
    }
}
