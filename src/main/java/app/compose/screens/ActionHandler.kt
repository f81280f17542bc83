/*
 * Supplies composable content lambdas. Each instance pairs one shared callback with an id, and
 * invoke draws the one UI piece that id selects: a text button, a full-width button, a clickable
 * label, a card, a floating button, a top bar or a column or row layout node. Every drawing branch
 * can skip itself when the changed mask and the composer allow it. Otherwise it wraps the callback
 * in a click object kept in the composer's remembered slots. Branches 2, 8 and 12 wrap an inner
 * ActionHandler (ids 1, 7 and 11) inside Surface2, so inner and outer content fire the same
 * callback.
 */
package app.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import app.common.util.SdkUtils
import app.compose.colors.Palette
import app.compose.content.AnnotatedBasicText
import app.compose.content.BasicText
import app.compose.content.Card
import app.compose.content.FloatingButton
import app.compose.content.LocalContentStyle
import app.compose.content.Surface2
import app.compose.content.ThemeColors
import app.compose.dimensions.dimensionResource
import app.compose.icons.ToolbarIcons
import app.compose.lambdas.rememberContent
import app.compose.layout.Arrangements
import app.compose.layout.columnPolicy
import app.compose.layout.rowPolicy
import app.compose.nodes.applyCompositeKeyHash
import app.compose.resources.formattedStringResource
import app.compose.resources.stringResource
import app.compose.text.annotatedText
import app.compose.ui.Alignments
import app.core.LoadingIndicator
import app.core.TextAction
import app.core.TopBar
import app.items.CallbackWrapper
import app.screen.support.ComposableSingletons
import app.screen.support.OptionalCallbackInvoker
import app.startup.Button2
import app.theme.AppTypography
import app.theme.DesignTokens
import app.vehicle_list.FabIcon

/**
 * Implements Function2 so an instance can stand wherever a composable lambda taking (Composer,
 * changed mask) is expected. Construction does no work; everything happens in invoke. The Any?
 * parameters are cast inside each branch, so passing anything but a Composer and a Number as the
 * two arguments fails with a ClassCastException at call time.
 */
