package com.selvinor.change_languages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The change-language screen of [activity], as the app's screen pieces compose it (piece 12: the
 * language rows, the confirmation, the loading and error dialogs, and the restart once changed).
 */
@Composable
fun ChangeLanguagesScreen(activity: ChangeLanguagesActivity, viewModel: ChangeLanguagesViewModel) {
    ChangeLanguagesContent.renderLanguageDialog(activity, lazyOf(viewModel), currentComposer, 0)
}
