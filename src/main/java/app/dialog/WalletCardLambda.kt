/*
 * Draws the home wallet card with hand-written composer calls, switching on kind and, for kind 1,
 * on the HomeUiState passed as value. A loading state shows only a progress indicator. Otherwise a
 * row holds the wallet image, an end-aligned column with the balance row and an optional points
 * row, and a coin image. Every layout node is opened with composer.startReusableNode() and closed
 * with composer.endNode(), and replace groups wrap each conditional part, so starts and ends must
 * stay balanced on every branch. The points suffix is computed first, then both gates the points
 * row and prefixes its text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.dialog

import app.common.util.SdkUtils
import app.home.HomeUiState
import app.ovo.Wallet
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.call
import coil.compose.AsyncImage

/**
 * Function3 taking a ColumnScope, a Composer and an Int of change flags, in that order.
 * ScreenContentLambda builds one with kind 0; for kind 1, value must be a HomeUiState or the cast
 * in invoke throws ClassCastException.
 */
class WalletCardLambda(
    val value: Any?, // CustomActivity, HomeUiState, NearbyLocationModel or a nullable shape, by kind
    val kind: Int
) : Function3<Any, Any, Any, Any> {
    /**
     * Kind 1, the home wallet card, returns Unit; the other kinds stand in WalletCardLambda.2.kt
     * (left out), so here they draw nothing.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        // Shared by all three row measure policies built below, so every row centers its children
        // vertically.
        val verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
        when (kind) {
            1 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When changed has bit 16 set and bit 1 clear and composer.skipping is true, only
                // composer.skipToGroupEnd() runs and nothing below is emitted.
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = value as HomeUiState
                    // The loading and loaded branches open replace groups with different keys, so
                    // flipping isWalletLoading swaps one group for the other instead of reusing
                    // its nodes.
                    if (state.isWalletLoading) {
                        composer.startReplaceGroup(-1988994636)
                        composer.call { CircularProgressIndicator() }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1988708165)
                        val modifier: Modifier = Modifier
                        // Card row: wallet image, balance column and coin icon
                        val rowModifier = modifier.fillMaxSize(1.0f).padding(
                            start = composer.call { dimensionResource(2131166022) }, end = composer.call { dimensionResource(2131166021) }
                        )
                        // startArrangement is reused by the outer row, the balance row and the
                        // points row.
                        val startArrangement = Arrangement.Start
                        val rowPolicy = composer.call { rowMeasurePolicy(startArrangement, verticalAlignment) }
                        val rowKey = composer.compoundKeyHash
                        val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                        val rowMaterialized = composer.materialize(rowModifier)
                        // One ComposeUiNode constructor serves all four nodes here: the outer row,
                        // the balance column, the balance row and the points row.
                        val constructor = ComposeUiNode.Constructor
                        // Every node below follows the same order: composer.startReusableNode(), then
                        // composer.createNode(constructor) when composer.inserting is true or composer.useNode()
                        // otherwise, then measure policy, locals, key hash and modifier. The key
                        // hash is rewritten only when composer.inserting is true or composer.rememberedValue() differs
                        // from the key read before the node.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        // The four updater keys read at this first node are reused unchanged by
                        // the three nested nodes below.
                        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                        Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                        Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != rowKey) {
                            composer.updateRememberedValue(rowKey); composer.apply(rowKey, setKeyHash)
                        }
                        val setModifier = ComposeUiNode.SetModifier
                        Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                        val rowScope = RowScopeInstance
                        // The wallet image is fixed at 80 by 20 dp, and its test tag appends
                        // wallet.id; for example, an id of 7 gives imageWalletHome7.
                        val imageModifier = modifier.size(80.dp, 20.dp)
                        val wallet: Wallet = state.walletData
                        val taggedImageModifier = imageModifier.testTag("imageWalletHome" + wallet.id)
                        val isLoggedIn: Boolean? = state.isLoggedIn
                        // Only isLoggedIn == true loads wallet.largeImageUrl; false and null both
                        // fall back to the fixed card image address.
                        composer.call { AsyncImage(
                            if (isLoggedIn == true) wallet.largeImageUrl
                            else "https://assets.wallet.example/wallet/card/ic_card_large.png",
                            null, taggedImageModifier, alignment = Alignment.CenterStart, contentScale = ContentScale.Fit
                        ) }
                        // This group wraps only the suffix computation, so the branch groups
                        // inside it stay nested under one key whatever the wallet type.
                        composer.startReplaceGroup(1485457108)
                        // balancePoints feeds both the suffix check here and the number shown in
                        // the points row text.
                        val balanceLabel: String? = wallet.balancePoints
                        // suffix doubles as the flag for the points row below. It stays empty when
                        // balancePoints is null, when balanceLabel.isBlank() is true, or when the
                        // wallet is neither isOvo() nor isShopeePay().
                        var suffix = ""
                        // A blank label such as two spaces skips all three branch groups, which
                        // leaves suffix empty and drops the points row.
                        if (balanceLabel != null && !balanceLabel.isBlank()) {
                            // Each branch, the empty one included, opens with its own composer.startReplaceGroup
                            // key and ends with composer.endReplaceGroup(). Keep that pairing on every path
                            // when adding wallet types.
                            if (wallet.isOvo()) {
                                composer.startReplaceGroup(-1195303746)
                                // For example, an OVO wallet with balancePoints "1500" gets suffix
                                // "OVO " plus the resource string plus ":", which turns the points
                                // row on.
                                suffix = "OVO " + composer.call { stringResource(2131952461) } + ":"
                                composer.endReplaceGroup()
                            } else if (wallet.isShopeePay()) {
                                composer.startReplaceGroup(-1195068487)
                                suffix = "ShopeePay " + composer.call { stringResource(2131951797) } + ":"
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-1194865067)
                                composer.endReplaceGroup()
                            }
                        }
                        composer.endReplaceGroup()
                        // with(rowScope) brings RowScope.weight into reach, and weight(1.0f, true)
                        // makes the column fill the width left after the wallet image and the
                        // trailing coin image.
                        val columnModifier = with(rowScope) {
                            modifier.padding(
                                end = composer.call { dimensionResource(2131166021) }
                            ).weight(1.0f, true)
                        }
                        // Alignment.End places the balance row and the points row at the column's
                        // end edge.
                        val startAlignment = Alignment.End
                        val columnPolicy = composer.call { columnMeasurePolicy(Arrangement.Top, startAlignment) }
                        val columnKey = composer.compoundKeyHash
                        val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                        val columnMaterialized = composer.materialize(columnModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != columnKey) {
                            composer.updateRememberedValue(columnKey); composer.apply(columnKey, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                        // The balance row repeats the outer row's policy, so label and balance sit
                        // side by side, centered vertically.
                        val balanceRowPolicy = composer.call { rowMeasurePolicy(startArrangement, verticalAlignment) }
                        val balanceRowKey = composer.compoundKeyHash
                        val balanceRowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                        // The balance row uses the bare Modifier, so it adds no padding or size of
                        // its own.
                        val balanceRowMaterialized = composer.materialize(modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(balanceRowPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(balanceRowLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != balanceRowKey) {
                            composer.updateRememberedValue(balanceRowKey); composer.apply(balanceRowKey, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(balanceRowMaterialized, setModifier)
                        // The label's end and bottom padding and the spacer before the points row
                        // all read dimension 2131166027.
                        val labelBottomPadding = composer.call { dimensionResource(2131166027) }
                        val labelModifier = modifier.padding(
                            end = composer.call { dimensionResource(2131166027) }, bottom = labelBottomPadding
                        )
                        val balanceTitle = composer.call { stringResource(2131952046) }
                        // LocalTypography is consumed for each text: bodySmall for the label and
                        // the points text, displaySmall for the balance.
                        val localTypography: ProvidableCompositionLocal<Typography> = LocalTypography
                        composer.call { Text(
                            balanceTitle, labelModifier,
                            style = composer.consume(localTypography).bodySmall
                        ) }
                        // Test tags append wallet.id to a fixed prefix, so each wallet's balance
                        // and points text can be found separately.
                        val balanceModifier = modifier.testTag("textWalletBalance" + wallet.id)
                        // display stays "-" when isLoggedIn is false or balance is null or empty.
                        // For example, isLoggedIn null with balance "25000" shows
                        // SdkUtils.formatLongWithCommas("25000").
                        var display = "-"
                        if (isLoggedIn == null || isLoggedIn) {
                            val balance: String? = wallet.balance
                            if (balance != null && balance.length > 0) {
                                display = SdkUtils.formatLongWithCommas(balance)
                            }
                        }
                        composer.call { Text(
                            display, balanceModifier,
                            style = composer.consume(localTypography).displaySmall
                        ) }
                        // Pairs with the balance row's composer.startReusableNode(). The points row, if drawn,
                        // closes inside its own block.
                        composer.endNode()
                        composer.startReplaceGroup(-713879684)
                        // Points row, only for OVO and ShopeePay wallets with points
                        if (suffix.length > 0) {
                            // The spacer and the points row are emitted only when suffix is
                            // non-empty, both inside the group opened just above.
                            composer.call { Spacer(modifier.height(dimensionResource(2131166027))) }
                            val pointsRowPolicy = composer.call { rowMeasurePolicy(startArrangement, verticalAlignment) }
                            val pointsRowKey = composer.compoundKeyHash
                            val pointsRowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                            val pointsRowMaterialized = composer.materialize(modifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            Updater<ComposeUiNode>(composer).set(pointsRowPolicy, setMeasurePolicy)
                            Updater<ComposeUiNode>(composer).set(pointsRowLocals, setLocals)
                            if (composer.inserting || composer.rememberedValue() != pointsRowKey) {
                                composer.updateRememberedValue(pointsRowKey); composer.apply(pointsRowKey, setKeyHash)
                            }
                            Updater<ComposeUiNode>(composer).set(pointsRowMaterialized, setModifier)
                            // The points row reads, in order, coin image, a spacer of dimension
                            // 2131166023, then the points text aligned to its end.
                            composer.call { Image(
                                painterResource(2131231020), "balanceCoinImage"
                            ) }
                            composer.call { Spacer(modifier.width(dimensionResource(2131166023))) }
                            val pointsModifier = modifier.testTag("textWalletPoints" + wallet.id)
                            // suffix is non-empty only after balanceLabel passed the null and
                            // blank check, so balanceLabel!! here only sees a non-blank value. The
                            // format joins suffix and the formatted label with one space.
                            val pointsText = String.format("%s %s", suffix, SdkUtils.formatLongWithCommas(balanceLabel!!))
                            val pointsStyle: TextStyle = composer.consume(localTypography).bodySmall
                            composer.call { Text(
                                pointsText, pointsModifier, textAlign = TextAlign.End, style = pointsStyle
                            ) }
                            // Closes the points row node opened inside this block, so that node
                            // exists only on the drawn path.
                            composer.endNode()
                        }
                        // Closes composer.startReplaceGroup(-713879684) on both paths, whether or not the points
                        // row was drawn.
                        composer.endReplaceGroup()
                        // Closes the balance column, so the next image is placed in the outer row
                        // after the column rather than inside it.
                        composer.endNode()
                        // This trailing coin uses drawable 2131230966, a different resource from
                        // the coin in the points row, though both carry the description
                        // balanceCoinImage.
                        composer.call { Image(
                            painterResource(2131230966), "balanceCoinImage"
                        ) }
                        // Closes the outer row opened first in the loaded branch. The loading
                        // branch never opens a node, so it has no matching call.
                        composer.endNode()
                        // Closes composer.startReplaceGroup(-1988708165) from the non-loading branch.
                        composer.endReplaceGroup()
                    }
                }
            }
        }
        // Unit is returned for every kind, including values the when does not match.
        return Unit
    }
}
