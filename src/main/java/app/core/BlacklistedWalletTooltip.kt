package app.core

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The tooltip of a blacklisted wallet row: why the wallet cannot be chosen. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TooltipScope.BlacklistedWalletTooltip() {
    PlainTooltip {
        Text(text = stringResource(R.string.blacklisted_wallet_tooltip))
    }
}

/** The info mark on a blacklisted wallet row; a tap shows the tooltip, another tap hides it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BlacklistedWalletTooltipAnchor(scope: CoroutineScope, tooltipState: TooltipState) {
    IconButton(
        onClick = { if (tooltipState.isVisible) tooltipState.dismiss() else scope.launch { tooltipState.show() } },
        modifier = Modifier.size(20.dp)
    ) {
        Icon(imageVector = Icons.Outlined.Info, contentDescription = "Blacklisted wallet info")
    }
}
