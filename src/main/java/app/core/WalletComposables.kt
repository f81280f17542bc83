/*
 * Compose UI for a wallet screen, built only from the WalletUiState and the callbacks it is
 * handed, with no state of its own. WalletScreen puts WalletContent inside a Scaffold.
 * WalletContent shows shimmer placeholder rows while loading. Otherwise it shows the default
 * wallet in a card (ManageWalletButton around WalletItem), then splits walletList by isPending:
 * non-pending models go to WalletListContent and pending ones to WalletList, whose WalletHeader
 * rows carry a link button. WalletItemActions is separate: it builds three action rows for one
 * wallet. Across these rows, a pending or unavailable wallet's logo is drawn at 0.2 alpha.
 */
@file:JvmName("WalletComposables")

package app.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.HorizontalDivider
import app.common.util.SdkUtils.Companion.formatLongWithCommas as formatAmount
import app.compose.shimmerEffect
import app.core.TextLinkButton
import app.theme.AppTextStyles
import app.theme.secondaryTextColor
import app.wallet2.WalletListContent
import app.wallet2.WalletListModel
import app.wallet2.WalletUiState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import coil.compose.AsyncImage

/**
 * One row per wallet in WalletList: the logo on the left and a compact link button at the end. The
 * button is enabled only while isAvailable is true, and a tap hands this same model back through
 * onRefresh, which WalletList fills with its onWalletClicked callback.
 */
@Composable
private fun WalletHeader(
    walletListModel: WalletListModel,
    onRefresh: (WalletListModel) -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.padding_normal),
                    vertical = dimensionResource(id = R.dimen.padding_tiny),
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // isActive is just isAvailable under another name; it drives both the logo's alpha and the
        // overlay below.
        val isActive = walletListModel.isAvailable
        // The logo is fully opaque only when the wallet is not pending and is available; either
        // failing drops it to 0.2. weight(1f) hands it the row's leftover width, which pushes the
        // button to the end.
        AsyncImage(
            walletListModel.smallImageUrl,
            null,
            Modifier
                .size(80.dp, 20.dp)
                .weight(1f),
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.Fit,
            alpha = if (!walletListModel.isPending && isActive) 1f else 0.2f,
        )

        // Sizing the Box to its content's intrinsic minimum makes it as large as the button, so
        // the overlay's fillMaxSize covers the button and no more.
        Box(
            modifier =
                Modifier
                    .height(IntrinsicSize.Min)
                    .width(IntrinsicSize.Min),
        ) {
            // The test tag appends paymentMethod to a fixed prefix, so each wallet's button gets
            // its own tag.
            TextLinkButton(
                modifier =
                    Modifier
                        .wrapContentSize()
                        .testTag("SelvinorTextButtonLinkWallet" + walletListModel.paymentMethod),
                enabled = walletListModel.isAvailable,
                text = stringResource(R.string.label_link),
                isCompact = true,
                onClick = { onRefresh(walletListModel) },
            )
            // Dims the button while the wallet is not active
            if (!isActive) {
                // Drawn after the button in the same Box, so it paints on top of it, in the
                // surface colour at half alpha.
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .alpha(0.5f)
                            .background(MaterialTheme.colorScheme.surface, RectangleShape),
                )
            }
        }
    }
}

/**
 * A wallet summary row: logo and phone mask on the left, balance and any extra balance on the
 * right. The whole row takes taps; with onClick null, a tap invokes nothing. ManageWalletButton
 * passes onManageWallet here.
 */
