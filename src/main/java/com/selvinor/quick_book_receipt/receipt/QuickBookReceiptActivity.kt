/*
 * Shows a quick book's receipt and its dialogs in Compose, on top of QuickBookBaseActivity.
 * onCreate starts ReceiptLoader for the TicketUuid extra in the view model's scope. Content
 * collects the view model's receiptState and uiState and drives everything from them. Three keyed
 * effects pass loading, bottom-bar and cancel-button changes to the given listeners, and a fourth
 * reacts to successCancel. The review, error, loading, cancel-reason and QR dialogs each follow
 * their own field. openCancelReasons fills the cancel-reason list through a compareAndSet loop,
 * and the view model's resetState clears it.
 */
package com.selvinor.quick_book_receipt.receipt

import android.os.Bundle
import androidx.compose.runtime.currentComposer
import app.selection.SelectCancelReasonModel
import app.dialog.ErrorDialog
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composer
import contentlambdas.ActivityContentLambda
import contentlambdas.ActivityRestartLambda
import androidx.lifecycle.viewModelScope
import app.compose.call
import app.ui.QrCodeDialog
import kotlinx.coroutines.CoroutineScope
import app.loading.LoadingDialog
import quickbook.QuickBookTicketReceiptUiState
import receiptbase.QuickBookBaseActivity
import quickbook.receipt.ui.BottomBarFlowCollector
import quickbook.receipt.ui.CancelButtonFlowCollector
import quickbook.receipt.ui.CopyAndSubmitAction
import quickbook.receipt.ui.LoadingFlowCollector
import kotlinx.coroutines.launch
import quickbook.receipt.ui.QuickBookReceiptAction
import quickbook.receipt.ui.ReceiptLoader
import quickbook.receipt.ui.ReceiptActionLambda as ReviewActionLambda
import quickbook.receipt.ui.SuccessCancelFinisher
import quickbook.receipt.ui.QuickBookHistoryReceiptUiState
import sheets.ReceiptContent
import app.core.ReviewDialog
import statelambdas.ReceiptStateLambda
import ticketlambdas.TicketContentLambda
import app.db.statements.AppModalBottomSheet
import androidx.lifecycle.ViewModelLazy

class QuickBookReceiptActivity : QuickBookBaseActivity(1) {
    companion object {
        /** The flag the receipt's actions read (QuickBookReceiptAction). */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Created on the first read from this activity's viewModelStore and default factory, so the
     * same view model comes back after a configuration change.
     */
    val viewModelLazy = ViewModelLazy(
        viewModelClass = QuickBookReceiptViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
        extrasProducer = { defaultViewModelCreationExtras }
    )

    override fun Content(
        loadingStateChangedListener: (Boolean) -> Unit,
        cancelBtnStateChangedListener: (Boolean) -> Unit,
        bottomBarVisibilityChangedListener: (Boolean) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(-324032343)
        // Change flags of the three listeners and of this activity
        var dirty: Int
        // Each argument whose two-bit slot in changed is zero is checked with changedInstance. The
        // loading listener's slot becomes 4 if it differs from the last composition, else 2. The
        // other slots follow with 32/16, 256/128 and 2048/1024.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changedInstance(loadingStateChangedListener)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(cancelBtnStateChangedListener)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(bottomBarVisibilityChangedListener)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedInstance(this)) 2048 else 1024)
        }
        // The body is skipped only when all four slots say unchanged (2+16+128+1024 = 1170), bit 1
        // is clear, and the composer allows skipping.
        if ((dirty and 0x493) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Called with false on each run of the body, before the cancel-button effect below
            // gets to run.
            cancelBtnStateChangedListener(false)
            // Reading these State values makes this group recompose when either flow emits. The
            // casts below assume each flow holds its own state type.
            val receiptState = composer.call { viewModel().receiptState.collectAsState() }
            val ticketState = composer.call { viewModel().uiState.collectAsState() }
            val empty = Composer.Empty

            val isPageLoading = (receiptState.value as QuickBookHistoryReceiptUiState).isPageLoading
            composer.startReplaceGroup(-1027602422)
            val loadingChanged = ((dirty and 0xe) == 4) or composer.changed(receiptState)
            // rememberedValue returns Composer.Empty on the first composition, so the collector is
            // built and stored then. After that it is rebuilt only when the loading listener's
            // slot is 4 or receiptState is another State object.
            var loadingEffect = composer.rememberedValue()
            if (loadingChanged || loadingEffect === empty) {
                loadingEffect = LoadingFlowCollector(loadingStateChangedListener, receiptState)
                composer.updateRememberedValue(loadingEffect)
            }
            composer.endReplaceGroup()
            // LaunchedEffect cancels and relaunches the collector whenever isPageLoading changes,
            // for example from true to false.
            composer.call { LaunchedEffect(isPageLoading, loadingEffect as suspend CoroutineScope.() -> Unit) }

            val isBottomBarVisible = (receiptState.value as QuickBookHistoryReceiptUiState).isBottomBarVisible
            composer.startReplaceGroup(-1027598122)
            // Same pattern for the bottom-bar listener, whose slot reads 256 when it changed.
            val bottomBarChanged = ((dirty and 0x380) == 256) or composer.changed(receiptState)
            var bottomBarEffect = composer.rememberedValue()
            if (bottomBarChanged || bottomBarEffect === empty) {
                bottomBarEffect = BottomBarFlowCollector(bottomBarVisibilityChangedListener, receiptState)
                composer.updateRememberedValue(bottomBarEffect)
            }
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(isBottomBarVisible, bottomBarEffect as suspend CoroutineScope.() -> Unit) }

            val isCancelBtnEnable = (receiptState.value as QuickBookHistoryReceiptUiState).isCancelBtnEnable
            composer.startReplaceGroup(-1027593488)
            // Same pattern for the cancel-button listener, whose slot reads 32 when it changed.
            val cancelBtnChanged = ((dirty and 0x70) == 32) or composer.changed(receiptState)
            var cancelBtnEffect = composer.rememberedValue()
            if (cancelBtnChanged || cancelBtnEffect === empty) {
                cancelBtnEffect = CancelButtonFlowCollector(cancelBtnStateChangedListener, receiptState)
                composer.updateRememberedValue(cancelBtnEffect)
            }
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(isCancelBtnEnable, cancelBtnEffect as suspend CoroutineScope.() -> Unit) }

