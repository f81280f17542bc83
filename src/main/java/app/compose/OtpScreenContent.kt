/*
 * Composes the whole one-time-passcode screen by driving `Composer` directly. A padded top-start
 * column contains, in order: a close-icon box, a passcode label, the title, a row with the error
 * text and an optional change-number action, the code text field, a "didn't receive" line, and the
 * resend options. Click callbacks are wrapped in `ClickAction` objects and remembered under a key
 * of the callback. The same wrapper therefore survives recomposition until that callback changes
 * identity. Each node opened with `startReusableNode` is closed by a matching `endNode`, and the
 * column's `endNode` comes last.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.actions.ClickAction
import app.core.OtpScreenComponents
import app.theme.AppTextStyles
import java.util.Locale

/**
 * `onBack` drives both the close icon and the change action, wrapped with different `ClickAction`
 * kinds. `onInputChanged` and `onSubmit` go to the text field. `enabled`, `buttonLabel`, `onRetry`
 * and `onResend` go to the resend options together with the wrapped `onButtonClick`.
 */
class OtpScreenContent(
    val title: String,
    val subtitle: String,
    val onInputChanged: Function1<*, *>,
    val onSubmit: Function0<*>,
    val enabled: Boolean,
    val buttonLabel: String,
    val onButtonClick: Function0<*>,
    val onRetry: Function0<*>,
    val onResend: Function0<*>,
    val onBack: Function0<*>,
    val errorText: String,
    val showChangeAction: Boolean
) : Function2<Any?, Any?, Any?> {
    /**
     * `composerArg` must be the active `Composer` and `changedArg` a Number of changed flags;
     * anything else throws `ClassCastException`.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // The mask here is 3, unlike the 0x11 used for the card lambdas. Only values whose low two
        // bits equal 2, such as 2 or 6 but not 3, reach composer.skipping.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // The same padding value is applied on all four sides of the outer column.
            val root = modifier.padding(composer.call { dimensionResource(R.dimen.dp_24) })
            val columnPolicy = composer.call { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            // `materialize` resolves any composed modifier elements against this composer before
            // the modifier is set on the node.
            val columnModifier = composer.materialize(root)
            val constructor = ComposeUiNode.Constructor
            // Each layout node below repeats this order: startReusableNode, then createNode or useNode, then measure policy,
            // locals, hash and modifier.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // These setter references are read once and reused for the box and the row nodes
            // below.
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)

            // Close icon box
            val imgBox = modifier.fillMaxWidth(1.0f).fillMaxHeight(0.2f)
            // `CenterEnd` is used twice: it places the box's content at the right-hand middle, and
            // it is also passed to the `Image` as its own alignment.
            val center = Alignment.CenterEnd
            // The box uses the same centring policy style as elsewhere, but with `CenterEnd`
            // alignment and no propagation of minimum constraints.
            val boxPolicy = maybeCachedBoxMeasurePolicy(center, false)
            val boxHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxModifier = composer.materialize(imgBox)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                composer.updateRememberedValue(boxHash); composer.apply(boxHash, setHash)
            }
            Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
            val closeIcon = composer.call { painterResource(R.drawable.ic_x_close) }
            composer.startReplaceGroup(1998568636)
            val onBack = this.onBack
            // `changed` records `onBack` in the next slot and reports whether it differs from the
            // last composition. `rememberedValue` then reads the following slot, so these two
            // calls must stay in this order on every pass.
            val backChanged = composer.changed(onBack)
            var backHandler = composer.rememberedValue()
            val emptySlot = Composer.Empty
            // A new ClickAction is built and stored with updateRememberedValue only when backChanged is true
            // or the value read equals Composer.Empty. Otherwise the value already read is reused.
            if (backChanged || backHandler === emptySlot) {
                backHandler = ClickAction(onBack, 1)
                composer.updateRememberedValue(backHandler)
            }
            // The remembered value is cast back to a `Function0`, which holds because only
            // `ClickAction` instances are stored in this slot.
            val onCloseClick = backHandler as Function0<*>
            composer.endReplaceGroup()
            composer.call {
                Image(
                    closeIcon, "OTP Screen close x icon",
                    modifier.clickable(onClick = onCloseClick as () -> Unit).testTag("ImageOtpScreen"),
                    center
                )
            }
            // This closes the close-icon box, so the following texts become children of the outer
            // column.
            composer.endNode()

            val passcodeLabel = composer.call { stringResource(R.string.enter_the_passcode) }
            val localTypography = LocalTypography
            // The typography is read once into `localTypography`, and each text below consumes its
            // own style from it.
            val passcodeStyle = composer.consume(localTypography).displaySmall
            composer.call { Text(passcodeLabel, style = passcodeStyle) }
            composer.call { Spacer(modifier.height(dimensionResource(R.dimen.dp_6))) }
            val titleStyle = composer.consume(localTypography).bodyMedium
            composer.call { Text(title, style = titleStyle) }
            composer.call { Spacer(modifier.height(dimensionResource(R.dimen.dp_6))) }

            // Row with the error text and the optional change action
            val rowPolicy = composer.call { rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically) }
            val rowHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            // The row uses a bare `Modifier`, so it takes only the width its children need.
            val rowModifier = composer.materialize(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != rowHash) {
                composer.updateRememberedValue(rowHash); composer.apply(rowHash, setHash)
            }
            Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
            val errorStyle = composer.consume(localTypography).headlineSmall
            composer.call { Text(errorText, style = errorStyle) }
            composer.call { Spacer(modifier.width(dimensionResource(R.dimen.dp_6))) }
            // The replace group wraps the conditional content, so composing or dropping the change
            // action does not shift the slots that follow.
            composer.startReplaceGroup(1998604245)
            // The change action is composed only when `showChangeAction` is false, and only the
            // error text and spacer appear when it is true.
            if (!showChangeAction) {
                // `Locale.ROOT` makes the upper-casing independent of the device language. In a
                // Turkish locale, for example, a lowercase "i" would otherwise become a dotted
                // capital.
                val label = composer.call { stringResource(R.string.change_number) }.uppercase(Locale.ROOT)
                val changeStyle = composer.call { AppTextStyles.labelStyle() }
                val changeColor = composer.consume(LocalColorScheme).primary
                composer.startReplaceGroup(1998615644)
                // `onBack` is keyed again here but inside its own group, so this remembered
                // `ClickAction` (kind 2) is stored separately from the close icon's (kind 1).
                val changeChanged = composer.changed(onBack)
                var changeHandler = composer.rememberedValue()
                if (changeChanged || changeHandler === emptySlot) {
                    changeHandler = ClickAction(onBack, 2)
                    composer.updateRememberedValue(changeHandler)
                }
                val onChangeClick = changeHandler as Function0<*>
                composer.endReplaceGroup()
                composer.call {
                    Text(
                        label,
                        modifier.clickable(onClick = onChangeClick as () -> Unit).testTag("TextOtpScreenChange"),
                        changeColor, style = changeStyle
                    )
                }
            }
            // This runs on both paths of the if, so composer.startReplaceGroup(1998604245) is always followed by
            // this call.
            composer.endReplaceGroup()
            // This closes the row node, and the text field that follows is again a direct child of
            // the column.
            composer.endNode()

            // The field spans the full width at a fixed 146 dp height.
            val fieldBox = modifier.fillMaxWidth(1.0f).height(146.dp)
            composer.call {
                @Suppress("UNCHECKED_CAST")
                OtpScreenComponents.OtpTextField(fieldBox, subtitle, onInputChanged as (String) -> Unit, onSubmit as () -> Unit)
            }
            val didntReceive = composer.call { stringResource(R.string.didnt_receive) }
            val didntReceiveStyle = composer.consume(localTypography).bodyMedium
            // The line spans the full width so that the centred alignment centres it on screen.
            composer.call { Text(didntReceive, modifier.fillMaxWidth(1.0f), textAlign = TextAlign.Center, style = didntReceiveStyle) }
            composer.call { Spacer(modifier.height(dimensionResource(R.dimen.dp_5))) }
            composer.startReplaceGroup(637820726)
            val onButtonClick = this.onButtonClick
            // This follows the same changed-then-remembered order as the close handler, so a new
            // kind-3 `ClickAction` is built only when `onButtonClick` changes or the slot is
            // empty.
            val buttonChanged = composer.changed(onButtonClick)
            var buttonHandler = composer.rememberedValue()
            if (buttonChanged || buttonHandler === emptySlot) {
                buttonHandler = ClickAction(onButtonClick, 3)
                composer.updateRememberedValue(buttonHandler)
            }
            val onButtonAction = buttonHandler as Function0<*>
            composer.endReplaceGroup()
            composer.call {
                @Suppress("UNCHECKED_CAST")
                OtpScreenComponents.ResendOptions(enabled, buttonLabel, onButtonAction as () -> Unit, onRetry as () -> Unit, onResend as () -> Unit)
            }
            // This closes the outer column opened at the top of the else branch, the last of the
            // three `endNode` calls it needs.
            composer.endNode()
        }
        // `Unit` is returned whether the group was skipped or composed.
        return Unit
    }
}
