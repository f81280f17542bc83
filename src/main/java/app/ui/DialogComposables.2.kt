/*
 * Full-screen overlay for the QR scan: a centred box, tagged boxWithConstraintQr for tests, that
 * calls onDismiss on a tap anywhere and shows the ComposeBlock built from onDismiss and message;
 * JVM callers reach it through DialogComposables.
 */
@file:JvmName("DialogComposables")
@file:JvmMultifileClass

package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.loyalty.ui.ComposeBlock

@Composable
fun showQrScanOverlay(message: String, onDismiss: () -> Unit) {
    BoxWithConstraints(
        modifier = Modifier
            .testTag("boxWithConstraintQr")
            .fillMaxSize()
            .clickable(onClick = onDismiss),
        contentAlignment = Alignment.Center,
        content = ComposeBlock(23, onDismiss, message)
    )
}
