package com.selvinor.env_config_menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.startup.Button2
import app.ui2.EnvConfigPiece

/**
 * The env config menu in the app's theme: the form of the backend addresses, its save and reset
 * buttons and the success dialog, drawn by [EnvConfigPiece] over this activity's view model.
 */
@Composable
fun EnvConfigMenuActivity.EnvConfigUi() {
    Button2.AppTheme {
        EnvConfigPiece.renderEnvConfig(this, currentComposer, 0)
    }
}
