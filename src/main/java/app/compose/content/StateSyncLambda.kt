/*
 * Runs one of two unrelated callbacks, chosen by kind, and reuses the constructor fields with
 * different types for each. Kind 0 receives a semantics receiver and, for a sheet with several
 * anchors, adds labeled expand, collapse and dismiss actions, each backed by a SheetActionLambda
 * with its own index. Other kinds receive layout coordinates and store them on the text field
 * state. While enabled, they also refresh toolbar and handle visibility, report the focused rect,
 * and push the new layout to the platform input session. The caller must pass field types that
 * match the kind, because every field is cast without a check.
 */
package app.compose.content

import app.compose.input.FieldValue
import app.compose.input.OffsetMap
import app.compose.layout.LayoutCoords
import app.compose.platform.WindowFocusInfoImpl
import app.compose.selection.CoordinatesBounds
import app.compose.selection.SelectionController
import app.compose.semantics.LabeledAction
import app.compose.semantics.SemanticsActionKeys
import app.compose.semantics.SemanticsReceiver
import app.compose.text.HandleMode
import app.compose.text.TextFieldFocus
import app.compose.text.TextFieldStateHolder
import app.compose.textlayout.TextRanges
import app.core.isHandleInBounds
import app.coroutines.ScopeHandle

/**
 * Callback whose body is chosen by [kind]:
 * - 0: adds the sheet's expand, collapse and dismiss semantics actions.
 * - otherwise: records the text field's coordinates and, while [enabled], updates the toolbar,
 *   the handles, the focused rect and the input session's layout.
 */
internal class StateSyncLambda(
    private val state: Any?,
    private val enabled: Boolean,
    private val labelOrWindow: Any?,
    private val labelOrManager: Any?,
    private val labelOrValue: Any?,
    private val scopeOrMapping: Any?,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * The receiver and the Any? fields are cast according to kind; a caller pairing the wrong kind
     * with its arguments fails with ClassCastException at the first mismatched cast.
     */
    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val semantics = receiver as SemanticsReceiver
                val sheetState = state as ModalSheetState
                // Actions are added only when the anchor map has more than one position and the
                // sheet is enabled; with a single anchor nothing is set.
                if ((sheetState.anchoredState.anchors.positions as Map<*, *>).size > 1 && enabled) {
                    val current = sheetState.currentValue
                    val partiallyExpanded = ModalSheetValue.PartiallyExpanded
                    val scope = scopeOrMapping as ScopeHandle
                    val anchoredState = sheetState.anchoredState
                    // From PartiallyExpanded only expand is offered, and from any other value only
                    // collapse, each only when confirmValueChange accepts the target value.
                    if (current == partiallyExpanded) {
                        if (anchoredState.confirmValueChange(ModalSheetValue.Expanded)) {
                            val action = SheetActionLambda(scope, sheetState, 0)
                            semantics.set(
                                SemanticsActionKeys.expand,
                                LabeledAction(labelOrWindow as String, action),
                            )
                        }
                    } else if (anchoredState.confirmValueChange(partiallyExpanded)) {
                        val action = SheetActionLambda(scope, sheetState, 1)
                        semantics.set(
                            SemanticsActionKeys.collapse,
                            LabeledAction(labelOrManager as String, action),
                        )
                    }
                    // Dismiss does not depend on the current value and is added whenever
                    // skipHidden is false.
                    if (!sheetState.skipHidden) {
                        val action = SheetActionLambda(scope, sheetState, 2)
                        semantics.set(
                            SemanticsActionKeys.dismiss,
                            LabeledAction(labelOrValue as String, action),
                        )
                    }
                }
            }

            else -> {
                val coordinates = receiver as LayoutCoords
                val fieldState = state as TextFieldStateHolder
                // Coordinates are stored before the enabled check, so they stay current even when
                // no visual state is updated.
                fieldState.coordinates = coordinates
                val layoutHolder = fieldState.layoutHolder
                if (layoutHolder != null) {
                    layoutHolder.innerCoordinates = coordinates
                }
                if (enabled) {
                    val handleMode = fieldState.handleMode
                    val selectionMode = HandleMode.Selection
                    val manager = labelOrManager as SelectionController
                    val cursorHandleVisible = fieldState.cursorHandleVisible
                    val value = labelOrValue as FieldValue
                    // In selection mode the toolbar is shown only if toolbarVisible is set and the
                    // window is focused. Each selection handle is shown when it lies in bounds,
                    // and the cursor handle flag follows whether the selection is collapsed.
                    if (handleMode == selectionMode) {
                        if (fieldState.toolbarVisible.value && (labelOrWindow as WindowFocusInfoImpl).isFocused()) {
                            manager.showToolbar()
                        } else {
                            manager.hideToolbar()
                        }
                        fieldState.startHandleVisible.value = isHandleInBounds(manager, true)
                        fieldState.endHandleVisible.value = isHandleInBounds(manager, false)
                        cursorHandleVisible.value = TextRanges.isCollapsed(value.selection)
                    } else if (fieldState.handleMode == HandleMode.Cursor) {
                        cursorHandleVisible.value = isHandleInBounds(manager, true)
                    }
                    // The focused rect is reported on every enabled call, whatever the handle
                    // mode.
                    TextFieldFocus.notifyFocusedRect(fieldState, value, scopeOrMapping as OffsetMap)
                    val holder = fieldState.layoutHolder
                    if (holder != null) {
                        val session = fieldState.inputSession
                        // The layout update needs a live session, a focused field, attached inner
                        // coordinates and known decoration coordinates; if any of these is
                        // missing, it is skipped without error.
                        if (session != null && fieldState.isFocused) {
                            val inner = holder.innerCoordinates
                            if (inner != null && inner.isAttached) {
                                val decoration = holder.decorationCoordinates
                                if (decoration != null) {
                                    val toScreen = LayoutCoordinatesLambda(inner, 28)
                                    val innerBounds = CoordinatesBounds.visibleBounds(inner)
                                    // The decoration's bounds are expressed in the inner
                                    // coordinates' space, so both rects handed to the session
                                    // share one frame.
                                    val decorationBounds = inner.boundsOf(decoration, false)
                                    // Only the session that its service currently holds as active
                                    // receives the update, so a replaced session is left
                                    // untouched.
                                    if (session.service.activeSession.get() == session) {
                                        val layoutResult = holder.layoutResult
                                        session.platformSession.updateTextLayout(
                                            labelOrValue as FieldValue,
                                            scopeOrMapping as OffsetMap,
                                            layoutResult,
                                            toScreen,
                                            innerBounds,
                                            decorationBounds,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
