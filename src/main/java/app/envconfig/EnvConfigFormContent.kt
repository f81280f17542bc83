/*
 * Emits the environment config form directly against the Composer: a padded, vertically scrolling
 * column holding an "API" heading, a grid of twelve labeled fields, a "URL" heading, a row of two
 * numeric fields and a save button. Each field shows a value from uiState and sends edits to its
 * own callback. Both the column and the nested row are opened and filled in a fixed order:
 * startReusableNode, create or reuse, set the measure policy, locals, key hash and modifier, emit
 * the children, then endNode. The save click handler is stored in a remembered slot so
 * PrimaryButton keeps the same instance across recompositions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.envconfig

import androidx.compose.material3.Typography
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text


import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

import com.selvinor.env_config_menu.R
import app.core.ItemRow
import components.ReviewTextField
import app.compose.call
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.layout.RowScopeInstance

class EnvConfigFormContent(
    val uiState: EnvConfigMenuUiState,
    val onFirstFieldChange: (String) -> Unit,
    val onSecondFieldChange: (String) -> Unit,
    val onThirdFieldChange: (String) -> Unit,
    val onFourthFieldChange: (String) -> Unit,
    val onFifthFieldChange: (String) -> Unit,
    val onSixthFieldChange: (String) -> Unit,
    val onSeventhFieldChange: (String) -> Unit,
    val onEighthFieldChange: (String) -> Unit,
    val onNinthFieldChange: (String) -> Unit,
    val onTenthFieldChange: (String) -> Unit,
    val onEleventhFieldChange: (String) -> Unit,
    val onTwelfthFieldChange: (String) -> Unit,
    val onSaveClick: () -> Unit,
    val onMembershipChange: (String) -> Unit,
    val onWuzzOrderChange: (String) -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the low two bits of changed equal 2 and composer.skipping is
        // true. Any other value re-emits the whole form.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Every child modifier below starts from this empty Modifier, so none of them inherits
            // the column's padding or scroll chain.
            val modifier: Modifier = Modifier
            // The two gap_m values pad horizontally and vertically. The padding is applied before
            // fillMaxSize and verticalScroll, so the scrolling area sits inside it.
            // rememberScrollState keeps the scroll position across recompositions.
            val columnModifier = modifier.padding(
                        composer.call { dimensionResource(R.dimen.gap_m) },
                        composer.call { dimensionResource(R.dimen.gap_m) }
                    ).fillMaxSize(1f).verticalScroll(
                composer.call { rememberScrollState() }
            )
            // The column stacks its children top to bottom, aligned to the start edge. The policy,
            // key hash, locals and materialized modifier are computed before the node starts
            // because the setters right after startReusableNode apply them to that node.
            val columnPolicy = composer.call { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            val nodeConstructor = ComposeUiNode.Constructor
            // Start the column layout node
            composer.startReusableNode()
            // On first composition a new layout node is created. On later compositions the node
            // already in this slot is reused, and each Updater.set below writes only a value that
            // differs from the stored one.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The hash is written only when composer.inserting is set or the stored value differs, so an
            // unchanged hash is not rewritten.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash); composer.apply(columnKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
            // Each item pairs a label resource with the current state value and the callback that
            // receives edits. The first callback edits auth, and each one after it follows the
            // order of the list.
            val envConfigFormItem =
                EnvConfigFormItemModel(R.string.auth_token, uiState.auth, onFirstFieldChange)
            val envConfigFormItem2 =
                EnvConfigFormItemModel(R.string.configuration, uiState.configuration, onSecondFieldChange)
            val envConfigFormItem3 =
                EnvConfigFormItemModel(R.string.coupon_url, uiState.coupon, onThirdFieldChange)
            val envConfigFormItem4 =
                EnvConfigFormItemModel(R.string.customer_url, uiState.customer, onFourthFieldChange)
            val envConfigFormItem5 =
                EnvConfigFormItemModel(R.string.location_url, uiState.location, onFifthFieldChange)
            val envConfigFormItem6 =
                EnvConfigFormItemModel(R.string.loyalty_url, uiState.loyalty, onSixthFieldChange)
            val envConfigFormItem7 =
                EnvConfigFormItemModel(R.string.place_url, uiState.place, onSeventhFieldChange)
            val envConfigFormItem8 =
                EnvConfigFormItemModel(R.string.ppob_url, uiState.ppob, onEighthFieldChange)
            val envConfigFormItem9 =
                EnvConfigFormItemModel(R.string.sync_ticket_url, uiState.syncTicket, onNinthFieldChange)
            val envConfigFormItem10 =
                EnvConfigFormItemModel(R.string.ticket_url, uiState.ticket, onTenthFieldChange)
            val envConfigFormItem11 =
                EnvConfigFormItemModel(R.string.membership_url, uiState.membership, onEleventhFieldChange)
            // The quickbook item is built inline, which gives the list twelve entries. That size
            // becomes itemCount for ItemRow below.
            val items = listOf(
                envConfigFormItem,
                envConfigFormItem2,
                envConfigFormItem3,
                envConfigFormItem4,
                envConfigFormItem5,
                envConfigFormItem6,
                envConfigFormItem7,
                envConfigFormItem8,
                envConfigFormItem9,
                envConfigFormItem10,
                envConfigFormItem11,
                EnvConfigFormItemModel(R.string.quickbook_url, uiState.quickbook, onTwelfthFieldChange)
            )
            val apiModifier = modifier.padding(
                bottom = composer.call { dimensionResource(R.dimen.gap_s) }
            )
            // LocalTypography is read through composer.consume, so both headings take whatever
            // typography the surrounding theme provides.
            val typography = LocalTypography
            // Both headings read the same typography entry (headlineSmall), so they stay styled alike.
            composer.call { Text(
                "API",
                apiModifier,
                style = (composer.consume(typography) as Typography).headlineSmall
            ) }
            // verticalSpacing is gap_m and is passed as horizontalArrangement. The spacing between
            // rows is a separate gap_l.
            val itemCount = items.size
            val verticalSpacing = Arrangement.spacedBy(composer.call { dimensionResource(R.dimen.gap_m) })
            // composableLambda remembers the cell under this key, so the same wrapper survives
            // recompositions while wrapping EnvConfigFormCell(items). ItemRow calls itemContent
            // with one argument, which is handed to the cell together with the current composer
            // and a changed value of 0.
            val cell = composableLambda(composer, 1333317280, true, EnvConfigFormCell(items))
            composer.call { ItemRow(
                itemCount = itemCount,
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(composer.call { dimensionResource(R.dimen.gap_l) }),
                horizontalArrangement = verticalSpacing,
                itemContent = { cell(it, currentComposer, 0) }
            ) }
            // The URL heading has gap_m above it and gap_s below. The API heading has only gap_s
            // below, so the extra top gap separates this section from the grid.
            composer.call { Text(
                "URL",
                modifier.padding(
                    top = composer.call { dimensionResource(R.dimen.gap_m) },
                    bottom = composer.call { dimensionResource(R.dimen.gap_s) }
                ),
                style = (composer.consume(typography) as Typography).headlineSmall
            ) }
            val rowModifier = modifier.fillMaxWidth(1f)
            // The row is a second layout node nested inside the column and is emitted the same
            // way. It spaces its two children by gap_m and aligns them to the top.
            val rowPolicy = composer.call { rowMeasurePolicy(Arrangement.spacedBy(dimensionResource(R.dimen.gap_m)), Alignment.Top) }
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(rowModifier)
            // Start the row layout node holding both text fields
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
            // RowScopeInstance supplies the RowScope that weight needs. With weight 1 and fill
            // true on both fields, they split the row's width equally.
            val rowScope = RowScopeInstance
            val webMembershipModifier =
                with(rowScope) { modifier.weight(1f, true) }.testTag("filledTextFieldWebMembership")
            // This label comes from a string resource, while the wuzz order field below uses the
            // literal "Wuzz Order".
            val webMembershipLabel = composer.call { stringResource(R.string.web_membership) }
            // Both fields open a number keyboard whose action key is Done.
            val webMembershipKeyboard = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
            ReviewTextField.FilledTextField(
                webMembershipModifier,
                uiState.webMembership,
                webMembershipLabel,
                onMembershipChange,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                1,
                0,
                webMembershipKeyboard,
                null,
                false,
                composer,
                0,
                199680,
                221168
            )
            // Compose UI tests use these test tags to find the fields, so renaming a tag breaks
            // any lookup by it.
            val wuzzOrderModifier = with(rowScope) { modifier.weight(1f, true) }.testTag("filledTextFieldWuzzOrder")
            val wuzzOrderKeyboard = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
            ReviewTextField.FilledTextField(
                wuzzOrderModifier,
                uiState.wuzzOrder,
                "Wuzz Order",
                onWuzzOrderChange,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                1,
                0,
                wuzzOrderKeyboard,
                null,
                false,
                composer,
                384,
                199680,
                221168
            )
            // Closes the row node. The save button that follows therefore becomes a child of the
            // column, not of the row.
            composer.endNode()
            // The modifier order is fill the width, tag as buttonSave, then add gap_m above. The
            // padding therefore sits inside the tagged, full-width element.
            val saveModifier = modifier.fillMaxWidth(1f).testTag("buttonSave").padding(
                top = composer.call { dimensionResource(R.dimen.gap_m) }
            )
            val saveText = composer.call { stringResource(R.string.save_changes) }
            // This replace group holds one remembered slot, the click callback. It is ended before
            // the button is emitted so the slot layout stays stable between compositions.
            composer.startReplaceGroup(3063101)
            val onSave = onSaveClick
            val onSaveChanged = composer.changed(onSave)
            // Reuse the remembered click callback unless the save action changed
            var onClick = composer.rememberedValue()
            // A new CallbackRunner is built only when onSaveClick differs from the stored one or
            // rememberedValue() returned Composer.Empty. Otherwise PrimaryButton gets the same instance on every
            // recomposition.
            if (onSaveChanged || onClick == Composer.Empty) {
                // On the first composition rememberedValue() returns Composer.Empty, so a runner
                // is built and stored. Later it is rebuilt only when composer.changed reports a
                // different onSaveClick.
                onClick = CallbackRunner(onSave, 2)
                composer.updateRememberedValue(onClick)
            }
            // The slot holds the CallbackRunner stored above, and it is cast to the click type
            // that PrimaryButton expects.
            val saveAction = onClick as () -> Unit
            composer.endReplaceGroup()
            composer.call { app.core.PrimaryButton(
                saveModifier,
                saveText,
                onClick = saveAction
            ) }
            // Closes the column node opened at the top. Each startReusableNode in this method is
            // paired with one endNode, and dropping either would unbalance the composer's node
            // tree.
            composer.endNode()
        }
    }
}
