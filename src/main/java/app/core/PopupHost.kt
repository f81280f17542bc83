/*
 * Shows composable content in a popup window tied to the calling composition. showPopup reads the
 * current view, density and layout direction, and builds one PopupLayout through
 * rememberPopupLayout. It shows that layout while it stays in the composition, dismisses it when
 * it leaves, and forwards changed callbacks and properties after each recomposition.
 * showContentBox lays its children out with PopupMeasurePolicy.
 */
package app.core

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupProperties
import java.util.UUID

object PopupHost {

    @Composable
    fun showPopup(
        onDismissRequest: () -> Unit,
        properties: PopupProperties = PopupProperties(),
        content: @Composable () -> Unit
    ) {
        val view = LocalView.current
        val density = LocalDensity.current
        val layoutDirection = LocalLayoutDirection.current
        val composition = rememberCompositionContext()
        // Wrapped as updated state so the layout keeps calling the newest content lambda without
        // being rebuilt when the lambda changes.
        val currentContent by rememberUpdatedState(content)
        // Saved across recreation, so the popup keeps one id for as long as its state is restored.
        val popupId = rememberSaveable { UUID.randomUUID() }

        val popupLayout = rememberPopupLayout(
            onDismissRequest = onDismissRequest,
            properties = properties,
            composableContext = composition,
            view = view,
            density = density,
            layoutDirection = layoutDirection,
            content = { currentContent() },
            popupId = popupId
        )

        // Keyed on the layout, so a new layout from a changed view or density first disposes and
        // dismisses the old one, then shows the new one.
        DisposableEffect(popupLayout) {
            popupLayout.show()

            onDispose {
                popupLayout.disposeComposition()
                popupLayout.dismiss()
            }
        }

        // remember captured only the first dismiss callback, properties and layout direction, so
        // each committed recomposition pushes the current ones.
        SideEffect {
            popupLayout.updateParameters(
                onDismissRequest = onDismissRequest,
                properties = properties,
                layoutDirection = layoutDirection
            )
        }
    }

    @Composable
    fun showContentBox(modifier: Modifier, content: @Composable () -> Unit) {
        Layout(content = content, modifier = modifier, measurePolicy = PopupMeasurePolicy)
    }

    @Composable
    private fun rememberPopupLayout(
        onDismissRequest: () -> Unit,
        properties: PopupProperties = PopupProperties(),
        composableContext: CompositionContext,
        view: View,
        density: Density,
        layoutDirection: LayoutDirection,
        content: @Composable () -> Unit,
        popupId: UUID
    ): PopupLayout = remember(view, density) {
        // Rebuilt only when view or density changes; the other arguments reach an existing layout
        // through updateParameters instead.
        PopupLayout(
            onDismissRequest = onDismissRequest,
            properties = properties,
            view = view,
            layoutDirection = layoutDirection,
            density = density,
            popupId = popupId
        ).apply {
            // Attach the inner view to the parent composition and compose the content right away
            contentView.setParentCompositionContext(composableContext)
            contentView.content = content
            contentView.shouldCreateCompositionOnAttachedToWindow = true
            contentView.createComposition()
        }
    }
}
