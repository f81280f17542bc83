/*
 * Draws one of two pieces of composable content, picked by index, by writing nodes directly
 * through the composer. Index 0 builds a column whose first child is a row with a title, an arrow
 * and a remembered toggle callback. A remembered boolean state, read by the arrow and by the list
 * below it, decides whether each task is drawn with an indicator after it. Index 1 draws a single
 * image, dimmed when there are two or more tasks. Every startReusableNode and startReplaceGroup is
 * matched by an end call in nesting order, which keeps the composer's groups aligned.
 */
package app.mission.detail

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.LayoutWeightElement
import app.envconfig.EnvConfigFormItem
import app.loyalty.ToggleExpanded
import app.theme.DesignTokens
import app.core.LoadingIndicator
import components.ReviewTextField
import app.core.TaskScreens
import compose.ComposeUtils
import graphics.BlendFilterFactory
import graphics.ColorConversions
import graphics.ColorFilterHolder
import helpers.ComposerHelpers
import kotlin.jvm.functions.Function3
import layout.Arrangements
import layout.ColumnLayout
import layout.RowLayout
import material.AppTypography
import material.ColorsLocal
import material.Texts
import app.compose.content.ThemeColors
import material.TypographyLocal
import app.common.util.SdkUtils
import node.NodeSetters
import res.DimensionResources
import res.IconResources
import resources.StringResources
import runtime.Composer
import runtime.ComposerConstants
import runtime.MutableState
import runtime.RuntimeFunctions
import runtime.RuntimeObjects
import scale.ColorPalette
import spacing.Spacers
import text.KeyboardOptions
import ui.Alignment
import ui.ComposedModifiers
import ui.Modifier

/**
 * Composable content selected by [index]: 0 renders the expandable task list of a mission card,
 * 1 renders the card image.
 */
