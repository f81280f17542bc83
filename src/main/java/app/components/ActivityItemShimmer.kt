package app.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.shimmerEffect

/**
 * The loading stand-in of one activity card: shimmering bars where the title and status, the
 * details and the action row will be.
 */
@Composable
fun ActivityItemShimmer() {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Spacer(modifier = Modifier.fillMaxWidth(0.6f).height(20.dp).shimmerEffect())
        Spacer(modifier = Modifier.height(12.dp))
        Spacer(modifier = Modifier.fillMaxWidth().height(14.dp).shimmerEffect())
        Spacer(modifier = Modifier.height(8.dp))
        Spacer(modifier = Modifier.fillMaxWidth(0.8f).height(14.dp).shimmerEffect())
        Spacer(modifier = Modifier.height(16.dp))
        Spacer(modifier = Modifier.fillMaxWidth().height(48.dp).shimmerEffect())
    }
}