@Composable
fun WalletItem(
    modifier: Modifier,
    walletListModel: WalletListModel,
    onClick: ((WalletListModel) -> Unit)? = null,
) {
    // fillMaxHeight takes whatever height the caller allows, so callers must bound it;
    // WalletContent does this with an intrinsic-height Box.
    Row(
        modifier =
            modifier
                .fillMaxHeight()
                .clickable(onClick = { onClick?.invoke(walletListModel) }),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
        ) {
            val isDefault = walletListModel.isDefault
            val refName = walletListModel.paymentMethod
            // The tag depends on isDefault: for paymentMethod X it is imageDefaultWalletX for the
            // default wallet and imageWalletX otherwise.
            val stringContentDescription =  if (isDefault) "imageDefaultWallet$refName"
            else "imageWallet$refName"
            // Same alpha rule as in WalletHeader: 1 only when the wallet is not pending and is
            // available, 0.2 otherwise.
            AsyncImage(
                walletListModel.smallImageUrl,
                null,
                Modifier
                    .size(80.dp,20.dp)
                    .testTag(stringContentDescription),
                alignment = Alignment.CenterStart,
                contentScale = ContentScale.Fit,
                alpha = if (!walletListModel.isPending && walletListModel.isAvailable) 1f else 0.2f,
            )
            Spacer(Modifier.height(dimensionResource(id = R.dimen.padding_l)))
            // A pending wallet shows empty text instead of its mask, and a null mask also becomes
            // empty, so this Text stays in the layout either way.
            Text(
                if (walletListModel.isPending) "" else walletListModel.phoneNumberMask ?: "",
                style = AppTextStyles.explanationStyle(),
                color = secondaryTextColor(),
            )
        }

        // Label shown before the extra balance, empty when there is none
        var extraBalanceLabel = ""
        // A label is built only for a non-pending wallet with a non-null, non-blank points value,
        // and only if isOvo or isShopeePay is true. Any other wallet keeps the empty label, which
        // hides the extra row and centres the balance column.
        val extraBalance = walletListModel.points
        if (!walletListModel.isPending && extraBalance != null && !extraBalance.isBlank()) {
            // isOvo is checked first, so a model with both flags set gets the OVO label.
            if (walletListModel.isOvo) {
                extraBalanceLabel = "OVO " + stringResource(R.string.label_extra_balance_ovo) + ":"
            } else if (walletListModel.isShopeePay) {
                extraBalanceLabel = "ShopeePay " + stringResource(R.string.label_extra_balance_shopeepay) + ":"
            }
        }

        // Takes the rest of the row's width and right-aligns its content. With no extra row, the
        // balance line is centred vertically; otherwise both lines stack from the top.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = if (extraBalanceLabel.isEmpty()) Arrangement.Center else Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.label_balance),
                    modifier =
                        Modifier
                            .padding(
                                end = dimensionResource(id = R.dimen.padding_medium)
                            ),
                    style = AppTextStyles.explanationStyle(),
                    color = secondaryTextColor(),
                )
                // A null or blank balance shows a dash instead of going through formatAmount.
                val balance = walletListModel.balance
                Text(
                    if (balance != null && !balance.isBlank()) formatAmount(balance) else "-",
                    style = MaterialTheme.typography.headlineMedium,
                )
            }

            // A non-empty label can only come from the branch above, which checked that points is
            // not null; the !! below relies on that.
            if (extraBalanceLabel.isNotEmpty()) {
                Spacer(Modifier.height(dimensionResource(id = R.dimen.padding_medium)))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painterResource(R.drawable.dw_icon_coin),
                        contentDescription = "balanceCoinImage",
                    )
                    Spacer(Modifier.width(dimensionResource(id = R.dimen.padding_xsmall)))
                    // Joins the label, which already ends in a colon, and the formatted points
                    // with one space.
                    Text(
                        String.format("%s %s", extraBalanceLabel, formatAmount(extraBalance!!)),
                        style = AppTextStyles.explanationStyle(),
                        color = secondaryTextColor(),
                        textAlign = TextAlign.End,
                    )
                }
            }
        }
    }
}

/**
 * Titled list with one WalletHeader row per model, in walletList order. A row's link button passes
 * its model to onWalletClicked; WalletContent wires this to onLinkWallet for the pending wallets.
 */
@Composable
fun WalletList(
    walletList: List<WalletListModel>,
    onWalletClicked: (WalletListModel) -> Unit,
) {
    Column {
        Text(
            text = stringResource(id = R.string.title_available_items),
            modifier =
                Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_normal))
                    .padding(bottom = dimensionResource(id = R.dimen.padding_small)),
            style = MaterialTheme.typography.displayMedium,
        )
        // spacedBy puts the gap between items only, not before the first item or after the last.
        LazyColumn(
            verticalArrangement =
                Arrangement.spacedBy(
                    dimensionResource(id = R.dimen.padding_normal)
                ),
        ) {
            items(walletList) { walletListModel ->
                WalletHeader(walletListModel, onWalletClicked)
            }
        }
    }
}

/**
 * A card around a WalletItem for one wallet; a tap anywhere on the row calls onManageWallet with
 * that wallet. WalletContent uses it for the default wallet only.
 */