class MissionDetailsLambda(
    val index: Int,
    val tasks: List<*>,
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Only p2, the composer, and p3, the change flags, are read; p1 is ignored. An index other
     * than 0 or 1 draws nothing, and Unit is always returned.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (index) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When bits 0x11 of the flags equal 16 and the composer reports it may skip, the
                // previous output is kept and nothing below runs.
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.INSTANCE
                    // The column node is built in a fixed order. Measure policy, locals and
                    // modifier are computed first, then a node is created on first insertion or
                    // reused otherwise, and then policy, locals, key hash and modifier are written
                    // into it.
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHash
                    val columnLocals = composer.currentCompositionLocals()
                    val columnModifier = ComposedModifiers.materialize(composer, modifier)
                    val nodeFactory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    RuntimeFunctions.update(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.setCompositionLocals
                    RuntimeFunctions.update(composer, columnLocals, setLocals)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    // The key hash is written only on insertion or when it differs from the
                    // remembered one, which skips redundant updates.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposerHelpers.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    RuntimeFunctions.update(composer, columnModifier, setModifier)

                    // Remembered expansion flag, expanded by default.
                    composer.startReplaceGroup(-1117063055)
                    // The empty sentinel appears only when the slot has no value yet, so the state
                    // is created once and reused by later recompositions.
                    var expandedState: Any? = composer.rememberedValue()
                    val empty = ComposerConstants.empty
                    if (expandedState === empty) {
                        expandedState = RuntimeFunctions.mutableStateOf(true, RuntimeObjects.structuralPolicy)
                        composer.updateRememberedValue(expandedState)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val expanded = expandedState as MutableState<Boolean>
                    // Closes the replace group; each group start needs exactly one matching end.
                    composer.end(false)

                    val rowBaseModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                    composer.startReplaceGroup(-1117056979)
                    // The callback is remembered the same way, so one instance built around the
                    // expansion state is reused. It goes into the row's modifier chain, which is
                    // tagged for tests.
                    var toggle: Any? = composer.rememberedValue()
                    if (toggle === empty) {
                        toggle = ToggleExpanded(expanded, 1)
                        composer.updateRememberedValue(toggle)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onToggle = toggle as () -> Unit
                    composer.end(false)
                    val rowModifier = ComposeUtils.testTag(
                        androidx.compose.foundation.d_2.b(rowBaseModifier, false, null, onToggle, 7),
                        "RowMissionDetailsExpandableSection"
                    )

                    val centerVertically = Alignment.CenterVertically
                    // Row children start at the start edge and are centred vertically.
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.start, centerVertically, composer, 48)
                    val rowKeyHash = composer.compositeKeyHash
                    val rowLocals = composer.currentCompositionLocals()
                    val rowMaterializedModifier = ComposedModifiers.materialize(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeFunctions.update(composer, rowPolicy, setMeasurePolicy)
                    RuntimeFunctions.update(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ComposerHelpers.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    RuntimeFunctions.update(composer, rowMaterializedModifier, setModifier)

                    val title = StringResources.stringResource(2131952300, composer)
                    val titleStyle = (composer.consume(TypographyLocal.key) as AppTypography).headerStyle
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // Weight 1 with fill lets the title take the row's leftover width, so the
                    // arrow and spacer after it keep their natural size.
                    val titleModifier = androidx.compose.foundation.layout.a_2.h(
                        LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true),
                        DimensionResources.dimensionResource(2131166022, composer)
                    )
                    Texts.BasicText(
                        title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 65532
                    )
                    // The arrow drawable follows the expansion flag, so toggling the state changes
                    // the icon on the next recomposition.
                    val arrowIcon = IconResources.painterResource(
                        if (expanded.value) 2131230969 else 2131230968,
                        composer,
                        0
                    )
                    val tint = (composer.consume(ColorsLocal.key) as ThemeColors).textPrimary
                    // The arrow is tinted with the theme's primary text colour. API 29 and later
                    // build the filter through BlendFilterFactory, and older versions use
                    // PorterDuffColorFilter with the tint's ARGB value and the same mode 5
                    // converted.
                    ComposeUtils.Image(
                        arrowIcon, null, null, null, null, 0.0f,
                        ColorFilterHolder(
                            tint, 5,
                            if (Build.VERSION.SDK_INT >= 29) BlendFilterFactory.INSTANCE.create(tint, 5)
                            else PorterDuffColorFilter(
                                ColorConversions.toArgb(tint),
                                ColorConversions.toPorterDuffMode(5)
                            )
                        ),
                        composer, 48, 60
                    )
                    Spacers.spacer(2131166022, composer, modifier, composer)
                    // Closes the row node opened above.
                    composer.end(true)

                    composer.startReplaceGroup(-1117022334)
                    // Tasks are drawn only while expanded, and each item is followed by an
                    // indicator whose style and colour mark whether it is the last one. With three
                    // tasks, positions 0 and 1 get style 1 and red, and position 2 gets style 2
                    // and orange. An empty list draws nothing, and an element that is not a
                    // MissionTaskModel fails the cast.
                    if (expanded.value) {
                        tasks.forEachIndexed { position, task ->
                            TaskScreens.taskListItem(position, task as MissionTaskModel, composer, 0)
                            val isLast = position == tasks.size - 1
                            LoadingIndicator.draw(
                                null,
                                if (isLast) 2 else 1,
                                if (isLast) DesignTokens.colorOrange else DesignTokens.colorRed,
                                null,
                                composer,
                                0,
                                9
                            )
                        }
                    }
                    composer.end(false)
                    // Closes the column node, balancing the first startReusableNode.
                    composer.end(true)
                }
            }
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Image alpha depends on task count: zero or one task keeps it fully opaque at
                    // 1.0, and two or more dim it to 0.2.
                    val modifier = SdkUtils.alpha(
                        androidx.compose.foundation.layout.d_2.c(Modifier.INSTANCE, 1.0f),
                        if (tasks.size >= 2) 0.2f else 1.0f
                    )
                    val contentScale = ColorPalette.contentScale
                    // The image has no content description and uses the palette's content scale.
                    ComposeUtils.Image(
                        IconResources.painterResource(2131231132, composer, 0),
                        null, modifier, null, contentScale, 0.0f, null, composer, 24624, 104
                    )
                }
            }
        }
        return Unit
    }
}
