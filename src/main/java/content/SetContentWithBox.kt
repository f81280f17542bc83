package content

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.startup.Button2

/** Sets this activity's content: [content] in a box that fills the window, under the app theme. */
fun ComponentActivity.setContentWithBox(content: @Composable BoxScope.() -> Unit) {
    setContent {
        Button2.AppTheme {
            Box(modifier = Modifier.fillMaxSize(), content = content)
        }
    }
}
