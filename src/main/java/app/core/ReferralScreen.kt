/*
 * Resolves the text layout direction for a locale through the Android platform helper.
 */
package app.core

import android.text.TextUtils
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.screens.ReferralUiState
import java.util.Locale

/**
 * Returns the platform's Int layout-direction constant, left-to-right or right-to-left.
 */
fun getLayoutDirection(locale: Locale) = TextUtils.getLayoutDirectionFromLocale(locale)
