package app.di

import androidx.compose.runtime.Composable
import app.splash.SplashScreenComposables

/** Content shown in the design-time previews: the splash screen as it starts. */
object PreviewHelper {

    @Composable
    fun Preview() {
        SplashScreenComposables.SCAFFOLD()
    }
}