@Composable
fun ManageWalletButton(
    walletListModel: WalletListModel,
    onManageWallet: (WalletListModel) -> Unit,
) {
    Card(
        modifier =
            Modifier
                .padding(
                    horizontal = dimensionResource(
                        id = R.dimen.padding_normal
                    ),
                )
                .padding(top = dimensionResource(id = R.dimen.padding_l)),
    ) {
        // padding(0.dp, x) means horizontal 0 and vertical x, so the item is padded only above and
        // below inside the card.
        WalletItem(
            modifier =
                Modifier
                    .padding(
                        0.dp,
                        dimensionResource(id = R.dimen.padding_normal)
                    )
            ,
            walletListModel = walletListModel,
            onClick = onManageWallet,
        )
    }
}

/**
 * Three actions for one wallet, in order: top up, make default and unlink. Each is a row followed
 * by a divider. The enabled parameter gates only the make-default action; the other two depend on
 * the model alone.
 */
@Composable
fun WalletItemActions(
    walletListModel: WalletListModel,
    onTopUpWallet: (WalletListModel) -> Unit,
    onUnlinkWallet: (WalletListModel) -> Unit,
    setChangeDefaultWallet: (WalletListModel) -> Unit,
    enabled: Boolean,
) {
    Column {
        // The title is balance_template formatted with paymentMethodName as its only argument.
        Text(
            text = String.format(
                stringResource(R.string.balance_template),
                walletListModel.paymentMethodName,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.padding_normal))
                .padding(bottom = dimensionResource(id = R.dimen.padding_l)),
            style = MaterialTheme.typography.displayMedium,
        )

        @Suppress("SpellCheckingInspection")
        val textDW = String.format(
            stringResource(R.string.label_fragment_topup),
            walletListModel.paymentMethodName,
        )
        val isDefaultWallet = walletListModel.isDefault
        // Top up stays enabled for the default wallet even when isAvailable is false.
        val enabledDW =   walletListModel.isAvailable || isDefaultWallet
        val iconResD = R.drawable.dw_icon_credit_card
        // ActionModel is built from icon, title, callback and enabled flag, read back in the loop
        // below as resDrawable, title, action and enabled.
        val actionDW = ActionModel(iconResD, textDW, onTopUpWallet, enabledDW)

        // The default wallet gets the checked icon and the plain label_usedefault text. Any other
        // wallet gets the use icon and a text formatted with its name.
        val iconRes = if(isDefaultWallet)
                        R.drawable.dw_icon_checked
                    else
                         R.drawable.dw_icon_use
        val textUD = if(!isDefaultWallet)
                        String.format(
                       stringResource(R.string.label_fragment_usedefault),
                       walletListModel.paymentMethodName)
                    else
                        stringResource(R.string.label_usedefault)
        // Unlike the other two actions, this one needs both the caller's enabled flag and
        // isAvailable, and being the default does not enable it. Example: for the default wallet
        // with isAvailable false, top up and unlink are enabled and make default is disabled.
        val enabledUD =  enabled && walletListModel.isAvailable
        val actionUD = ActionModel(iconRes, textUD, setChangeDefaultWallet, enabledUD)

        val textUL = String.format(
            stringResource(R.string.label_fragment_unlinkwallet),
            walletListModel.paymentMethodName,
        )
        val iconResUL = R.drawable.dw_icon_unlink
        val enabledUL =  walletListModel.isAvailable || isDefaultWallet
        val actionUL = ActionModel(iconResUL, textUL, onUnlinkWallet, enabledUL)
        // List order sets the on-screen order of the rows.
        val actions = listOf(
            actionDW, actionUD, actionUL
        )

        actions.forEach { action ->
            val opacity: Float = if (action.enabled) {
                1f
            } else {
                0.2f
            }
            // The test tag is "Row" plus the title and paymentMethod, trimmed only at the ends, so
            // spaces inside the title stay in the tag.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(opacity)
                    .clickable(
                        enabled = action.enabled,
                        onClick = { action.action(walletListModel) },
                    )
                    .testTag("Row" + (action.title + walletListModel.paymentMethod).trim()),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Width and height come before the paddings, so the 52 dp box stays fixed and the
                // paddings shrink the area the icon is drawn in.
                Image(
                    painterResource(action.resDrawable),
                    contentDescription = null,
                    modifier = Modifier
                        .width(52.dp)
                        .height(52.dp)
                        .padding(start = dimensionResource(id = R.dimen.padding_medium))
                        .padding(vertical = dimensionResource(id = R.dimen.padding_normal)),
                    colorFilter = ColorFilter.tint(secondaryTextColor()),
                )
                Text(
                    action.title,
                    modifier = Modifier
                        .padding(vertical = dimensionResource(id = R.dimen.padding_normal))
                        .padding(end = dimensionResource(id = R.dimen.padding_normal))
                        .padding(start = dimensionResource(id = R.dimen.padding_medium)),
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
            // A divider follows every row, including the last.
            HorizontalDivider()
        }
    }
}