            val successCancel = (receiptState.value as QuickBookHistoryReceiptUiState).successCancel
            composer.startReplaceGroup(-1027589195)
            // The finisher holds this activity, so it is rebuilt when the activity instance
            // changes as well as when receiptState does. Its effect relaunches on each change of
            // successCancel.
            val successCancelChanged = composer.changed(receiptState) or composer.changedInstance(this)
            var successCancelEffect = composer.rememberedValue()
            if (successCancelChanged || successCancelEffect === empty) {
                successCancelEffect = SuccessCancelFinisher(this, receiptState)
                composer.updateRememberedValue(successCancelEffect)
            }
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(successCancel, successCancelEffect as suspend CoroutineScope.() -> Unit) }

            val review = (receiptState.value as QuickBookHistoryReceiptUiState).showParkingReviewBtmSheet
            val reviewVisible = (receiptState.value as QuickBookHistoryReceiptUiState).showParkingReviewBtmSheet != null
            composer.startReplaceGroup(-1027583817)
            val reviewDismissChanged = composer.changedInstance(this)
            var onReviewDismiss = composer.rememberedValue()
            // Each dialog callback below is a QuickBookReceiptAction on this activity with its own
            // index: 0 review dismiss, 1 error dismiss, 2 cancel-sheet dismiss, 3 QR dismiss, 4
            // review submit. Each is kept until the activity instance changes.
            if (reviewDismissChanged || onReviewDismiss === empty) {
                onReviewDismiss = QuickBookReceiptAction(this, 0)
                composer.updateRememberedValue(onReviewDismiss)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1027578750)
            val reviewActionChanged = composer.changedInstance(this)
            var onReviewAction = composer.rememberedValue()
            if (reviewActionChanged || onReviewAction === empty) {
                onReviewAction = ReviewActionLambda(0, this)
                composer.updateRememberedValue(onReviewAction)
            }
            composer.endReplaceGroup()
            // The review dialog is composed only while showParkingReviewBtmSheet holds a value,
            // which is also what it shows.
            composer.call { if (review != null) ReviewDialog(
                review,
                onReviewDismiss as () -> Unit,
                onReviewAction as (Int) -> Unit,
                shouldShow =
                reviewVisible
            ) }

            val errorDialog = ErrorDialog
            val error = (receiptState.value as QuickBookHistoryReceiptUiState).isError
            val errorVisible = (receiptState.value as QuickBookHistoryReceiptUiState).isError != null
            composer.startReplaceGroup(-1027570587)
            val errorDismissChanged = composer.changedInstance(this)
            var onErrorDismiss = composer.rememberedValue()
            if (errorDismissChanged || onErrorDismiss === empty) {
                onErrorDismiss = QuickBookReceiptAction(this, 1)
                composer.updateRememberedValue(onErrorDismiss)
            }
            composer.endReplaceGroup()
            // The error dialog's visibility and content both come from isError; null hides it.
            composer.call { errorDialog.Show(errorVisible, error, null, onErrorDismiss as () -> Unit, null) }

            composer.call { LoadingDialog.Show((receiptState.value as QuickBookHistoryReceiptUiState).isLoadingDialogShown) }

            composer.startReplaceGroup(-1027564367)
            val cancelSheetDismissChanged = composer.changedInstance(this)
            var onCancelSheetDismiss = composer.rememberedValue()
            if (cancelSheetDismissChanged || onCancelSheetDismiss === empty) {
                onCancelSheetDismiss = QuickBookReceiptAction(this, 2)
                composer.updateRememberedValue(onCancelSheetDismiss)
            }
            composer.endReplaceGroup()
            // The cancel-reason sheet is open while showSelectCancelReasons is non-null.
            // openCancelReasons sets that list, and the view model's resetState sets it back to
            // null.
            composer.call { AppModalBottomSheet(
                onCancelSheetDismiss as () -> Unit,
                (receiptState.value as QuickBookHistoryReceiptUiState).showSelectCancelReasons != null,
                true,
            ) { ActivityContentLambda(26, this@QuickBookReceiptActivity, receiptState)(currentComposer, 0) } }

            val ticketUuid = (ticketState.value as QuickBookTicketReceiptUiState).ticketUuid
            val showQrDialog = (receiptState.value as QuickBookHistoryReceiptUiState).showQrDialog
            composer.startReplaceGroup(-1027519575)
            val qrDismissChanged = composer.changedInstance(this)
            var onQrDismiss = composer.rememberedValue()
            if (qrDismissChanged || onQrDismiss === empty) {
                onQrDismiss = QuickBookReceiptAction(this, 3)
                composer.updateRememberedValue(onQrDismiss)
            }
            composer.endReplaceGroup()
            // The QR code comes from the ticket state and its visibility from the receipt state,
            // so a change in either flow can change the dialog.
            composer.call { QrCodeDialog(ticketUuid, showQrDialog, onQrDismiss as () -> Unit) }

            val ticket = ticketState.value as QuickBookTicketReceiptUiState
            composer.startReplaceGroup(-1027509344)
            // The rating section exists only for a booking with a review to rate (an ended parking).
            val secondaryContent = if ((ticketState.value as QuickBookTicketReceiptUiState).reviewId != null) {
                composableLambda(composer, -789191925, true, TicketContentLambda(ticketState, this, 25))
            } else {
                null
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1027470637)
            // The share action holds ticketState, so it is rebuilt when that State object or the
            // activity changes.
            val shareChanged = composer.changedInstance(this) or composer.changed(ticketState)
            var onShareClick = composer.rememberedValue()
            if (shareChanged || onShareClick === empty) {
                onShareClick = CopyAndSubmitAction(0, this, ticketState)
                composer.updateRememberedValue(onShareClick)
            }
            composer.endReplaceGroup()
            val receiptContentState = composableLambda(composer, -1661297170, true, ReceiptStateLambda(ticketState, 5))
            composer.startReplaceGroup(-1027512699)
            val submitReviewChanged = composer.changedInstance(this)
            var onSubmitReview = composer.rememberedValue()
            if (submitReviewChanged || onSubmitReview === empty) {
                onSubmitReview = QuickBookReceiptAction(this, 4)
                composer.updateRememberedValue(onSubmitReview)
            }
            composer.endReplaceGroup()
            // The main receipt, built from the ticket, the share action, the receipt lambda, the
            // optional rating section and the submit-review action.
            ReceiptContent.show(
                ticket,
                onShareClick as Function0<*>,
                receiptContentState,
                true,
                secondaryContent,
                onSubmitReview as Function0<*>,
                composer,
                3456
            )
        }
        val restartScope = composer.endRestartGroup()
        // Null when Compose needs no way to rerun this group. Otherwise ActivityRestartLambda
        // re-enters Content with the same listeners and changed value.
        if (restartScope != null) {
            restartScope.updateScope(ActivityRestartLambda(
                this,
                loadingStateChangedListener,
                cancelBtnStateChangedListener,
                bottomBarVisibilityChangedListener,
                changed,
                9
            ))
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val model = viewModel()
        val ticketUuid = intent.getStringExtra("TicketUuid")
        // Runs on each onCreate, so a configuration change starts the loader again on the kept
        // view model. A missing TicketUuid is passed as an empty string.
        model.viewModelScope.launch { ReceiptLoader(model, ticketUuid ?: "")(this) }
    }

    override fun ticketRequest(): Pair<String?, Boolean> {
        // The same TicketUuid extra that onCreate reads, null when missing, always paired with
        // true.
        return Pair(intent.getStringExtra("TicketUuid"), true)
    }

    override fun openCancelReasons() {
        val model = viewModel()
        // If the flow's value changed between the read and the write, compareAndSet fails and the
        // whole step runs again, so a concurrent update is not lost. Each retry rebuilds the list.
        do {
            val flow = model.receiptStateFlow
            val current = flow.value
            val state = current as QuickBookHistoryReceiptUiState
            // Clear any earlier selection before showing the reasons again
            val resetReasons = (model.tickets as Iterable<*>).map { item ->
                val reason = item as SelectCancelReasonModel
                // isSelected is reset on the model objects themselves, so the view model's tickets
                // change too. tickets must be iterable, or the cast throws.
                reason.isSelected = false
                reason
            }
            val reasons = ArrayList(resetReasons)
            // A new SelectCancelReasonModel always goes last, so three stored reasons give a list
            // of four. With none stored, the list holds just this one.
            reasons.add(SelectCancelReasonModel())
        } while (!flow.compareAndSet(current, state.copy(showSelectCancelReasons = reasons)))
    }

    /** The screen's view model, as the receipt's actions read it. */
    val viewModel: QuickBookReceiptViewModel
        get() = viewModel()

    /**
     * Every call reads viewModelLazy, so the view model is created once and shared by the
     * viewModel property and all callers.
     */
    fun viewModel(): QuickBookReceiptViewModel {
        return viewModelLazy.value
    }
}
