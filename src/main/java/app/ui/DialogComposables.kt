@file:JvmName("DialogComposables")
@file:JvmMultifileClass

package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.compose.ui.window.Dialog
import androidx.compose.material3.Card
import androidx.compose.runtime.currentComposer
import app.home.PromotionDialogLambda

@Composable
fun showConfirmDialog(
    message: String,
    visible: Boolean,
    showAgain: Boolean,
    onDismiss: () -> Unit
    ) {
    // When visible is false, nothing is composed, so the popup leaves composition entirely.
    if (visible) {
        Dialog(
            onDismissRequest = onDismiss,
            content = { PromotionDialogLambda(message, onDismiss).invoke(currentComposer, 0) },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                securePolicy = SecureFlagPolicy.Inherit,
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = true
            )
        )
    }
}

/**
 * The card of the promotion pop-up: the promotion's picture ([imageUrl], PromotionDialogLambda's first
 * form), a tap on it running [onClick].
 */
@Composable
fun PromotionDialog(imageUrl: String, onClick: () -> Unit) {
    Card { PromotionDialogLambda(onClick, imageUrl).invoke(currentComposer, 0) }
}

/** Modifier.clickable with its defaults, for the Java compiled form (its JVM name is mangled). */
fun clickableModifier(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
