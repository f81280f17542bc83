/*
 * Draws the document upload body for a DocumentUploadScreen. Each drawing pass reads LocalContext
 * and the screen's uiState, then builds four launchers with O3_2.a in the order gallery, settings,
 * file and camera. Each launcher comes from a new d0_2(3) object and a DocumentUploadCallback with
 * index 0, 2, 3 or 4. Six effects follow through N_2.d: finished and error keyed on uiState and
 * screen, then camera, gallery, file and settings, which also take their launcher as a key. An
 * options dialog and DocumentUploadContent.render come last, fed by indexed DocumentUploadCallback
 * and DocumentUploadAction instances, one IndexedAction and two PairedAction.
 */
package app.ui2

import G0.N_2
import G0.k_2
import androidx.compose.runtime.Composer as o
import H5.O3_2
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.d0_2
import app.bicallbacks.PairedAction
import app.composegroups.GroupRestart
import app.documents.DocumentCameraEffect
import app.documents.DocumentErrorEffect
import app.documents.DocumentFileEffect
import app.documents.DocumentFinishedEffect
import app.documents.DocumentGalleryEffect
import app.documents.DocumentSettingsEffect
import app.documents.DocumentUploadAction
import app.documents.DocumentUploadCallback
import app.documents.DocumentUploadScreen
import app.documents.DocumentUploadUiState
import app.listdialog.ListDialogContent
import app.noargactions.IndexedAction
import app.screens.DocumentUploadContent

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object DocumentUploadPiece {

    /**
     * Document upload body. target must be a DocumentUploadScreen. Four launchers are created
     * first, because the event effects below need them as keys.
     */
    fun renderDocumentUpload(target: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        // This is the same early exit as the other pieces: for changedArg 2 or 6 with composer.x()
        // true, only composer.K() runs.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            // context is read once per pass and is a key only for the camera, gallery, settings
            // and help blocks. The cast throws if LocalContext provides something that is not a
            // Context.
            val context = composer.k(LocalContext) as Context
            val screen = target as DocumentUploadScreen
            val uiState = N7.c_2.q(screen.viewModel.uiState, composer)
            // The contract object is new on every pass, while the result callback comes from the
            // composer, keyed only on screen.
            val galleryContract = d0_2(3)
            composer.Q(1635045579)
            var changed = composer.h(screen)
            var remembered = composer.G()
            val empty = k_2.a
            if (changed || remembered === empty) {
                remembered = DocumentUploadCallback(screen, 0)
                composer.a0(remembered)
            }
            val onGalleryResult = remembered as (Any?) -> Unit
            composer.p(false)
            // Each O3_2.a call comes right after the block that supplies its result callback. As a
            // result, all four launchers exist before any effect below takes one as a key.
            val galleryLauncher = O3_2.a(galleryContract, onGalleryResult, composer)
            val settingsContract = d0_2(3)
            composer.Q(1635061069)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DocumentUploadCallback(screen, 2)
                composer.a0(remembered)
            }
            val onSettingsResult = remembered as (Any?) -> Unit
            composer.p(false)
            val settingsLauncher = O3_2.a(settingsContract, onSettingsResult, composer)
            val fileContract = d0_2(3)
            composer.Q(1635072849)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DocumentUploadCallback(screen, 3)
                composer.a0(remembered)
            }
            val onFileResult = remembered as (Any?) -> Unit
            composer.p(false)
            val fileLauncher = O3_2.a(fileContract, onFileResult, composer)
            val cameraContract = d0_2(3)
            composer.Q(1635086431)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DocumentUploadCallback(screen, 4)
                composer.a0(remembered)
            }
            val onCameraResult = remembered as (Any?) -> Unit
            composer.p(false)
            val cameraLauncher = O3_2.a(cameraContract, onCameraResult, composer)
            // The finished effect takes only uiState and screen plus a null last argument, and its
            // keys are the same two values.
            val finishedEvent = (uiState.value as DocumentUploadUiState).finishedEvent
            composer.Q(1635090960)
            changed = composer.f(uiState) or composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DocumentFinishedEffect(uiState, screen, null)
                composer.a0(remembered)
            }
            val onFinished = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, finishedEvent, onFinished)
            // The error effect mirrors the finished one: same keys, the uiState holder rather than
            // a snapshot, and N_2.d keyed on errorEvent.
            val errorEvent = (uiState.value as DocumentUploadUiState).errorEvent
            composer.Q(1635098791)
            changed = composer.f(uiState) or composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DocumentErrorEffect(uiState, screen, null)
                composer.a0(remembered)
            }
            val onError = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, errorEvent, onError)
            val cameraEvent = (uiState.value as DocumentUploadUiState).cameraEvent
            composer.Q(1635104267)
            changed = composer.f(uiState) or composer.h(screen) or composer.h(context) or composer.h(cameraLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // target as DocumentUploadScreen is the same object as screen. The keys here are
                // uiState, screen, context and cameraLauncher, so a new context also rebuilds the
                // effect.
                val cameraEffect = DocumentCameraEffect(uiState, context, target as DocumentUploadScreen, cameraLauncher, null)
                composer.a0(cameraEffect)
                // The new effect is passed to composer.a0 from a local and then assigned to
                // remembered, which gives the same result as the order in the other blocks.
                remembered = cameraEffect
            }
            val onCameraEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, cameraEvent, onCameraEvent)
            val galleryEvent = (uiState.value as DocumentUploadUiState).galleryEvent
            composer.Q(1635115174)
            // The gallery block checks its keys in a different order from the camera block. Since
            // or does not short-circuit, all four checks run either way.
            changed = composer.f(uiState) or composer.h(context) or composer.h(galleryLauncher) or composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // Gallery results go through galleryLauncher, which reports to
                // DocumentUploadCallback(screen, 0).
                val galleryEffect = DocumentGalleryEffect(uiState, context, target as DocumentUploadScreen, galleryLauncher, null)
                composer.a0(galleryEffect)
                remembered = galleryEffect
            }
            val onGalleryEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, galleryEvent, onGalleryEvent)
            val fileEvent = (uiState.value as DocumentUploadUiState).fileEvent
            composer.Q(1635132904)
            changed = composer.f(uiState) or composer.h(screen) or composer.h(fileLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // DocumentFileEffect takes screen, fileLauncher and uiState, in that order, and no
                // context. Context is not among its keys either, so a new context alone leaves
                // this effect unchanged.
                remembered = DocumentFileEffect(screen, fileLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onFileEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, fileEvent, onFileEvent)
            val settingsEvent = (uiState.value as DocumentUploadUiState).settingsEvent
            composer.Q(1635149220)
            // The settings block uses the same four keys as the camera block, in the same order.
            changed = composer.f(uiState) or composer.h(screen) or composer.h(context) or composer.h(settingsLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // The settings effect gets settingsLauncher, whose results reach
                // DocumentUploadCallback(screen, 2).
                val settingsEffect = DocumentSettingsEffect(uiState, context, target as DocumentUploadScreen, settingsLauncher, null)
                composer.a0(settingsEffect)
                remembered = settingsEffect
            }
            val onSettingsEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, settingsEvent, onSettingsEvent)
            val optionsDialog = (uiState.value as DocumentUploadUiState).optionsDialog
            // optionsDialog.first must be a List and .second a Boolean, or these casts throw. The
            // list is built into ListDialogContent on every pass, shown or not.
            val options = optionsDialog.first as List<*>
            val showOptions = optionsDialog.second as Boolean
            composer.Q(1635162482)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // DocumentUploadAction indices here are 2 for the options dismiss, then 0 for back
                // and 1 for submit.
                remembered = DocumentUploadAction(screen, 2)
                composer.a0(remembered)
            }
            val onOptionsDismiss = remembered as () -> Unit
            composer.p(false)
            // The options dialog gets null, the dismiss action, showOptions and false ahead of its
            // content slot. That slot's ListDialogContent holds index 22, the options list read in
            // this pass and the screen.
            I8.i_2.s(
                null, onOptionsDismiss, showOptions, false,
                O0.h_2.b(1448979366, ListDialogContent(22, options, screen), composer), composer, 24576, 9
            )
            // state is one snapshot taken after all effects and the options dialog, and the
            // content below draws only from it.
            val state = uiState.value as DocumentUploadUiState
            composer.Q(1635184326)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // Input callbacks use DocumentUploadCallback indices 5, 6 and 1, since 0, 2, 3 and
                // 4 already serve as launcher result callbacks above.
                remembered = DocumentUploadCallback(screen, 5)
                composer.a0(remembered)
            }
            val onFirstInput = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(1635188159)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DocumentUploadCallback(screen, 6)
                composer.a0(remembered)
            }
            val onSecondInput = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(1635200276)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DocumentUploadCallback(screen, 1)
                composer.a0(remembered)
            }
            val onDocumentSelected = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(1635191874)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // onBack and onSubmit are DocumentUploadAction 0 and 1, keyed only on screen, so a
                // new uiState or context leaves them unchanged.
                remembered = DocumentUploadAction(screen, 0)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            composer.Q(1635195563)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DocumentUploadAction(screen, 1)
                composer.a0(remembered)
            }
            val onSubmit = remembered as () -> Unit
            // nextGroup takes the place of a p(false) and Q pair here. It closes the onSubmit
            // group and opens 1635198654, and the p(false) below closes that second group.
            remembered = GroupRestart.nextGroup(1635198654, composer, false)
            if (remembered === empty) {
                // IndexedAction(24) depends on nothing from this screen, so it is built once per
                // slot with no key check.
                remembered = IndexedAction(24)
                composer.a0(remembered)
            }
            val onInfoClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1635205441)
            changed = composer.h(screen) or composer.h(context)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // onHelpClick holds both screen and context, so it is rebuilt when either fails
                // its check.
                remembered = PairedAction(24, screen, context)
                composer.a0(remembered)
            }
            val onHelpClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1635209221)
            // Of the callbacks handed to the content, only onPreviewClick has uiState among its
            // keys, so a new holder rebuilds it alone.
            changed = composer.h(screen) or composer.f(uiState)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // onPreviewClick holds the uiState holder itself, not a snapshot, so it reads the
                // state current when it runs.
                remembered = PairedAction(25, screen, uiState)
                composer.a0(remembered)
            }
            val onPreviewClick = remembered as () -> Unit
            composer.p(false)
            // After state, the content gets eight callbacks: first input, second input, document
            // selected, back, submit, info, help and preview. The five no-argument ones share one
            // type, so their order here alone decides which action each parameter receives.
            DocumentUploadContent.render(
                state, onFirstInput, onSecondInput, onDocumentSelected, onBack, onSubmit, onInfoClick, onHelpClick,
                onPreviewClick, composer, 1572864, 0
            )
        }
        // Returns Unit whether the body was drawn or skipped.
        return Unit
    }
}
