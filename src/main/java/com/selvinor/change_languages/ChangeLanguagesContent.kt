package com.selvinor.change_languages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.call
import app.dialog.ComposeDialogBuilder as ConfirmationDialogBuilder
import app.dialog.ErrorDialog
import app.loading.LoadingDialog
import changelanguages.ChangeLanguagesAction
import changelanguages.LanguageChangedEffect
import kotlinx.coroutines.CoroutineScope
import sections.ChangeLanguagesScreen

/**
 * The change-language screen in its compiled form: piece 12 of the app's screen pieces (moved here from
 * app.screens.ScreenContentLambda, whose case 12 calls it). [host] is the activity, [source] the Lazy of its view
 * model: the language rows, the confirmation, the loading and error dialogs, and the restart once changed.
 */
object ChangeLanguagesContent {
    fun renderLanguageDialog(host: Any?, source: Any?, p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // viewModelLazy.value is read several times below. A Lazy yields one instance once
            // initialised, so callbacks keyed on that instance stay stable.
            val viewModelLazy = source as Lazy<ChangeLanguagesViewModel>
            // uiState is a State, so each .value read below ties this branch to its updates.
            val uiState = p1.call { viewModelLazy.value.uiState.collectAsStateWithLifecycle() }
            p1.call { LoadingDialog.Show(uiState.value.isLoading) }
            val dialog = ConfirmationDialogBuilder()
            val activity = host as ChangeLanguagesActivity
            p1.call { dialog.setTitle(activity.getString(2131952053)) }
            p1.call { dialog.setMessage(activity.getString(2131951687)) }
            val positiveText = activity.getString(2131952793)
            val confirmViewModel = viewModelLazy.value
            p1.startReplaceGroup(-491195967)
            val changed = p1.changedInstance(confirmViewModel)
            var onConfirmedYes = p1.rememberedValue()
            if (changed || onConfirmedYes == Composer.Empty) {
                onConfirmedYes = confirmViewModel::onConfirmedYes
                p1.updateRememberedValue(onConfirmedYes)
            }
            p1.endReplaceGroup()
            dialog.setPositiveButton(positiveText, onConfirmedYes as Function0<Unit>)
            val negativeText = activity.getString(2131952317)
            dialog.setNegativeButton(negativeText, null)
            // The negative button has no action of its own. Dismissal goes through
            // onDismissRequest, which is bound to the view model's dismiss handler.
            val dismissViewModel = viewModelLazy.value
            p1.startReplaceGroup(-491191163)
            val changed1 = p1.changedInstance(dismissViewModel)
            var onConfirmedDismiss = p1.rememberedValue()
            if (changed1 || onConfirmedDismiss == Composer.Empty) {
                onConfirmedDismiss = dismissViewModel::onConfirmedDismiss
                p1.updateRememberedValue(onConfirmedDismiss)
            }
            p1.endReplaceGroup()
            dialog.setDismissListener(onConfirmedDismiss as Function0<Unit>)
            // Whether the confirmation dialog is visible depends entirely on showConfirmDialog in
            // the state.
            p1.call { dialog.Content(uiState.value.showConfirmDialog, false, false) }
            val languageChanged = uiState.value.languageChanged
            p1.startReplaceGroup(-491185465)
            val invalid = p1.changed(uiState) or p1.changedInstance(activity)
            var effect = p1.rememberedValue()
            if (invalid || effect == Composer.Empty) {
                effect = LanguageChangedEffect(activity, uiState, null)
                p1.updateRememberedValue(effect)
            }
            p1.endReplaceGroup()
            // The effect is keyed only on languageChanged. It restarts when that flag changes, not
            // when a new effect instance is remembered, so a new activity or uiState alone does
            // not restart a running effect.
            p1.call { LaunchedEffect(languageChanged, effect as suspend CoroutineScope.() -> Unit) }
            val errorDialog = ErrorDialog
            // The error dialog is shown exactly when error is non-null.
            val showError = uiState.value.error != null
            val error = uiState.value.error
            p1.startReplaceGroup(-491174740)
            val changed2 = p1.changedInstance(viewModelLazy)
            var onErrorDismiss = p1.rememberedValue()
            if (changed2 || onErrorDismiss == Composer.Empty) {
                onErrorDismiss = ChangeLanguagesAction(viewModelLazy, 0)
                p1.updateRememberedValue(onErrorDismiss)
            }
            p1.endReplaceGroup()
            p1.call { errorDialog.Show(showError, error, null, onErrorDismiss as Function0<Unit>, null) }
            p1.startReplaceGroup(-491169691)
            val changed3 = p1.changedInstance(activity)
            var onFinish = p1.rememberedValue()
            if (changed3 || onFinish == Composer.Empty) {
                onFinish = activity::finish
                p1.updateRememberedValue(onFinish)
            }
            p1.endReplaceGroup()
            val isEnglishSelected = uiState.value.isEnglishSelected
            val isIndonesianSelected = uiState.value.isIndonesianSelected
            // Back navigation finishes the activity.
            val onBack = onFinish as Function0<Unit>
            p1.startReplaceGroup(-491167830)
            val changed4 = p1.changedInstance(viewModelLazy)
            var onSelectEnglish = p1.rememberedValue()
            if (changed4 || onSelectEnglish == Composer.Empty) {
                onSelectEnglish = ChangeLanguagesAction(viewModelLazy, 1)
                p1.updateRememberedValue(onSelectEnglish)
            }
            p1.endReplaceGroup()
            p1.startReplaceGroup(-491165080)
            val changed5 = p1.changedInstance(viewModelLazy)
            var onSelectIndonesian = p1.rememberedValue()
            if (changed5 || onSelectIndonesian == Composer.Empty) {
                onSelectIndonesian = ChangeLanguagesAction(viewModelLazy, 2)
                p1.updateRememberedValue(onSelectIndonesian)
            }
            p1.endReplaceGroup()
            p1.call { ChangeLanguagesScreen(
                isEnglishSelected, isIndonesianSelected, onBack,
                onSelectEnglish as Function0<Unit>, onSelectIndonesian as Function0<Unit>
            ) }
        }
    }
}
