package app.core

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

@Composable
fun TicketNavigationContent(onNavigationBackClicked: () -> Unit, onTicketClicked: () -> Unit, onQrCodeClicked: () -> Unit) {
    // The padding from Scaffold is passed to the body, so the content starts below the top bar.
    Scaffold(
        topBar = { TicketNavigationTopBar(onNavigationBackClicked = onNavigationBackClicked) },
        content = { paddingValues ->
            TicketNavigationBody(
                paddingValues = paddingValues,
                onTicketClicked = onTicketClicked,
                onQrCodeClicked = onQrCodeClicked
            )
        }
    )
}