/**
 * Three fixed shimmer rows shown while the wallets load; the count does not depend on how many
 * wallets will arrive.
 */
@Composable
private fun WalletLoadingPlaceholder(
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        repeat(3) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(id = R.dimen.padding_normal)),
                verticalAlignment = Alignment.Top,
            ) {
                // Laid out like WalletItem's left column: a bar, a padding_l spacer, then a
                // thinner bar. Its weight pushes the right-hand bar to the row's end.
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    Box(
                        modifier =
                            Modifier
                                .width(84.dp)
                                .height(18.dp)
                                .shimmerEffect(),
                    )
                    Spacer(Modifier.height(dimensionResource(id = R.dimen.padding_l)))
                    Box(
                        modifier =
                            Modifier
                                .width(92.dp)
                                .height(6.dp)
                                .shimmerEffect()
                            ,
                    )
                }

                // align(Alignment.CenterVertically) overrides the row's Top alignment for this bar
                // only.
                Box(
                    modifier =
                        Modifier
                            .width(92.dp)
                            .height(18.dp)
                            .shimmerEffect()
                            .align(Alignment.CenterVertically)
                        ,
                )
            }
            // A divider follows each placeholder row, including the last.
            HorizontalDivider()
        }
    }
}

/**
 * Screen shell: a top bar whose back button calls onNavigationBackClick, with WalletContent padded
 * by the Scaffold's inner padding so it does not sit under the bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WalletScreen(
    walletUiState: WalletUiState,
    onLinkWallet: (WalletListModel) -> Unit,
    onManageWallet: (WalletListModel) -> Unit,
    onRefresh: () -> Unit,
    onNavigationBackClick: () -> Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text("Title")
                },
                navigationIcon = { NavigationBackButton(onNavigationBackClick) },
            )
        },
    ) { innerPadding ->
        WalletContent(
            modifier = Modifier.padding(innerPadding),
            walletUiState = walletUiState,
            onRefresh = onRefresh,
            onManageWallet = onManageWallet,
            onLinkWallet = onLinkWallet,
        )
    }
}

/**
 * The wallet tab's body: shimmer rows while the wallets load, then the default wallet's card (its
 * tap opens the manage menu), the other linked wallets (manage icon) and the unlinked ones with their
 * link buttons. Pulling down reloads.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WalletContent(
    modifier: Modifier,
    walletUiState: WalletUiState,
    onRefresh: () -> Unit,
    onManageWallet: (WalletListModel) -> Unit,
    onLinkWallet: (WalletListModel) -> Unit,
) {
    // isRefresh alone drives the refresh indicator. This composable keeps no state, so the caller
    // must clear isRefresh once the reload started by onRefresh is done.
    PullToRefreshBox(
        isRefreshing = walletUiState.isRefresh,
        onRefresh = onRefresh,
        modifier = modifier.fillMaxSize(),
    ) {
        // isShimmerLoading takes precedence: while it is true, neither the default wallet nor any
        // list is drawn.
        if (walletUiState.isShimmerLoading) {
            WalletLoadingPlaceholder(Modifier.padding(horizontal = dimensionResource(id = R.dimen.padding_normal)))
        } else {
            Column(modifier = Modifier.fillMaxSize()) {
                // The card's own height: WalletItem fills the height it is given, which would leave the list none.
                walletUiState.defaultWallet?.let { Box(Modifier.height(IntrinsicSize.Min)) { ManageWalletButton(it, onManageWallet) } }
                // The spacer is drawn even when there is no default wallet.
                Spacer(Modifier.height(dimensionResource(id = R.dimen.padding_normal)))
                // Linked wallets: their row's manage icon opens the manage sheet; the ones not linked yet keep the link button.
                LazyColumn(Modifier.weight(1f, fill = false)) { WalletListContent(walletUiState.walletList.filter { !it.isPending }, onLinkWallet, walletUiState, onManageWallet) }
                // The two isPending filters are complementary, so each wallet appears in exactly
                // one of the two lists.
                WalletList(walletUiState.walletList.filter { it.isPending }, onLinkWallet)
            }
        }
    }
}
