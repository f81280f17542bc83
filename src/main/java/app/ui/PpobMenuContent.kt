/*
 * Draws a menu screen in Compose: a scaffold passes back, share and history actions to its top
 * bar, and the menu state, padding, refresh and item taps to its body. Each item is a tappable
 * column, a 40dp icon over a centered title, that reports its own model when tapped. A shimmer
 * placeholder repeats two sections, each a short bar above a row of five 40dp boxes sized like the
 * item icons.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import coil.compose.AsyncImage
import app.theme.AppTextStyles
import app.melsato.ui.PpobMenuUiState
import app.melsato.ui.PpobModel
import app.compose.shimmerEffect

@Composable
fun PpobMenuScreen(
    ppobMenuUiState: PpobMenuUiState,
    onNavigationBackClick: () -> Unit,
    onItemMenuClick: (PpobModel) -> Unit,
    onShareClick: () -> Unit,
    onHistoryClick: () -> Unit,
    onRefresh: () -> Unit
) {
    Scaffold(
        topBar = {
            PpobMenuTopBar(onNavigationBackClick, onShareClick, onHistoryClick)
        },
        content = { innerPadding ->
            PpobMenuBody(ppobMenuUiState, innerPadding, onRefresh, onItemMenuClick)
        }
    )
}

@Composable
fun PpobMenuItem(
    modifier: Modifier,
    ppobModel: PpobModel,
    onItemMenuClick: (PpobModel) -> Unit
) {
    // The caller's modifier comes before clickable, so any padding it sets lies outside the tap
    // area, while any size it sets bounds that area.
    Column(
        modifier = modifier.clickable(
            onClick = {
                onItemMenuClick(ppobModel)
            }
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // ContentScale.Inside only scales an icon down to fit the 40dp square; smaller icons keep
        // their own size, centered.
        AsyncImage(
            model = ppobModel.icon,
            contentDescription = "",
            modifier = Modifier.size(40.dp, 40.dp),
            contentScale = ContentScale.Inside
        )
        Spacer(Modifier.height(dimensionResource(id = R.dimen.app_margin_4dp)))
        Text(
            text = ppobModel.title,
            textAlign = TextAlign.Center,
            style = AppTextStyles.subtitleStyle()
        )
    }
}

@Composable
fun LoadingPlaceholder() {
    // This 16dp padding narrows the width that the fillMaxWidth fractions below are measured
    // against.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(id = R.dimen.app_margin_16dp))
    ) {
        for (rows in 0 until 2) {
            // A quarter of the padded width, e.g. 82dp on a 360dp screen: 360 minus 32 of padding
            // is 328, times 0.25.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.25f)
                    .height(8.dp)
                    .shimmerEffect()
            )
            // SpaceBetween pins the first and last box to the row edges and splits the leftover
            // width into four equal gaps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(id = R.dimen.app_margin_12dp),
                        bottom = dimensionResource(id = 2131165764)
                    ),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                for (column in 0 until 5) {
                    Box(
                        modifier = Modifier
                            .width(40.dp)
                            .height(40.dp)
                            .shimmerEffect()
                    )
                }
            }
        }
    }
}
