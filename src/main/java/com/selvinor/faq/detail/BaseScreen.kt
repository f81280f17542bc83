package com.selvinor.faq.detail

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * A full screen of [content] on a surface, with the window's status and navigation bars in the
 * given colours. Dark bar icons are used on a light status bar, and on the navigation bar unless it
 * is dark or [navigationBarIconsToNormal] is false.
 */
@Suppress("DEPRECATION")
@Composable
fun BaseScreen(
    navigationBarColor: Color,
    statusBarColor: Color,
    isNavigationBarColorIsDark: Boolean,
    navigationBarIconsToNormal: Boolean,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    SideEffect {
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        window.statusBarColor = statusBarColor.toArgb()
        window.navigationBarColor = navigationBarColor.toArgb()
        WindowCompat.getInsetsController(window, view).apply {
            isAppearanceLightStatusBars = statusBarColor.luminance() > 0.5f
            isAppearanceLightNavigationBars = !isNavigationBarColorIsDark && navigationBarIconsToNormal
        }
    }
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) { content() }
}
