/*
 * Composes the change-language screen from the view model held in a Lazy. It collects the view
 * model's UI state, shows the loading dialog, and builds a confirmation dialog whose buttons call
 * the view model. It starts an effect keyed on the languageChanged flag, shows an error dialog
 * while the state holds an error, and draws ChangeLanguagesScreen with the two selection flags and
 * their handlers. Each handler is remembered in its own replace group and rebuilt only when the
 * instance it captures changes. The groups open in a fixed order, which the composer relies on to
 * match remembered slots between compositions.
 */
package com.selvinor.change_languages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.call
import app.dialog.ComposeDialogBuilder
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
    /**
     * Other argument types fail the casts below with a ClassCastException; the Lazy cast cannot
     * check its type argument, so a Lazy of another type fails only when its value is first used.
     */
    fun renderLanguageDialog(host: Any?, source: Any?, composer: Composer, callFlags: Int) {
        // When the flags' lowest two bits equal 2 and the composer reports skipping, nothing is
        // recomposed and the earlier output stays; ChangeLanguagesScreen passes 0, and 0 and 3 is
        // 0, so that call never skips.
        if ((callFlags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val viewModelLazy = source as Lazy<ChangeLanguagesViewModel>
            // Collected only while the host lifecycle is at least STARTED; each later
            // uiState.value read takes the newest collected state.
            val uiState = composer.call { viewModelLazy.value.uiState.collectAsStateWithLifecycle() }
            composer.call { LoadingDialog.Show(uiState.value.isLoading) }
            val dialog = ComposeDialogBuilder()
            val activity = host as ChangeLanguagesActivity
            composer.call { dialog.setTitle(activity.getString(2131952053)) }
            composer.call { dialog.setMessage(activity.getString(2131951687)) }
            val positiveText = activity.getString(2131952793)
            val confirmViewModel = viewModelLazy.value
            composer.startReplaceGroup(-491195967)
            val changed = composer.changedInstance(confirmViewModel)
            var onConfirmedYes = composer.rememberedValue()
            // The slot holds Composer.Empty on the first composition, so the bound reference is
            // made then, and afterwards only when the view model instance differs.
            if (changed || onConfirmedYes == Composer.Empty) {
                onConfirmedYes = confirmViewModel::onConfirmedYes
                composer.updateRememberedValue(onConfirmedYes)
            }
            composer.endReplaceGroup()
            dialog.setPositiveButton(positiveText, onConfirmedYes as Function0<Unit>)
            val negativeText = activity.getString(2131952317)
            dialog.setNegativeButton(negativeText, null)
            val dismissViewModel = viewModelLazy.value
            composer.startReplaceGroup(-491191163)
            val changed1 = composer.changedInstance(dismissViewModel)
            var onConfirmedDismiss = composer.rememberedValue()
            if (changed1 || onConfirmedDismiss == Composer.Empty) {
                onConfirmedDismiss = dismissViewModel::onConfirmedDismiss
                composer.updateRememberedValue(onConfirmedDismiss)
            }
            composer.endReplaceGroup()
            dialog.setDismissListener(onConfirmedDismiss as Function0<Unit>)
            composer.call { dialog.Content(uiState.value.showConfirmDialog, false, false) }
            val languageChanged = uiState.value.languageChanged
            composer.startReplaceGroup(-491185465)
            // Uses or rather than ||, so both checks run and the composer records both values for
            // the next comparison.
            val invalid = composer.changed(uiState) or composer.changedInstance(activity)
            var effect = composer.rememberedValue()
            if (invalid || effect == Composer.Empty) {
                effect = LanguageChangedEffect(activity, uiState, null)
                composer.updateRememberedValue(effect)
            }
            composer.endReplaceGroup()
            // Keyed only on languageChanged: a change of that flag cancels the running block and
            // starts the remembered one, while a rebuilt block alone does not restart it.
            composer.call { LaunchedEffect(languageChanged, effect as suspend CoroutineScope.() -> Unit) }
            val errorDialog = ErrorDialog
            // The error dialog is shown exactly while the state carries a non-null error.
            val showError = uiState.value.error != null
            val error = uiState.value.error
            composer.startReplaceGroup(-491174740)
            val changed2 = composer.changedInstance(viewModelLazy)
            var onErrorDismiss = composer.rememberedValue()
            if (changed2 || onErrorDismiss == Composer.Empty) {
                // The same action class is built with kind 0 here and 1 and 2 below. It is given
                // the Lazy, so the Lazy instance is the key checked.
                onErrorDismiss = ChangeLanguagesAction(viewModelLazy, 0)
                composer.updateRememberedValue(onErrorDismiss)
            }
            composer.endReplaceGroup()
            composer.call { errorDialog.Show(showError, error, null, onErrorDismiss as Function0<Unit>, null) }
            composer.startReplaceGroup(-491169691)
            val changed3 = composer.changedInstance(activity)
            var onFinish = composer.rememberedValue()
            if (changed3 || onFinish == Composer.Empty) {
                // A new activity instance gets a fresh bound finish reference, which becomes the
                // back handler below.
                onFinish = activity::finish
                composer.updateRememberedValue(onFinish)
            }
            composer.endReplaceGroup()
            val isEnglishSelected = uiState.value.isEnglishSelected
            val isIndonesianSelected = uiState.value.isIndonesianSelected
            val onBack = onFinish as Function0<Unit>
            composer.startReplaceGroup(-491167830)
            val changed4 = composer.changedInstance(viewModelLazy)
            var onSelectEnglish = composer.rememberedValue()
            if (changed4 || onSelectEnglish == Composer.Empty) {
                onSelectEnglish = ChangeLanguagesAction(viewModelLazy, 1)
                composer.updateRememberedValue(onSelectEnglish)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-491165080)
            val changed5 = composer.changedInstance(viewModelLazy)
            var onSelectIndonesian = composer.rememberedValue()
            if (changed5 || onSelectIndonesian == Composer.Empty) {
                onSelectIndonesian = ChangeLanguagesAction(viewModelLazy, 2)
                composer.updateRememberedValue(onSelectIndonesian)
            }
            composer.endReplaceGroup()
            composer.call { ChangeLanguagesScreen(
                isEnglishSelected, isIndonesianSelected, onBack,
                onSelectEnglish as Function0<Unit>, onSelectIndonesian as Function0<Unit>
            ) }
        }
    }
}
