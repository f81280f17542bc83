/*
 * Supplies two composable slot lambdas: a download icon tinted with the theme's primary colour,
 * and an empty-state block with a faded image and a caption under it, both centred horizontally.
 */
package app.useractivity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.secondaryTextColor

internal val downloadHistoryIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_download),
        contentDescription = "Download History",
        tint = MaterialTheme.colorScheme.primary,
    )
}

/**
 * A vertical bias of -0.2 puts 40% of the free space above the column instead of 50%, so with
 * 100dp spare, 40dp sit above and 60dp below.
 */
internal val emptyActivityPlaceholder: @Composable () -> Unit = {
    // Places the content slightly above the vertical center
    Column(
        verticalArrangement = Arrangement.aligned(BiasAlignment.Vertical(-0.2f)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The width is a quarter of what is available, and aspectRatio(1f) makes the height match
        // it, so the image stays square. Alpha 0.5 draws it at half opacity, and the null
        // contentDescription leaves it out of accessibility services.
        Image(
            painter = painterResource(2131230984),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(0.25f).wrapContentHeight().aspectRatio(1f),
            alpha = 0.5f,
        )
        Text(
            text = stringResource(2131952810),
            modifier = Modifier.padding(top = dimensionResource(R.dimen.dimen_12dp)),
            color = secondaryTextColor(),
            style = MaterialTheme.typography.displayMedium,
        )
    }
}
