package app.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.content.LocalConfigurationKey
import app.layout.LayoutFactory
import app.res.DimensionResources
import app.shape.PathFactory

@Composable
fun AnimatedVisibilityScope.VisibilityContent() {
    // Modifier order matters: height is fixed at 2dp first, so the padding after it is taken from
    // inside those 2dp and the background fills only what remains.
    LayoutFactory.Container(
        Modifier.height(2.dp)
            .fillMaxWidth(1.0f)
            .padding(vertical = DimensionResources.dimension(R.dimen.padding_medium))
            .background(LocalConfigurationKey.current.dividerColor, PathFactory.shape)
    )
}
