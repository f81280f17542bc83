package app.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.di.PreviewHelper
import app.startup.Button2

/**
 * A collection of composables for the splash screen.
 */
object SplashScreenComposables {

    /** Shows the splash logo inside the app theme. */
    val SCAFFOLD = @Composable {
        // SPLASH_LOGO is read when this lambda runs, not when it is created. That is why it can be
        // declared below.
        Button2.AppTheme(
            paddingValue = true,
            content = SPLASH_LOGO
        )
    }

    /** Composable for the main logo. */
    val SPLASH_LOGO = @Composable {
        // The logo is pinned to the top start corner of the box.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                // Splash logo drawable
                painter = painterResource(2131231125),
                contentDescription = "Acme Logo Splash Screen",
                modifier = Modifier.fillMaxSize(1.0f).aspectRatio(1.2f)
            )
        }
    }

    /** Shows the shared preview content. */
    val PRIMARY = @Composable {
        PreviewHelper.Preview()
    }
}
