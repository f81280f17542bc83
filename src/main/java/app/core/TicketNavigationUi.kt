/*
 * Builds a ticket navigation screen as a Scaffold with a top bar that has back navigation and a
 * body with two buttons. Each button and the back action only forward the click to a callback from
 * the caller, so all navigation is decided outside this file.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Passes the Scaffold's content padding to the body so that the buttons are laid out below the top
 * bar and not underneath it.
 */
@Composable
fun TicketNavigationContent(onNavigationBackClicked: () -> Unit, onTicketClicked: () -> Unit, onQrCodeClicked: () -> Unit) {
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

@Composable
fun TicketNavigationTopBar(onNavigationBackClicked: () -> Unit) {
    TopBar(title = stringResource(R.string.ticket_navigation_title), onNavigationBackClick = onNavigationBackClicked)
}

/** The two ways on from here: the ticket itself, or its QR code. */
@Composable
fun TicketNavigationBody(paddingValues: PaddingValues, onTicketClicked: () -> Unit, onQrCodeClicked: () -> Unit) {
    // The Scaffold insets are applied first and a fixed 16dp inner margin after them, and spacedBy
    // puts 8dp between the two buttons.
    Column(
        modifier = Modifier.padding(paddingValues).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Both buttons fill the width, so they line up as two full-width choices stacked one above
        // the other.
        OutlinedButton(onClick = onTicketClicked, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.ticket_navigation_ticket))
        }
        OutlinedButton(onClick = onQrCodeClicked, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.ticket_navigation_qr_code))
        }
    }
}
