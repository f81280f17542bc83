/*
 * Loads the home menu, Galacy eligibility and nearby parkings into the home state, and resets its
 * bank, payment and preview events. Every change goes through _state.update, which builds the new
 * state by copying the current one. If another update lands at the same moment, update runs the
 * copy again, so neither change is lost. Loaders and resets touch only the fields they name.
 */
package com.selvinor.home

// The members of HomeViewModel whose state fields, loaders or helpers the home state and its
// repositories do not have yet (menu, Galacy eligibility, nearby parkings, bank/payment/preview
// events), moved out of HomeViewModel.kt unchanged.
// This file stays out of the build.

import app.account.AccountRefresher
import app.account.AppStateRepository
import app.account.MessagingTokenRegistrar
import app.account.SignupActions
import app.analytics.ProfileTracker
import androidx.lifecycle.ViewModel
import callbacks.SentryScopeAction
import app.ticket.dispatch.Dispatcher
import events.logEvent
import app.home.HomeUiState
import app.home.NearbyLocationModel
import io.sentry.H0_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.location2.EntryLoader
import logging.SupportLogger
import app.core.ParkingMapper
import app.transaction.notification.TransactionNotificationModel
import app.notification2.PromotionRepository
import app.result.Failure
import app.result.Success
import app.session2.SessionGate
import app.db.statements.CompositeTask
import app.payment.action.TransactionUuidUpdater
import app.violations.ViolationStore
import app.ovo.ItemRepository
import app.ovo.Wallet
import app.widget.WidgetAvailabilityChecker

class HomeViewModel {
    /**
     * On Success the menu becomes the loaded entries. On Failure it becomes an empty list, so
     * entries from an earlier load do not stay on screen.
     */
    private suspend fun loadMenu() {
        when (val r = itemLoader.runSuspending()) {
            is Success -> _state.update {
                it.copy(
                    menuEntries = r.value
                )
            }

            is Failure -> _state.update { it.copy(menuEntries = emptyList()) }
        }
    }

    /**
     * Success sets enableGalacy to the eligibility value. Failure leaves it unchanged, so an
     * earlier true survives a failed check.
     */
    private suspend fun loadBalance() {
        when (val g = sessionGate.checkEligibility()) {
            is Success -> _state.update {
                it.copy(
                    enableGalacy = g.value
                )
            }

            is Failure -> Unit
        }
    }

    /**
     * When autoRefresh is false, no fetch happens: the list is emptied and the loading flag is
     * cleared.
     */
    private suspend fun loadNearby(autoRefresh: Boolean) {
        if (autoRefresh) {
            // The loading flag is raised before the fetch, and the same update that stores the
            // results lowers it again.
            _state.update { it.copy(isParkingLoading = true) }
            // Only the first value of the returned pair is used; 7 is passed exactly as given.
            val (data, _) = fftDispatcher.fetchParkings(7)
            // Each fetched item is mapped one for one, so the models keep the order of data.
            val models = data.map { ParkingMapper.toParkingModel(it) }

            _state.update { it.copy(parkingEntries = models, isParkingLoading = false) }
        } else {
            _state.update { it.copy(parkingEntries = emptyList(), isParkingLoading = false) }
        }
    }

    /**
     * Each clear writes the same value it starts from: false first, then an empty text and 0 (or
     * empty texts).
     */
    fun clearSelectedBank() {
        _state.update { it.copy(selectedBank = Triple(false, "", 0)) }
    }

    fun clearPaymentEntries() {
        _state.update { it.copy(paymentEntries = Triple(false, "", "")) }
    }

    fun dismissBankSelection() {
        _state.update { it.copy(showBankSelection = Triple(false, "", 0)) }
    }

    /**
     * Puts every listed preview, payment, dialog and banner field back to its closed value in a
     * single update, so observers see one combined change. halalViolationBanner resets to a
     * one-space text, not an empty one. enableGalacy also goes back to false, and only another
     * successful loadBalance sets it again.
     */
    fun resetNearby() {
        _state.update {
            it.copy(
                showPreviewLocation = Pair(false, NearbyLocationModel()),
                creditCardReceipt = Pair(false, ""),
                paymentGateway = Triple(false, "", ""),
                pendingCC = Pair(false, TransactionNotificationModel()),
                icNumberRequired = false,
                defaultIcNumber = Pair("", ""),
                halalViolationBanner = Pair(false, " "),
                showDialog = false,
                showAnnualDialog = false,
                showOverlay = false,
                showHotline = false,
                promotionBanner = Pair(false, ""),
                isLoading = false,
                showBuyParking = false,
                promotionViewed = false,
                hasError = false,
                locationDenied = false,
                showUserAccount = false,
                locationSkip = false,
                overlayForceClose = false,
                returnFromPayment = false,
                showICNumberPopup = false,
                scheduleReviewDialog = false,
                enableGalacy = false
            )
        }
    }
}