class ActionHandler(
    val callback: () -> Unit,
    val id: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Draws content for id 26: a full-width button tagged "buttonUseCoupon" for UI tests, whose
     * click runs an OptionalCallbackInvoker built from callback and 2.
     */
    private fun buildUseCouponButton(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        // The low two bits of the changed mask decide skipping. For example, changed = 6 gives 6
        // and 3 = 2, so if the composer is also skipping, the whole body is bypassed and the
        // previous output is reused. Changed = 0 or 1 never equals 2 after masking, so those
        // always draw.
        if ((changed as Number).toInt() and 3 == 2 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            // The two padding calls stack. The first insets left and right, and the second adds
            // top and bottom, using a different dimension for the bottom. Because fillMaxWidth
            // comes first, the insets sit inside the full width.
            val mod = Modifier.testTag("buttonUseCoupon").fillMaxWidth()
                .padding(horizontal = dimensionResource(2131166022, c))
                .padding(top = dimensionResource(2131166022, c), bottom = dimensionResource(2131166021, c))
            val lbl = stringResource(2131952728, c)
            // Brackets the remember slot in its own group under a fixed integer key. It must be
            // closed by the endReplaceGroup below before Button2 runs, or the composer's group
            // structure falls out of balance.
            c.startReplaceGroup(665876220)
            // Reports whether callback differs from the value the composer stored on the last
            // pass, and stores the new one. This is what invalidates the cached wrapper.
            val callbackChanged = c.changed(callback)
            var remembered = c.rememberedValue()
            // Rebuild the click wrapper when the callback changed, or on first composition when
            // the slot still holds the Composer.Empty sentinel. Otherwise the same wrapper object
            // is reused across recompositions.
            if (callbackChanged || remembered === Composer.Empty) {
                remembered = OptionalCallbackInvoker(callback, 2)
                c.updateRememberedValue(remembered)
            }
            // Unchecked cast. It relies on the slot holding the invoker object just stored, which
            // must itself be a () -> Unit.
            val onClick = remembered as () -> Unit
            c.endReplaceGroup()
            // Button2 receives the prepared modifier, the string resource label and the cached
            // click. The remaining literals are its defaults and flag arguments.
            Button2(mod, lbl, false, null, 0, 0, onClick, c, 0, 60)
        }
        return Unit
    }

    /**
     * Draws content for id 27: a plain text button with a string resource label, clicking through
     * an OptionalCallbackInvoker built from callback and 3.
     */
    private fun buildConfirmDialog(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        if ((changed as Number).toInt() and 3 == 2 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            val lbl = stringResource(2131951866, c)
            // The group key differs from the other branches, so the remember slot here never
            // collides with theirs.
            c.startReplaceGroup(1941406234)
            val callbackChanged = c.changed(callback)
            var remembered = c.rememberedValue()
            if (callbackChanged || remembered === Composer.Empty) {
                remembered = OptionalCallbackInvoker(callback, 3)
                c.updateRememberedValue(remembered)
            }
            val onClick = remembered as () -> Unit
            c.endReplaceGroup()
            // Every positional argument except the label and onClick is left at null, false or 0.
            // The trailing 253 accompanies those omitted arguments.
            SdkUtils.textButton(null, lbl, null, null, null, false, null, 0L, onClick, c, 0, 253)
        }
        return Unit
    }

    /**
     * Draws content for id 28. It follows the same steps as the id 27 helper but with its own
     * label resource, group key and invoker number 4.
     */
    private fun buildDismissDialog(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        if ((changed as Number).toInt() and 3 == 2 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            val lbl = stringResource(2131951756, c)
            c.startReplaceGroup(-983140900)
            val callbackChanged = c.changed(callback)
            var remembered = c.rememberedValue()
            if (callbackChanged || remembered === Composer.Empty) {
                remembered = OptionalCallbackInvoker(callback, 4)
                c.updateRememberedValue(remembered)
            }
            val onClick = remembered as () -> Unit
            c.endReplaceGroup()
            SdkUtils.textButton(null, lbl, null, null, null, false, null, 0L, onClick, c, 0, 253)
        }
        return Unit
    }

    /**
     * Dispatches on id. P1 must be the Composer and p2 a Number carrying the changed mask, which
     * is converted with toInt. Every branch evaluates to Unit, directly or through the three
     * private helpers.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (id) {
        // Id 0: a text button whose click is a ScreenCallback built from callback and 0.
        0 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val lbl = stringResource(2131952509, c)
                c.startReplaceGroup(343504870)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = ScreenCallback(callback, 0)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                SdkUtils.textButton(null, lbl, null, null, null, false, null, 0L, onClick, c, 0, 253)
            }
            Unit
        }

        // Id 1: a full-width button with padding on all sides from one dimension, tagged
        // "buttonInviteMoreFriends". It is the inner content that id 2 places inside a surface.
        1 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val mod = Modifier.fillMaxWidth().padding(dimensionResource(2131166022, c))
                    .testTag("buttonInviteMoreFriends")
                val lbl = stringResource(2131952075, c)
                c.startReplaceGroup(-1028792474)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    // Each ScreenCallback branch passes its own integer along with the same
                    // callback. Branch 1 uses 4.
                    remembered = ScreenCallback(callback, 4)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                Button2(mod, lbl, false, null, 0, 0, onClick, c, 0, 60)
            }
            Unit
        }

        // Id 2: draws Surface2 with default settings whose content is a new ActionHandler with id
        // 1 sharing this callback. Tapping the inner button therefore reaches the same action as
        // this handler would.
        2 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                // RememberContent receives a fixed integer key, the inner handler and the
                // composer. The handler is constructed on every pass, while rememberContent
                // decides what Surface2 keeps.
                Surface2(
                    null, null, 0L, 0L, 0.0f, 0.0f, null,
                    rememberContent(1140068966, ActionHandler(callback, 1), c), c,
                    12582912, 127,
                )
            }
            Unit
        }

        // Id 3: uses the same label resource as id 0 but a different group key and ScreenCallback
        // number 8, so the two buttons read alike while their clicks carry different numbers.
        3 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val lbl = stringResource(2131952509, c)
                c.startReplaceGroup(363719655)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = ScreenCallback(callback, 8)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                SdkUtils.textButton(null, lbl, null, null, null, false, null, 0L, onClick, c, 0, 253)
            }
            Unit
        }

        // Id 4: a centred, full-width clickable line of text that embeds the theme's primary
        // colour as hex, padded by the same dimension on every side.
        4 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                // Shows the current primary theme colour as a hex value.
                val argb = c.consume(ThemeColors).primary.toArgb()
                // ToHexString treats the ARGB int as unsigned and drops leading zeros. Opaque red,
                // 0xFFFF0000, is -65536 as an int and prints as "ffff0000". A fully transparent
                // blue, 0x000000FF, prints as just "ff", so the text length can vary.
                val hex = Integer.toHexString(argb)
                // The hex string is the one and only format argument passed to the resource.
                val str2 = formattedStringResource(2131951736, arrayOf<Any>(hex), c)
                val mod = Modifier.fillMaxWidth().padding(
                    horizontal = dimensionResource(2131166022, c),
                    vertical = dimensionResource(2131166022, c),
                )
                c.startReplaceGroup(-697784610)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = ScreenCallback(callback, 9)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                // Clickable follows padding in the modifier chain, so the touch area is the inset
                // text area rather than the padded margin around it.
                val clickableMod = mod.clickable(onClick = onClick)
                val text = annotatedText(str2)
                val style = AppTypography.textStyle(c)
                // TextAlign.Center and the typography style from AppTypography apply. All other
                // text parameters stay at their zero or null values.
                AnnotatedBasicText(
                    text, clickableMod, 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0,
                    null, null, style, c, 0, 0, 130556,
                )
            }
            Unit
        }

        // Id 5: a text button whose click is a ScreenCallback built from callback and 13.
        5 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val lbl = stringResource(2131951970, c)
                c.startReplaceGroup(961177874)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = ScreenCallback(callback, 13)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                SdkUtils.textButton(null, lbl, null, null, null, false, null, 0L, onClick, c, 0, 253)
            }
            Unit
        }

        // Id 6: a text button whose click is a ScreenCallback built from callback and 21.
        6 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val lbl = stringResource(2131952229, c)
                c.startReplaceGroup(-2041089515)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = ScreenCallback(callback, 21)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                SdkUtils.textButton(null, lbl, null, null, null, false, null, 0L, onClick, c, 0, 253)
            }
            Unit
        }

        // Id 7: a full-width button with padding on every side and no test tag. It is the inner
        // content that id 8 places inside a surface.
        7 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val lbl = stringResource(2131952568, c)
                val mod = Modifier.fillMaxWidth().padding(dimensionResource(2131166022, c))
                c.startReplaceGroup(1724379292)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = ScreenCallback(callback, 22)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                Button2(mod, lbl, false, null, 0, 0, onClick, c, 0, 60)
            }
            Unit
        }

        // Id 8: wraps an ActionHandler with id 7 in Surface2, the same way id 2 wraps id 1 but
        // under its own rememberContent key.
        8 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                Surface2(
                    null, null, 0L, 0L, 0.0f, 0.0f, null,
                    rememberContent(904831325, ActionHandler(callback, 7), c), c,
                    12582912, 127,
                )
            }
            Unit
        }

        // Id 9: a text button whose click is a ScreenCallback built from callback and 28.
        9 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val lbl = stringResource(2131952677, c)
                c.startReplaceGroup(-732727779)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = ScreenCallback(callback, 28)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                SdkUtils.textButton(null, lbl, null, null, null, false, null, 0L, onClick, c, 0, 253)
            }
            Unit
        }

        // Id 10: from this branch on, most clicks use CallbackWrapper instead of ScreenCallback.
        // Here it is built from callback and 2.
        10 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val lbl = stringResource(2131952678, c)
                c.startReplaceGroup(2083515613)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = CallbackWrapper(callback, 2)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                SdkUtils.textButton(null, lbl, null, null, null, false, null, 0L, onClick, c, 0, 253)
            }
            Unit
        }

        // Id 11: builds a column layout node by hand and places a LoadingIndicator and then a
        // full-width button inside it. It is the inner content that id 12 places inside a surface.
        11 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                // Emits a column layout node holding the indicator and the button.
                val policy = columnPolicy(Arrangements.columnVertical, Alignments.columnHorizontal, c, 0)
                // The key hash, composition locals and materialized modifier are captured before
                // startReusableNode, while the composer is still positioned at the enclosing
                // group.
                val hash = c.compoundKeyHash
                val locals = c.currentCompositionLocalMap
                val materialized = c.materializeModifier(Modifier)
                // Opens the node. A fresh node is created on the first pass, while later passes
                // reuse the existing one through useNode. The endNode call at the end of this
                // branch must match it.
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(ComposeUiNode.Constructor)
                } else {
                    c.useNode()
                }
                // The measure policy and resolved locals are pushed into the node through Updater,
                // which applies them against the current node.
                Updater<ComposeUiNode>(c).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(c).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is written when the node is new or when the remembered
                // value no longer equals the current hash. Otherwise the write is skipped.
                if (c.inserting || c.rememberedValue() != hash) {
                    applyCompositeKeyHash(hash, c, hash, setHash)
                }
                // The modifier is set last of the node properties. In this branch it is the plain
                // Modifier, so the column adds no styling of its own.
                Updater<ComposeUiNode>(c).set(materialized, ComposeUiNode.SetModifier)
                // The first child emitted inside the column, so it is laid out above the button.
                LoadingIndicator(null, 0, 0L, null, c, 0, 15)
                val mod = Modifier.fillMaxWidth()
                    .padding(horizontal = dimensionResource(2131166022, c))
                    .padding(top = dimensionResource(2131166022, c), bottom = dimensionResource(2131166021, c))
                val lbl = stringResource(2131952625, c)
                c.startReplaceGroup(1096982109)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = CallbackWrapper(callback, 3)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                Button2(mod, lbl, false, null, 0, 0, onClick, c, 0, 60)
                // Closes the node opened by startReusableNode. Both children must be emitted
                // before this call so that they belong to the column.
                c.endNode()
            }
            Unit
        }

        // Id 12: wraps an ActionHandler with id 11 in Surface2, so the column with the indicator
        // and button appears on a surface.
        12 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                Surface2(
                    null, null, 0L, 0L, 0.0f, 0.0f, null,
                    rememberContent(-100306973, ActionHandler(callback, 11), c), c,
                    12582912, 127,
                )
            }
            Unit
        }

        // Id 13: same label resource as id 9, but the click is a CallbackWrapper built from
        // callback and 5 rather than a ScreenCallback.
        13 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val lbl = stringResource(2131952677, c)
                c.startReplaceGroup(896648257)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = CallbackWrapper(callback, 5)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                SdkUtils.textButton(null, lbl, null, null, null, false, null, 0L, onClick, c, 0, 253)
            }
            Unit
        }

        // Id 14: a text button whose click is a CallbackWrapper built from callback and 8.
        14 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val lbl = stringResource(2131952680, c)
                c.startReplaceGroup(-845974939)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = CallbackWrapper(callback, 8)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                SdkUtils.textButton(null, lbl, null, null, null, false, null, 0L, onClick, c, 0, 253)
            }
            Unit
        }

        // Id 15: a text button whose click is a CallbackWrapper built from callback and 9.
        15 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val lbl = stringResource(2131952534, c)
                c.startReplaceGroup(-1736526093)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = CallbackWrapper(callback, 9)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                SdkUtils.textButton(null, lbl, null, null, null, false, null, 0L, onClick, c, 0, 253)
            }
            Unit
        }

        // Id 16: a text button whose click is a CallbackWrapper built from callback and 10.
        16 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val lbl = stringResource(2131952681, c)
                c.startReplaceGroup(831568993)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = CallbackWrapper(callback, 10)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                SdkUtils.textButton(null, lbl, null, null, null, false, null, 0L, onClick, c, 0, 253)
            }
            Unit
        }

        // Id 17: builds a full-width row node by hand and places one TextAction in it, following
        // the same node steps as id 11.
        17 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                // Emits a row layout node holding the text action.
                val rowMod = d_2.q(Modifier.fillMaxWidth())
                // The row policy is built from the shared horizontal arrangement and vertical
                // alignment. Its last argument differs from the 0 used for the column policy in id
                // 11.
                val policy = rowPolicy(Arrangements.rowHorizontal, Alignments.rowVertical, c, 6)
                val hash = c.compoundKeyHash
                val locals = c.currentCompositionLocalMap
                // Unlike id 11, the row's own modifier carries the width setting, so
                // materializeModifier receives the chained modifier.
                val materialized = c.materializeModifier(rowMod)
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(ComposeUiNode.Constructor)
                } else {
                    c.useNode()
                }
                Updater<ComposeUiNode>(c).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(c).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (c.inserting || c.rememberedValue() != hash) {
                    applyCompositeKeyHash(hash, c, hash, setHash)
                }
                Updater<ComposeUiNode>(c).set(materialized, ComposeUiNode.SetModifier)
                // The TextAction gets padding from its own dimension resource, separate from the
                // one most other branches use.
                val mod = Modifier.padding(dimensionResource(2131166027, c))
                val lbl = stringResource(2131951790, c)
                c.startReplaceGroup(1022357473)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = CallbackWrapper(callback, 14)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                TextAction(mod, null, false, lbl, null, 0, false, onClick, c, 0, 118)
                // Ends the row node after its single child.
                c.endNode()
            }
            Unit
        }

        // Id 18: a text button whose click is a CallbackWrapper built from callback and 15.
        18 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val lbl = stringResource(2131952033, c)
                c.startReplaceGroup(-1054765300)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = CallbackWrapper(callback, 15)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                SdkUtils.textButton(null, lbl, null, null, null, false, null, 0L, onClick, c, 0, 253)
            }
            Unit
        }

        // Id 19: a row node with a header-coloured rectangular background across the full width,
        // holding an end-aligned clickable label.
        19 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                // Emits a row layout node on a coloured background holding a clickable label.
                val rowMod = d_2.q(Modifier.background(DesignTokens.headerColor, RectangleShape).fillMaxWidth())
                val policy = rowPolicy(Arrangements.rowHorizontal, Alignments.rowVertical, c, 6)
                val hash = c.compoundKeyHash
                val locals = c.currentCompositionLocalMap
                val materialized = c.materializeModifier(rowMod)
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(ComposeUiNode.Constructor)
                } else {
                    c.useNode()
                }
                Updater<ComposeUiNode>(c).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(c).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (c.inserting || c.rememberedValue() != hash) {
                    applyCompositeKeyHash(hash, c, hash, setHash)
                }
                Updater<ComposeUiNode>(c).set(materialized, ComposeUiNode.SetModifier)
                // The label's base modifier pads by the common dimension before the row helper is
                // applied. Clickable is then added on top.
                val mod = d_2.r(Modifier.padding(dimensionResource(2131166022, c)), null, 3)
                c.startReplaceGroup(-1407560859)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = CallbackWrapper(callback, 18)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                // As in id 4, clickable comes after padding, so the touch target is the text area
                // inside the padding.
                val clickableMod = mod.clickable(onClick = onClick)
                // Reuses the same label resource as the TextAction in id 17, so both show the same
                // wording in different styles.
                val lbl = stringResource(2131951790, c)
                // The link style comes from the LocalContentStyle composition local. A change
                // there recomposes this branch.
                val style = c.consume(LocalContentStyle).linkStyle
                // Drawn in Palette.linkColor with TextAlign.End, so the label sits at the trailing
                // edge of the full-width row.
                BasicText(
                    lbl, clickableMod, Palette.linkColor, 0L, null, null, null, 0L, null, TextAlign.End, 0L, 0, false,
                    0, 0, null, style, c, 384, 0, 65016,
                )
                c.endNode()
            }
            Unit
        }

        // Id 20: a circular floating button tagged "floatingActionButtonAdd" that shows
        // FabIcon.content. Its click is a CallbackWrapper built from callback and 19.
        20 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val mod = Modifier.testTag("floatingActionButtonAdd")
                val shape = CircleShape
                c.startReplaceGroup(992243025)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = CallbackWrapper(callback, 19)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                // Unlike the text buttons, FloatingButton takes onClick as its first argument,
                // followed by the modifier and the shape.
                FloatingButton(onClick, mod, shape, 0L, 0L, null, null, FabIcon.content, c, 12582912, 120)
            }
            Unit
        }

        // Id 21: a text button whose click is a CallbackWrapper built from callback and 20.
        21 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val lbl = stringResource(2131952732, c)
                c.startReplaceGroup(-1280975400)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = CallbackWrapper(callback, 20)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                SdkUtils.textButton(null, lbl, null, null, null, false, null, 0L, onClick, c, 0, 253)
            }
            Unit
        }

        // Id 22: a text button whose click is a CallbackWrapper built from callback and 24.
        22 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val lbl = stringResource(2131952751, c)
                c.startReplaceGroup(-1848755426)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = CallbackWrapper(callback, 24)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                SdkUtils.textButton(null, lbl, null, null, null, false, null, 0L, onClick, c, 0, 253)
            }
            Unit
        }

        // Id 23: a Card with no label that shows ToolbarIcons.content. Its click is a remembered
        // CallbackWrapper built from callback and 26.
        23 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                c.startReplaceGroup(1669548719)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = CallbackWrapper(callback, 26)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                Card(onClick, d_2.r(Modifier, null, 3), false, null, null, ToolbarIcons.content, c, 196656, 28)
            }
            Unit
        }

        // Id 24: a Card showing ComposableSingletons.iconContent. It has no remember group, so
        // callback itself is handed to Card as the click, with no wrapper object in between.
        24 -> {
            val c = p1 as Composer
            if ((p2 as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                // The modifier is built by d_2.b with 1.0f. The other Card branch, id 23, uses
                // d_2.r instead.
                val mod = d_2.b(Modifier, 1.0f)
                val content = ComposableSingletons.iconContent
                Card(callback, mod, false, null, null, content, c, 196656, 28)
            }
            Unit
        }

        // Id 25: a top bar titled with a string resource. Its click is an OptionalCallbackInvoker
        // built from callback and 0.
        25 -> {
            val c = p1 as Composer
            // The operand order is swapped, but the meaning matches the other branches. Infix
            // "and" binds tighter than "==", so this reads (3 and changed) == 2.
            if (3 and (p2 as Number).toInt() == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val lbl = stringResource(2131952687, c)
                c.startReplaceGroup(-1867994157)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = OptionalCallbackInvoker(callback, 0)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                TopBar(lbl, null, onClick, c, 0, 2)
            }
            Unit
        }

        // Ids 26 to 28 delegate to the private helpers above. Each helper takes the same two raw
        // arguments and returns Unit, which becomes the value of invoke.
        26 -> {
            buildUseCouponButton(p1, p2)
        }

        27 -> {
            buildConfirmDialog(p1, p2)
        }

        28 -> {
            buildDismissDialog(p1, p2)
        }

        else -> {
            // Any id outside 0 to 28: a text button whose click is an OptionalCallbackInvoker
            // built from callback and 10.
            val c = p1 as Composer
            if (3 and (p2 as Number).toInt() == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val lbl = stringResource(2131952103, c)
                // This fallback owns its group key, so an unexpected id still produces a
                // well-formed group rather than reusing another branch's slots.
                c.startReplaceGroup(456789666)
                val changed = c.changed(callback)
                var remembered = c.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = OptionalCallbackInvoker(callback, 10)
                    c.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                c.endReplaceGroup()
                SdkUtils.textButton(null, lbl, null, null, null, false, null, 0L, onClick, c, 0, 253)
            }
            Unit
        }
    }
}
