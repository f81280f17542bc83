/*
 * Draws the body of a bottom sheet where the user picks a payment method and a coupon, then pays,
 * cancels or switches to a third-party payment. The single composable reads everything it shows
 * from one SelectPaymentAndCouponUiState and keeps no state of its own. Every user action is
 * handed up through a callback, so the caller must update the state for any change to appear. A
 * drag handle is always drawn on top; below it one of three branches shows an error with a refresh
 * button, a loading indicator, or the full selection form.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.payment2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import androidx.compose.material3.BottomSheetDefaults
import app.core.SecondaryButton
import app.core.LoadingIndicator
import app.payment5.SelectPaymentMethodModel
import app.core.PrimaryButton
import androidx.compose.ui.graphics.Color.Companion
import app.core.DesignTokens.colorWhite
import app.theme.linkTextStyle

/**
 * Stateless screen body: each parameter after state is an event sink, and none of them is called
 * during composition, only from click or check handlers. A change such as ticking the points box
 * only shows after the caller passes in a new state.
 */
@Composable
internal fun PaymentMethodsContent(
    state: SelectPaymentAndCouponUiState,
    onRefresh: () -> Unit,
    onThirdPartySelected: () -> Unit,
    onSelectPaymentMethod: (SelectPaymentMethodModel?) -> Unit,
    onSelectCoupon: (SelectPaymentAndCouponUiState) -> Unit,
    onTermsAccepted: (Boolean) -> Unit,
    onCancelPaymentMethod: () -> Unit,
    onPayNowPaymentMethod: () -> Unit,
    onPayMethodTermsAndCondition: () -> Unit,
) {

    // Read once per recomposition. The payment model and coupon may be null; a null model is still
    // passed as is to onSelectPaymentMethod. It then makes the test tag
    // "cardSelectPaymentMethodnull", since Kotlin string concatenation prints null as "null".
    val currentPaymentModel = state.currentPaymentMethod
    val currentCouponModel = state.currentCoupon
    val isThirdPartyPayment = state.isThirdPartyPayment
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Drawn before the when, so the handle is shown in the error, loading and content states
        // alike.
        BottomSheetDefaults.DragHandle()

        // Branch order sets priority: if isLoadDataError and showSkeletonLoading are both true,
        // the error and refresh button win and no loading indicator is shown.
        when {
            // Error branch: only an image and a refresh button between spacers; onRefresh is the
            // only callback reachable here.
            state.isLoadDataError -> {
                //padding value
                Spacer(
                    modifier = Modifier.height(dimensionResource(id = R.dimen.app_padding_grid_great))
                )
                //refresh icon
                Image(
                    painter = painterResource(id = R.drawable.ic_refresh),
                    contentDescription = "icon refresh select payment",
                    modifier = Modifier.fillMaxWidth()
                )

                //padding value
                Spacer(
                    modifier = Modifier.height(dimensionResource(id = R.dimen.app_padding_grid_average))
                )

                //refresh button
                PrimaryButton(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .testTag("buttonRefreshSelectPayment"),
                    text = stringResource(R.string.app_no_internet_button),
                    onClick = { onRefresh() }
                )

                //padding value
                Spacer(
                    modifier = Modifier.height(dimensionResource(id = R.dimen.app_padding_grid_great))
                )
            }

            // While loading, none of the payment, coupon or pay controls are composed, so none of
            // their callbacks can fire.
            state.showSkeletonLoading -> {
                LoadingIndicator()
            }

            else -> {
                // The heading switches between two string resources on isThirdPartyPayment; the
                // same flag also decides, further down, which spacer, terms text and action
                // buttons appear.
                Text(
                    text = stringResource(
                        id = if (isThirdPartyPayment) R.string.app_third_party_payment
                        else R.string.app_payment
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.app_padding_grid_average),
                            vertical = dimensionResource(id = R.dimen.app_padding_grid_small_average)
                        ),
                    style = MaterialTheme.typography.headlineMedium
                )
                // The two cards share the width left after the small spacer in a 0.6 to 0.4 ratio.
                // For example, with 300dp left, the payment card gets 180dp and the coupon card
                // 120dp; both are fixed at 48dp tall.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(id = R.dimen.app_padding_grid_average))
                ) {
                    //Payment Method Text
                    Card(
                        modifier = Modifier
                            .height(48.dp)
                            .weight(0.6f)
                            .clickable(onClick = { onSelectPaymentMethod(currentPaymentModel) })
                            .testTag("cardSelectPaymentMethod" + currentPaymentModel?.paymentMethodName),
                        colors = CardDefaults.cardColors().copy(containerColor = colorWhite),
                        content = {
                            Text(
                                text = currentPaymentModel?.paymentMethodName ?: "",
                            )
                        }
                    )

                    //padding value
                    Spacer(
                        modifier = Modifier.width(dimensionResource(id = R.dimen.app_padding_grid_small))
                    )

                    // a disabled coupon is drawn half transparent
                    val couponAlpha = if (state.isCouponDisabled) 0.5f else 1.0f

                    //Coupon Value Text
                    Card(
                        modifier = Modifier
                            .height(48.dp)
                            .weight(0.4f)
                            .clickable(
                                onClick = {
                                    onSelectCoupon(state)
                                }
                            )
                            .testTag("cardCoupon" + currentCouponModel?.name),
                        colors = CardDefaults.cardColors().copy(containerColor = colorWhite.copy(alpha = couponAlpha)),
                        content = {
                            Text(
                                text = currentCouponModel?.name ?: "",
                                modifier = Modifier.alpha(couponAlpha)
                            )
                        }
                    )
                }

                // Third-party mode replaces the clickable terms link at the bottom with this plain
                // gray line, which has no click handler.
                if (isThirdPartyPayment) {
                    Spacer(
                        modifier = Modifier.height(dimensionResource(id = R.dimen.app_padding_grid_tiny))
                    )
                    Text(
                        text = stringResource(id = R.string.app_view_payment_tnc),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = dimensionResource(id = R.dimen.app_padding_grid_average)),
                        color = Companion.Gray,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // Outside third-party mode the gap under the cards is small when the points row
                // follows and small_average when it does not. Third-party mode gets only the tiny
                // spacer above.
                if (!isThirdPartyPayment) {
                    Spacer(
                        modifier = Modifier.height(
                            dimensionResource(
                                id = if (state.isWalletHavePointsFeatures) R.dimen.app_padding_grid_small
                                else R.dimen.app_padding_grid_small_average
                            )
                        )
                    )
                }

                // The points or wallet row appears only when the state enables it. Its text
                // depends on the selected method, not on whether points are in use.
                if (state.isWalletHavePointsFeatures) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = dimensionResource(id = R.dimen.app_padding_grid_average)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The checkbox shows state.isPointUsed and only forwards the new value to
                        // onTermsAccepted. If the caller does not update isPointUsed, the box
                        // snaps back on the next recomposition.
                        Checkbox(
                            checked = state.isPointUsed,
                            onCheckedChange = { onTermsAccepted(it) },
                            modifier = Modifier.padding(
                                end = dimensionResource(id = R.dimen.app_padding_grid_small_average)
                            )
                        )
                        Column(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // title and description depend on the kind of the selected method
                            val pointTitle = when {
                                // isPointMethod is tested before isWalletMethod, so a model with
                                // both flags gets the point title. A null model, or one with
                                // neither flag, shows "-".
                                currentPaymentModel != null && currentPaymentModel.isPointMethod ->
                                    stringResource(id = R.string.app_point_title)

                                currentPaymentModel != null && currentPaymentModel.isWalletMethod ->
                                    stringResource(id = R.string.app_wallet_title)

                                else -> "-"
                            }
                            Text(
                                text = pointTitle,
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.headlineSmall
                            )
                            Spacer(
                                modifier = Modifier.height(dimensionResource(id = R.dimen.app_padding_grid_tiny))
                            )
                            // Mirrors the title choice with the same order and fallback, so title
                            // and description always come from the same case.
                            val pointDescription = when {
                                currentPaymentModel != null && currentPaymentModel.isPointMethod ->
                                    stringResource(id = R.string.app_point_description)

                                currentPaymentModel != null && currentPaymentModel.isWalletMethod ->
                                    stringResource(id = R.string.app_wallet_description)

                                else -> "-"
                            }
                            Text(
                                text = pointDescription,
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                    Spacer(
                        modifier = Modifier.height(dimensionResource(id = R.dimen.app_padding_grid_small))
                    )
                }

                // One flag drives two things: the warning row here and the enabled state of the
                // pay button below. An invalid payment therefore shows the balance warning and a
                // disabled pay button together.
                if (!state.isPaymentValid) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = dimensionResource(id = R.dimen.app_padding_grid_average)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_warning),
                            contentDescription = "warning walle balance not enough",
                            modifier = Modifier.size(32.dp)
                        )
                        Text(
                            text = stringResource(id = R.string.app_wallet_balance_not_enough),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = dimensionResource(id = R.dimen.app_padding_grid_small_average)),
                            color = MaterialTheme.colorScheme.error,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    Spacer(
                        modifier = Modifier.height(dimensionResource(id = R.dimen.app_padding_grid_average))
                    )
                }

                // The cancel and pay pair exist only outside third-party mode. In third-party mode
                // the only action button left is the third-party one, if its text is set.
                if (!isThirdPartyPayment) {
                    Row(modifier = Modifier) {
                        Spacer(
                            modifier = Modifier.width(dimensionResource(id = R.dimen.app_padding_grid_small))
                        )
                        // Cancel is shown only for non-null, non-empty text. Without it the pay
                        // button is the only weighted child, so it takes the whole remaining
                        // width. With both present, each gets half of what is left after the
                        // leading spacer.
                        if (!state.cancelButtonText.isNullOrEmpty()) {
                            SecondaryButton(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = dimensionResource(id = R.dimen.app_padding_grid_small))
                                    .weight(0.5f)
                                    .testTag("outlinedButtonCancelPayment"),
                                text = state.cancelButtonText,
                                enabled = state.cancelButtonEnabled,
                                onClick = { onCancelPaymentMethod() }
                            )
                        }
                        // The pay button text comes straight from state, and the button is
                        // clickable only while isPaymentValid is true; the click goes to
                        // onPayNowPaymentMethod with no arguments.
                        PrimaryButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = dimensionResource(id = R.dimen.app_padding_grid_small),
                                    end = dimensionResource(id = R.dimen.app_padding_grid_average)
                                )
                                .weight(0.5f)
                                .testTag("buttonPayPayment"),
                            text = state.payButtonText,
                            enabled = state.isPaymentValid,
                            onClick = { onPayNowPaymentMethod() }
                        )
                    }
                }

                // Copying the text into a local val lets the null-or-empty check smart-cast it to
                // a non-null String for the button below. The button is shown in both modes
                // whenever the text is non-empty.
                val thirdPartyButtonText = state.thirdButtonText
                if (!thirdPartyButtonText.isNullOrEmpty()) {
                    Spacer(
                        modifier = Modifier.height(dimensionResource(id = R.dimen.app_padding_grid_small))
                    )
                    // Inside this branch the text is already known to be non-empty, so the enabled
                    // check passes whenever the button is shown.
                    PrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = dimensionResource(id = R.dimen.app_padding_grid_average))
                            .testTag("buttonThirdPayment"),
                        text = thirdPartyButtonText,
                        enabled = thirdPartyButtonText.isNotEmpty(),
                        onClick = { onThirdPartySelected() }
                    )
                }

                Spacer(
                    modifier = Modifier.height(dimensionResource(id = R.dimen.app_padding_grid_small_average))
                )

                // Outside third-party mode the bottom line is a centered prefix plus a link;
                // third-party mode shows the gray line near the top instead.
                if (!isThirdPartyPayment) {
                    // terms and conditions line with a clickable link
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = stringResource(id = R.string.app_payment_tnc_prefix),
                            modifier = Modifier.wrapContentWidth(),
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall
                        )
                        Spacer(
                            modifier = Modifier.width(dimensionResource(id = R.dimen.app_padding_grid_tiny))
                        )
                        // Only this link part is clickable; the prefix text before it has no
                        // handler. Both are limited to one line, and only the link truncates with
                        // an ellipsis.
                        Text(
                            text = stringResource(id = R.string.app_payment_tnc_link),
                            modifier = Modifier
                                .wrapContentWidth()
                                .clickable(onClick = { onPayMethodTermsAndCondition() })
                                .testTag("textSelvinorTncPayment"),
                            color = MaterialTheme.colorScheme.primary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = linkTextStyle()
                        )
                    }
                    Spacer(
                        modifier = Modifier.height(dimensionResource(id = R.dimen.app_padding_grid_small_average))
                    )
                }
            }
        }
    }

}
