/*
 * Provides two centered 24 dp icons that fill whatever space the parent column gives them. One
 * variant sits on a solid colored rectangle and the other has no background. Each draws a
 * different drawable resource.
 */
package login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * fillMaxSize takes all the space the calling column allows, so the caller sets the card's size
 * and the icon stays 24 dp in the middle.
 */
@Composable
fun ColumnScope.FacebookLoginCard() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF3B579D), RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = 2131231042),
            contentDescription = "Facebook Login",
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Uses the same layout as FacebookLoginCard but has no background and draws a different drawable.
 */
@Composable
fun ColumnScope.PlainFacebookLoginCard() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = 2131231052),
            contentDescription = "Facebook Login",
            modifier = Modifier.size(24.dp)
        )
    }
}
