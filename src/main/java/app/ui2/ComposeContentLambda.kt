package app.ui2

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import app.screen.support.OptionalCallbackInvoker
import app.startup.Button2
import app.theme.DesignTokens
import callbacks.IndexedCallback
import composable.ComposableLambdas
import graphics.ColorState
import helpers.ToStringHelper
import image.TestTagModifier
import material.BarDefaults
import app.compose.content.BasicText
import app.compose.content.LocalConfigurationKey
import app.compose.content.LocalContentStyle
import app.compose.content.LocalContentStyleKey
import material.Surface2
import app.compose.content.ThemeColors
import node.ComposeUiNodeSetters
import res.DimensionResources
import res.IconResources
import rowlayout.Alignments
import rowlayout.BoxKt
import rowlayout.BoxScope
import runtime.ComposeUtils
import runtime.Composer
import runtime.ComposerConstants
import app.onboarding.OnboardingScreens
import style.ColorProvider
import topbar.TopAppBarTitle
import ui.Alignment
import ui.ModifierCompanion
import ui.ModifierFactory
import walletui.CallbackAdapter

// Composable content shared by several screens; [index] selects the block that is drawn.
class ComposeContentLambda(
    @JvmField val onClick: () -> Unit,
    @JvmField val index: Int,
) : (Composer, Int) -> Unit {
    /**
     * Each index draws a different block, and indices 1 and 9 build a new instance of this class
     * to draw indices 0 and 8 inside a surface. An index outside 0..11 falls through to the else
     * branch, so negative and out-of-range values still draw a title bar and never throw.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val modifier = ModifierCompanion
        val rowScope = BoxScope
        val centerVertically = Alignment.CenterVertically
        val empty = ComposerConstants.Empty
        // Copied into locals so the nested instances built in cases 1 and 9 are created from the
        // same callback this call received.
        val onClick = this.onClick
        val index = this.index
        when (index) {
            0 -> {
                // The body runs unless the low two bits of changed equal 2 and the composer also
                // reports it can skip. Both must hold before the previous output is kept.
                if (changed and 3 != 2 || !composer.isSkipping()) {
                    val string = OnboardingScreens.stringResource(2131951667, composer)
                    Button2.render(
                        TestTagModifier.testTag(
                            d_2.q(d_2.d(a_2.h(modifier, DimensionResources.dimensionResource(2131166022, composer)), 1.0f)),
                            "buttonAgreeLoan"
                        ),
                        string, false, null, 0, 0, this.onClick, composer, 0, 60
                    )
                } else {
                    // When the body is skipped, the composer must still jump past this group so
                    // the next sibling reads its own slots rather than this block's.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (changed and 3 != 2 || !composer.isSkipping()) {
                    // The wrapped content is remembered under a fixed key, so recomposition reuses
                    // it instead of treating each new instance as different content. It draws
                    // index 0 with the same onClick.
                    Surface2.render(
                        null, null, 0L, 0L, 0.0f, 0.0f, null,
                        ComposableLambdas.remember(1230598197, ComposeContentLambda(onClick, 0), composer),
                        composer, 12582912, 127
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if (changed and 3 != 2 || !composer.isSkipping()) {
                    val string = OnboardingScreens.stringResource(2131952534, composer)
                    // The group key is unique to this branch. A callback stored by another index
                    // is therefore never read back as this one's.
                    composer.startReplaceGroup(68520793)
                    val changedInstance = composer.changed(onClick)
                    var value = composer.rememberedValue()
                    // The callback is rebuilt only on first composition (the slot still holds the
                    // empty marker) or when onClick is a different instance. Otherwise the title
                    // bar would keep calling a stale onClick.
                    if (changedInstance || value === empty) {
                        value = OptionalCallbackInvoker(onClick, 11)
                        composer.updateRememberedValue(value)
                    }
                    // The cast holds because this group's slot only ever receives the object
                    // stored just above.
                    val callback = value as () -> Unit
                    // Must pair with the startReplaceGroup above before the title bar emits
                    // anything. Otherwise the title bar's slots would land inside the callback's
                    // group.
                    composer.end(false)
                    TopAppBarTitle.render(null, string, null, null, null, false, null, 0L, callback, composer, 0, 253)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (changed and 3 != 2 || !composer.isSkipping()) {
                    val defaultSize = BarDefaults.defaultSize
                    // A surface colour with alpha 0.0 is fully transparent. The bar therefore
                    // shows whatever lies behind it, while its content is drawn in the white
                    // token.
                    val colors = BarDefaults.colors(
                        ColorState.withAlpha(0.0f, (composer.consume(LocalConfigurationKey.local) as ThemeColors).surface),
                        composer
                    )
                    val f2 = DesignTokens.colorWhite
                    composer.startReplaceGroup(116565428)
                    val changedInstance = composer.changed(onClick)
                    var value = composer.rememberedValue()
                    if (changedInstance || value === empty) {
                        value = OptionalCallbackInvoker(onClick, 16)
                        composer.updateRememberedValue(value)
                    }
                    val callback = value as () -> Unit
                    composer.end(false)
                    // The empty title leaves only the navigation action, which is wired to the
                    // remembered callback.
                    TopAppBarTitle.render(null, "", null, colors, null, false, null, f2, callback, composer, 48, 117)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if (changed and 3 != 2 || !composer.isSkipping()) {
                    val string = OnboardingScreens.stringResource(2131952529, composer)
                    composer.startReplaceGroup(77643509)
                    val changedInstance = composer.changed(onClick)
                    var value = composer.rememberedValue()
                    if (changedInstance || value === empty) {
                        value = OptionalCallbackInvoker(onClick, 19)
                        composer.updateRememberedValue(value)
                    }
                    val callback = value as () -> Unit
                    composer.end(false)
                    TopAppBarTitle.render(null, string, null, null, null, false, null, 0L, callback, composer, 0, 253)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                if (changed and 3 != 2 || !composer.isSkipping()) {
                    val base = ModifierCompanion
                    // The whole row is clickable and calls onClick directly, with no remembered
                    // wrapper. The test tag is attached to the outermost modifier, so a test that
                    // finds it clicks the full row.
                    val q = TestTagModifier.testTag(
                        androidx.compose.foundation.d_2.b(d_2.e(d_2.d(base, 1.0f), 56f), true, null, onClick, 6),
                        "rowDeleteAccount"
                    )
                    val measurePolicy = BoxKt.rowMeasurePolicy(Alignments.Start, Alignment.Top, composer, 0)
                    val g2 = composer.compoundKeyHash
                    val compositionLocals = composer.currentCompositionLocalMap()
                    val materialize = ModifierFactory.materializeModifier(composer, q)
                    val factory = ComposeUiNodeSetters.nodeConstructor
                    // Emit the row node, reusing an existing one when not inserting.
                    composer.startReusableNode()
                    // The node is only constructed on first insertion. On later passes the
                    // existing node is reused and only the setters below update it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Setters run after the node exists and before any child is emitted, so the
                    // children are laid out with this row's measure policy and locals.
                    ComposeUtils.setValue(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.setValue(composer, compositionLocals, ComposeUiNodeSetters.setCompositionLocals)
                    val setResolvedIndices = ComposeUiNodeSetters.setCompositeKeyHash
                    // The key hash is written when the node is new or the stored value no longer
                    // equals the current compound hash. This avoids a redundant write on every
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != g2) {
                        ToStringHelper.applyCompositeKeyHash(g2, composer, g2, setResolvedIndices)
                    }
                    // The modifier is applied last among the setters. It was materialized earlier
                    // against this composer's current locals.
                    ComposeUtils.setValue(composer, materialize, ComposeUiNodeSetters.setModifier)
                    // Children from here to end(true) become children of the row node: leading
                    // icon, title text, trailing icon, in that order.
                    val painter = IconResources.painterResource(2131231197, composer, 0)
                    val iconModifier = a_2.l(base, DimensionResources.dimensionResource(2131166022, composer), 0.0f, 0.0f, 0.0f, 14)
                    val iconSize = 24f
                    TestTagModifier.image(
                        painter, null,
                        rowScope.align(d_2.e(d_2.o(iconModifier, iconSize), iconSize), centerVertically),
                        null, null, 0.0f, null, composer, 48, 120
                    )
                    val string = OnboardingScreens.stringResource(2131951890, composer)
                    val f3 = (composer.consume(LocalContentStyleKey.local) as LocalContentStyle).titleStyle
                    // The text has weight 1.0 and is the only weighted child, so it takes the
                    // space left between the two fixed-size icons.
                    BasicText.render(
                        string,
                        rowScope.align(
                            d_2.q(
                                d_2.d(
                                    rowScope.weight(
                                        a_2.l(base, DimensionResources.dimensionResource(2131166021, composer), 0.0f, 0.0f, 0.0f, 14),
                                        1.0f, false
                                    ),
                                    1.0f
                                )
                            ),
                            centerVertically
                        ),
                        (composer.consume(LocalConfigurationKey.local) as ThemeColors).primary,
                        0L, null, null, null, 0L, null, ColorProvider(5), 0L, 0, false, 0,
                        0, null, f3, composer, 0, 0, 65016
                    )
                    TestTagModifier.image(
                        IconResources.painterResource(2131230966, composer, 0), null,
                        rowScope.align(
                            d_2.r(
                                d_2.o(a_2.l(base, 0.0f, 0.0f, DimensionResources.dimensionResource(2131166022, composer), 0.0f, 11), 6f),
                                null, 3
                            ),
                            centerVertically
                        ),
                        null, null, 0.0f, null, composer, 48, 120
                    )
                    // Closes the node opened by startReusableNode. The true flag marks it as a
                    // node group rather than a plain group.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                if (changed and 3 != 2 || !composer.isSkipping()) {
                    val string = OnboardingScreens.stringResource(2131951913, composer)
                    composer.startReplaceGroup(681825484)
                    val changedInstance = composer.changed(onClick)
                    var value = composer.rememberedValue()
                    if (changedInstance || value === empty) {
                        value = OptionalCallbackInvoker(onClick, 22)
                        composer.updateRememberedValue(value)
                    }
                    val callback = value as () -> Unit
                    composer.end(false)
                    TopAppBarTitle.render(null, string, null, null, null, false, null, 0L, callback, composer, 0, 253)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                if (changed and 3 != 2 || !composer.isSkipping()) {
                    composer.startReplaceGroup(-647564753)
                    val changedInstance = composer.changed(onClick)
                    var value = composer.rememberedValue()
                    if (changedInstance || value === empty) {
                        value = IndexedCallback(onClick, 28)
                        composer.updateRememberedValue(value)
                    }
                    val callback = value as () -> Unit
                    composer.end(false)
                    // This title is a literal rather than a string resource, so it does not change
                    // with the device language. The extra changed flag passed here differs from
                    // the other title bars.
                    TopAppBarTitle.render(null, "Activate OVO", null, null, null, false, null, 0L, callback, composer, 48, 253)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                if (changed and 3 != 2 || !composer.isSkipping()) {
                    val q4 = a_2.h(d_2.d(modifier, 1.0f), DimensionResources.dimensionResource(2131166022, composer))
                    val string = OnboardingScreens.stringResource(2131951859, composer)
                    composer.startReplaceGroup(1765523035)
                    val changedInstance = composer.changed(onClick)
                    var value = composer.rememberedValue()
                    if (changedInstance || value === empty) {
                        value = IndexedCallback(onClick, 29)
                        composer.updateRememberedValue(value)
                    }
                    val callback = value as () -> Unit
                    composer.end(false)
                    Button2.render(q4, string, false, null, 0, 0, callback, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                if (changed and 3 != 2 || !composer.isSkipping()) {
                    // Same pattern as case 1, but it wraps index 8, so the full-width button sits
                    // inside a surface.
                    Surface2.render(
                        null, null, 0L, 0L, 0.0f, 0.0f, null,
                        ComposableLambdas.remember(-570433576, ComposeContentLambda(onClick, 8), composer),
                        composer, 12582912, 127
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                if (changed and 3 != 2 || !composer.isSkipping()) {
                    val string = OnboardingScreens.stringResource(2131952679, composer)
                    composer.startReplaceGroup(-760365397)
                    val changedInstance = composer.changed(onClick)
                    var value = composer.rememberedValue()
                    if (changedInstance || value === empty) {
                        value = CallbackAdapter(onClick, 8)
                        composer.updateRememberedValue(value)
                    }
                    val callback = value as () -> Unit
                    composer.end(false)
                    TopAppBarTitle.render(null, string, null, null, null, false, null, 0L, callback, composer, 0, 253)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                if (changed and 3 != 2 || !composer.isSkipping()) {
                    val base = ModifierCompanion
                    val m2_2 = d_2.q(d_2.d(base, 1.0f))
                    composer.startReplaceGroup(-1143375893)
                    val changedInstance = composer.changed(onClick)
                    var value = composer.rememberedValue()
                    if (changedInstance || value === empty) {
                        value = CallbackAdapter(onClick, 15)
                        composer.updateRememberedValue(value)
                    }
                    val callback = value as () -> Unit
                    composer.end(false)
                    // Unlike case 5, the row's click goes through the remembered callback. A new
                    // wrapper is therefore only built when onClick changes.
                    val b2 = androidx.compose.foundation.d_2.b(m2_2, false, null, callback, 7)
                    val measurePolicy = BoxKt.rowMeasurePolicy(Alignments.Start, centerVertically, composer, 48)
                    val g2 = composer.compoundKeyHash
                    val compositionLocals = composer.currentCompositionLocalMap()
                    val materialize = ModifierFactory.materializeModifier(composer, b2)
                    val factory = ComposeUiNodeSetters.nodeConstructor
                    // Emit the row node, reusing an existing one when not inserting.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.setValue(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.setValue(composer, compositionLocals, ComposeUiNodeSetters.setCompositionLocals)
                    val setResolvedIndices2 = ComposeUiNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != g2) {
                        ToStringHelper.applyCompositeKeyHash(g2, composer, g2, setResolvedIndices2)
                    }
                    ComposeUtils.setValue(composer, materialize, ComposeUiNodeSetters.setModifier)
                    TestTagModifier.image(
                        IconResources.painterResource(2131231035, composer, 0), null,
                        d_2.l(
                            a_2.l(
                                a_2.j(base, 0.0f, DimensionResources.dimensionResource(2131166022, composer), 1),
                                DimensionResources.dimensionResource(2131166022, composer), 0.0f, 0.0f, 0.0f, 14
                            ),
                            24f
                        ),
                        null, null, 0.0f, null, composer, 48, 120
                    )
                    // The weighted text fills the width between the leading and trailing icons,
                    // which keeps the trailing icon at the row's end.
                    val q3 = a_2.l(
                        rowScope.weight(base, 1.0f, true),
                        DimensionResources.dimensionResource(2131166021, composer), 0.0f, 0.0f, 0.0f, 14
                    )
                    val string = OnboardingScreens.stringResource(2131952589, composer)
                    val f4 = (composer.consume(LocalContentStyleKey.local) as LocalContentStyle).titleStyle
                    BasicText.render(
                        string, q3,
                        (composer.consume(LocalConfigurationKey.local) as ThemeColors).primary,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, f4, composer, 0, 0, 65528
                    )
                    val q5 = d_2.o(
                        a_2.l(
                            base,
                            DimensionResources.dimensionResource(2131166027, composer), 0.0f,
                            DimensionResources.dimensionResource(2131166022, composer), 0.0f, 10
                        ),
                        6f
                    )
                    TestTagModifier.image(
                        IconResources.painterResource(2131230966, composer, 0), null, q5,
                        null, null, 0.0f, null, composer, 48, 120
                    )
                    // Closes the row node. The three children above must all be emitted before
                    // this call.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Reached for index 12 and for every value not matched above.
                if (changed and 3 != 2 || !composer.isSkipping()) {
                    val string = OnboardingScreens.stringResource(2131952503, composer)
                    composer.startReplaceGroup(16318402)
                    val changedInstance = composer.changed(onClick)
                    var value = composer.rememberedValue()
                    if (changedInstance || value === empty) {
                        value = CallbackAdapter(onClick, 17)
                        composer.updateRememberedValue(value)
                    }
                    val callback = value as () -> Unit
                    composer.end(false)
                    TopAppBarTitle.render(null, string, null, null, null, false, null, 0L, callback, composer, 0, 253)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
