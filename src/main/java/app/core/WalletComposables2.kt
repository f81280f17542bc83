/*
 * Renders a wallet picker section in Compose: a titled list of payment-method rows, then a
 * tappable row for creating a new wallet, plus a helper that turns a label type string into
 * localized text. WalletList holds no state. It draws one WalletItem and a divider per entry and
 * forwards the callbacks, so selection, balance and blacklist status all come from each
 * SelectPaymentMethodModel. WalletItem dims blacklisted entries, never shows them as selected and
 * layers a persistent tooltip anchor over them.
 */
@file:JvmName("WalletComposables2")

package app.core

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.payment5.SelectPaymentMethodModel
import app.theme.secondaryTextColor
import app.utils.parseWithCommas
import androidx.compose.foundation.Image
import coil.compose.AsyncImage

/**
 * onWalletClicked is optional. When it is null, rows still react visually to taps, but no
 * selection is reported.
 */
@Composable
internal fun WalletList(
    walletData: List<SelectPaymentMethodModel>,
    onWalletClicked: ((SelectPaymentMethodModel) -> Unit)? = null,
    onAddWalletClicked: () -> Unit,
){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Text(
            text = stringResource(R.string.parking_list_title),
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.spacing_8))
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_16)))

        // Every item, including the last, is followed by a divider. An empty list leaves only the
        // header and the create row.
        walletData.forEach { paymentMethod ->
            WalletItem(wallet = paymentMethod, onClick = onWalletClicked)
            HorizontalDivider()
        }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_8)))
        // The whole row is the tap target for onAddWalletClicked, not just the icon or the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onAddWalletClicked() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_8)))
            Image(
                painter = painterResource(R.drawable.ic_add_wallet),
                contentDescription = "Icon create wallet",
                modifier = Modifier.size(40.dp)
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_8)))
            Column {
                Text(
                    text = stringResource(R.string.create_new_wallet_text),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_4)))
                Text(
                    text = stringResource(R.string.insurance_tap_continue),
                    color = secondaryTextColor(),
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_8)))
    }
}

/**
 * Each wallet row has a fixed 56 dp height and sits inside a Box, so the blacklist tooltip can be
 * drawn over the row's leading edge. The opt-in is needed for the Material3 tooltip API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WalletItem(
    wallet: SelectPaymentMethodModel,
    onClick: ((SelectPaymentMethodModel) -> Unit)? = null
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
    ) {
        // One lambda serves both the row and the radio button, so tapping either reports the same
        // wallet. Blacklisted wallets stay clickable, because only their alpha and selection
        // display change.
        val onItemClick: () -> Unit = { onClick?.invoke(wallet) }

        // Blacklisted rows are drawn at 20% opacity. The alpha applies to the whole Row, including
        // the radio button, image and texts.
        val alpha = if (wallet.isBlackListed) 0.2f else  1f
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .alpha(alpha)
                .clickable(onClick = onItemClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Blacklisted wallets are never shown as selected
            RadioButton(
                selected = if (wallet.isBlackListed) false else wallet.isSelected,
                onClick = onItemClick,
                modifier = Modifier.wrapContentSize()
            )
            // The image slot is fixed at 56 dp, so the row layout does not shift while imageUrl
            // loads.
            AsyncImage(
                model = wallet.imageUrl,
                contentDescription = "Wallet Image",
                modifier = Modifier.size(56.dp)
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_8)))
            // weight(1f) gives this column the leftover width between the image and the phone
            // column. Long names and masks are ellipsized to one line instead of pushing the right
            // column out.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                Text(
                    text = wallet.paymentMethodName?: "",
                    style = MaterialTheme.typography.titleMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_4)))
                Text(
                    text = wallet.phoneNumberMask ?: "",
                    color = secondaryTextColor(),
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            Spacer(modifier =  Modifier.width(dimensionResource(R.dimen.spacing_16)))

            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(end = dimensionResource(R.dimen.spacing_12)),
                horizontalAlignment = Alignment.End
            ) {
                // A balance label is built only when the phone number is non-blank and one of the
                // two wallet-type flags is set. If both flags are set, the isOvo branch wins.
                // Otherwise the label is empty and the balance row below is skipped. Example: a
                // phone of "   " gives an empty label even for a flagged wallet.
                val phoneNumber = wallet.phoneNumber
                val balanceLabel = if (phoneNumber != null && !phoneNumber.isBlank()) {
                    when {
                        wallet.isOvo -> "OVO " + stringResource(R.string.ovo_balance_label) + ":"
                        wallet.isShopeePay -> "ShopeePay " + stringResource(R.string.shopeepay_balance_label) + ":"
                        else -> ""
                    }
                } else {
                    ""
                }

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.phone_number_label),
                        style = MaterialTheme.typography.labelSmall,
                        modifier = Modifier.padding(
                            end = dimensionResource(R.dimen.spacing_4),
                            bottom = dimensionResource(R.dimen.spacing_4)
                        )
                    )
                    // A null or empty number shows "-". A whitespace-only number is shown as-is,
                    // because this check is isNullOrEmpty rather than the blank check used above.
                    Text(
                        text = wallet.phoneNumber.takeIf { !it.isNullOrEmpty() } ?: "-",
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier
                    )
                }

                // The balance row appears only when balanceLabel is non-empty, which requires both
                // a non-blank phone number and a matching wallet flag.
                if (balanceLabel.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_4)))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(R.drawable.parking2),
                            contentDescription = "balanceCoinImage"
                        )
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_6)))
                        // The label already ends with a colon and is joined to the balance by one
                        // space. A null or empty balance shows "-", and parseWithCommas is called
                        // only on non-empty text.
                        Text(
                            text = String.format(
                                "%s %s",
                                balanceLabel,
                                wallet.balance.takeIf { !it.isNullOrEmpty() }?.parseWithCommas() ?: "-"
                            ),
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
        }

        // Only blacklisted rows get a tooltip. The state is persistent, so it stays open until
        // dismissed. enableUserInput is false, so the box ignores gestures itself, and the
        // remembered state and scope are handed to the anchor to show the tooltip. The padding
        // offsets the anchor 18 dp vertically and 14 dp from the start edge.
        if (wallet.isBlackListed) {
            val tooltipState = rememberTooltipState(isPersistent = true)
            val coroutineScope = rememberCoroutineScope()
            TooltipBox(
                positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
                tooltip = { BlacklistedWalletTooltip() },
                state = tooltipState,
                modifier = Modifier
                    .padding(vertical = 18.dp)
                    .padding(start = 14.dp),
                focusable = false,
                enableUserInput = false,
            ) {
                BlacklistedWalletTooltipAnchor(coroutineScope, tooltipState)
            }
        }
    }
}

/**
 * Maps the two recognized type strings, which are exact and case-sensitive, to localized labels
 * through the given context. A null or unrecognized type returns an empty string, so callers
 * always get a non-null result.
 */
fun getWalletLabel(context : Context, type :String?):String{

    return when (type) {
        "WHATSAPP" ->{
            context.getString(R.string.wallet_label_type_whatsapp)
        }

        "SMS" ->{
            context.getString(R.string.wallet_label_type_sms)
        }

        else ->{
            ""
        }
    }

}
