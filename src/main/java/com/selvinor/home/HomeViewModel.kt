package com.selvinor.home

import app.account.AccountRefresher
import app.account.AppStateRepository
import app.account.MessagingTokenRegistrar
import app.account.SignupActions
import app.fragment.trackEvent
import app.analytics.ProfileTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import callbacks.SentryScopeAction
import app.ticket.dispatch.Dispatcher
import app.home.HomeUiState
import app.home.NearbyLocationModel
import app.home.HomeMenuLoadLambda
import app.home.LoadTicketAndUpdate
import io.sentry.Sentry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.location2.EntryLoader
import logging.SupportLogger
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
import app.activity.ActivityModel
import app.home.UserActivityHomeModel
import app.remote.SingleFetchLambda
import auth2.ApiErrorHandler
import app.compose.content.ApiCallSuspendLambda
import app.home.InsuranceProtectionModel
import app.insurance.model.InsuranceActivity
import app.result.Result2

class HomeViewModel(
    private val accountRefresher: AccountRefresher,
    private val widgetChecker: WidgetAvailabilityChecker,
    private val itemRepository: ItemRepository,
    private val violationStore: ViolationStore,
    private val widgetNetwork: Dispatcher,
    private val itemLoader: CompositeTask,
    val promotionRepository: PromotionRepository,
    private val entryLoader: EntryLoader,
    private val fftDispatcher: Dispatcher,
    val dispatcher: Dispatcher,
    private val compositeTask: CompositeTask,
    private val registrar: MessagingTokenRegistrar,
    val transactionUuidUpdater: TransactionUuidUpdater,
    private val sessionGate: SessionGate,
    val appStateRepository: AppStateRepository,
    val signupActions: SignupActions,
    private val supportLogger: SupportLogger,
    val profileTracker: ProfileTracker,
    /** The source of the home's activity cards: kind 3, its first is the ActivityApi. */
    private val activitySource: CompositeTask,
    /** The source of the insurance-protection banner: kind 4, its first is the InsuranceApi. */
    private val insuranceSource: CompositeTask
) : ViewModel() {

    private val _state = MutableStateFlow(HomeUiState())

    /**
     * A read-only view of _state for the screen; the home's rules change it through [state].
     */
    val uiState: StateFlow<HomeUiState> = _state.asStateFlow()

    /**
     * Loads the home: whether a member is signed in (a sign-in token is stored), then the signed-in
     * member's profile (name and loyalty points) and wallet, the parkings near the device's last
     * position and the promotions.
     */
    fun refresh() =
        viewModelScope.launch {
            val login = dispatcher.hasContent()
            _state.update { it.copy(isLoggedIn = login) }
            syncProfile(login)
            loadItems(login)
            loadActivities(login)
            loadInsuranceProtection(login)
            // The newest transaction notification not opened yet (a payment that went through meanwhile) opens its screen.
            if (login) LoadTicketAndUpdate(this@HomeViewModel)(this)
            loadEntries(true)
            HomeMenuLoadLambda(this@HomeViewModel, false)()
        }

    /** A promotion was pushed: the promotions are loaded again. */
    fun refreshPromotions() {
        viewModelScope.launch { HomeMenuLoadLambda(this@HomeViewModel, true)() }
    }

    /** An on-street session is 15 minutes from its end: the home is loaded again. */
    fun refreshOnStreet() = refresh()

    /** A quick-book session is 15 minutes from its end: the home is loaded again. */
    fun refreshQuickBook() = refresh()

    /** The state as the home's menu rules update it. */
    val state: MutableStateFlow<HomeUiState> get() = _state

    /** The same state, as the pull to refresh raises and lowers its spinner (isLoading). */
    val mutableUiState: MutableStateFlow<HomeUiState> get() = _state

    /** The same state, as the broadcast receivers and the session-left sheet update it. */
    @JvmField
    val uiStateFlow: MutableStateFlow<HomeUiState> = _state

    /** The on-street session-left sheet was acted on (continue) or dismissed: it closes. */
    fun handleOnStreetSessionLeft() = setShowOnStreetSessionLeftEvent(false)

    /** The quick-book session-left sheet was acted on: it closes. */
    fun handleQuickbookSessionLeft() = _state.update { it.copy(showQuickbookSessionLeftEvent = Triple(false, null, null)) }

    /** Shows or hides the on-street session-left sheet; hiding forgets its session. */
    fun setShowOnStreetSessionLeftEvent(show: Boolean) = _state.update {
        it.copy(showOnStreetSessionLeftEvent = if (show) it.showOnStreetSessionLeftEvent.copy(first = true) else Triple(false, null, null))
    }

    /** The continue screen of a session (quick book or on-street) has opened: both events are cleared. */
    fun resetGoToContinueEvent() = _state.update { it.copy(goToElneLixEvent = Pair(false, null), goToZenbeRixEvent = Pair(false, null)) }

    /**
     * Clears every one-shot navigation event once its screen has opened, so the same state does not
     * open it again.
     */
    fun resetNavigationEvents() {
        _state.update {
            it.copy(
                goToActivity = false, goToLoyalty = false, goToInAppNotification = false, goToUserWalletEvent = false,
                goToSearchLocationEvent = false, goToAldeTecEvent = false, goToQiqoEvent = false,
                goToCreateOnStreetEvent = false, goToReferralEvent = false, goToTelleriaEvent = false,
                goToForceSignUpEvent = false, goToLoginEvent = false, goToWuzzEvent = false, goToLoanEvent = false,
                goToMembershipEvent = false, goToPromotionEvent = false, goToTopUpAndBillsEvent = false,
                goToActivateWuzz = false, goToUserActivityRouting = Triple(null, null, null),
                goToTransactionNotificationRouting = Pair(false, null), goToPromotionDetailEvent = Pair(false, "")
            )
        }
    }

    /** The screen of a navigation event has opened: the events are cleared. */
    fun consumeNavigationEvent() = resetNavigationEvents()

    /** A navigation event has been acted on: the events are cleared. */
    fun onNavigationHandled() = resetNavigationEvents()

    private suspend fun loadEntries(autoRefresh: Boolean) {
        if (autoRefresh) {
            _state.update { it.copy(isNearbyLocationLoading = true) }
        }
        val bounds = entryLoader.loadEntries()
        val parkingList = bounds.map {
            NearbyLocationModel(
                it.id,
                it.name,
                it.distance,
                it.locationPrice,
                it.insuranceTitle,
                it.insuranceUrl,
                it.reservable,
                it.locationType,
                it.reservationFee,
                it.parkingProviderIconImgUrl,
                it.about,
                it.averageRating?.toIntOrNull(),
                it.city,
                it.imageUrls?.map { url -> url as String? },
                it.latitude,
                it.longitude,
                it.pricingText,
                it.spaceAvailability,
                it.spaceCount,
                it.vvipParking,
                it.totalSpace
            )
        }
        // Clears isNearbyLocationLoading even when autoRefresh was false and the flag was never set here.
        _state.update { it.copy(nearbyLocationModels = parkingList, isNearbyLocationLoading = false) }
    }

    private suspend fun showBanner(bannerId: Int) {
        // bannerId 12 gives the key "12 - View". The key is stored before the event is logged, so
        // a later call with the same id returns early and logs nothing.
        val key = "$bannerId - View"
        if (signupActions.isPromotionBanner(key)) return
        appStateRepository.addPromotionBannerId(key)
        val analyticProperties = HashMap<String, Any>()
        analyticProperties["bannerId"] = bannerId
        profileTracker.trackEvent("Homepage Banner - View", analyticProperties)
    }

    companion object {
        /**
         * The promotion [promotionId] is the one on screen (the first, after the first load): its
         * banner view is logged, once.
         */
        suspend fun selectPromotion(viewModel: HomeViewModel, promotionId: Int) = viewModel.showBanner(promotionId)
    }

    /** The carousel settled on the promotion [promotionId] ([app.home.ItemSelectionAction]): its banner view is logged, once. */
    suspend fun fetchItem(promotionId: Int) = showBanner(promotionId)

    private suspend fun loadItems(login: Boolean) {
        if (!login) {
            // Signed-out users get an empty Wallet, and the loading flag is turned off right away.
            _state.update { it.copy(walletData = Wallet(), isWalletLoading = false) }
            return
        }

        _state.update { it.copy(isWalletLoading = true) }
        // Only the outcome of loadItems() is used; its value is dropped. On Failure the previous
        // wallet stays in the state.
        when (itemRepository.loadItems()) {
            is Failure -> Unit

            is Success -> {
                // The wallet is fetched again whenever the state update has to be retried
                _state.update {
                    it.copy(
                        walletData = widgetChecker.findAvailableEntry() ?: Wallet()
                    )
                }
            }
        }
        // Runs after both branches, so the loading flag is cleared whether loading failed or not.
        // If loadItems() throws, this line is skipped and the flag stays true.
        _state.update { it.copy(isWalletLoading = false) }
    }

    /**
     * The signed-in member's ongoing activities (tickets, bookings, on-street sessions), the first
     * page of the home's activity cards; a guest has none. A failed load keeps the cards shown before.
     */
    private suspend fun loadActivities(login: Boolean) {
        if (!login) {
            _state.update { it.copy(activityModels = emptyList(), isActivityLoading = false) }
            return
        }
        _state.update { it.copy(isActivityLoading = true) }
        val result = ApiErrorHandler().callSafely { SingleFetchLambda(0, activitySource, 10)() }
        if (result is Success) {
            @Suppress("UNCHECKED_CAST")
            val activities = (result.value as Pair<List<ActivityModel>, Int>).first
            _state.update { it.copy(activityModels = activities.map { a -> a.toHomeModel() }) }
        }
        _state.update { it.copy(isActivityLoading = false) }
    }

    /**
     * The signed-in member's parkings that an insurance protects (the home's insurance-protection banner); a
     * guest has none. A failed load keeps the banner shown before.
     */
    private suspend fun loadInsuranceProtection(login: Boolean) {
        if (!login) {
            _state.update { it.copy(insuranceProtectionList = null) }
            return
        }
        val result = ApiErrorHandler().callSafely { ApiCallSuspendLambda(4, insuranceSource)() as Result2 }
        if (result is Success) {
            @Suppress("UNCHECKED_CAST")
            val protections = (result.value as List<InsuranceActivity>).map { InsuranceProtectionModel(it.uuid, it.activityType) }
            _state.update { it.copy(insuranceProtectionList = protections) }
        }
    }

    /** The home card of an activity: its toggle action gives the label, the place and the plate-number flag. */
    private fun ActivityModel.toHomeModel() = UserActivityHomeModel(
        actionType, buttonLabel, identifier, locationName, leftContent, rightContent, status, title,
        toggleAction.label, toggleAction.latitude, toggleAction.longitude, toggleAction.type,
        toggleAction.type == "BY_PLATE_NUMBER"
    )

    private suspend fun syncProfile(login: Boolean) {
        // A signed-out user gets no account refresh, no tracking and no state change. A failed
        // refresh also leaves the state as it was.
        if (!login) return
        val retriever = accountRefresher
        when (val r = retriever.refreshAccount()) {
            is Failure -> return
            is Success -> {
                val account = r.value as app.account.Account2
                // A null memberId is tracked as "0" here, while the Sentry tag below interpolates
                // the raw value and so records the text "null".
                val memberId = account.memberId ?: 0
                profileTracker.trackIdentified(memberId.toString())
                // Tag the Sentry scope with the signed-in member
                Sentry.configureScope(SentryScopeAction(4, "Member ID", "${account.memberId}"))
                Sentry.configureScope(SentryScopeAction(4, "Phone number", "${account.msisdn}"))
                _state.update {
                    it.copy(
                        loyaltyPoints = account.loyaltyPoint ?: 0,
                        username = account.fullName ?: ""
                    )
                }
            }
        }
    }

}
