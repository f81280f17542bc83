/*
 * Holds everything the home screen shows as one immutable value: loading flags, user and wallet
 * data, the content lists, and one-shot navigation and dialog requests. The navigation lambdas
 * read a request field from a shared MutableState holding this value, act on it, then call
 * resetNavigationEvents on the view model. Requests that need a payload use a Pair or Triple whose
 * first Boolean says whether to act. The exceptions are goToUserActivityRouting and
 * goToGoogleMapDirectionEvent, which carry only nullable values.
 */
package app.home

import app.ovo.Wallet
import app.promotion.PromotionModel
import app.transaction.notification.TransactionNotificationModel
import java.util.Date

/**
 * The defaults describe a screen with nothing loaded and no request pending; for example,
 * showPromotionPopUpDialogEvent starts as (null, 0L, false). A change is made by copying with new
 * values, so each update gives a new instance. Readers holding an older instance do not see the
 * change. isLoggedIn and insuranceProtectionList are nullable, so null is a separate case from
 * false or an empty list.
 */
data class HomeUiState(
    val isRefresh: Boolean = false,
    /** A pull to refresh is loading the home again: its spinner shows. */
    val isLoading: Boolean = false,
    val isLoggedIn: Boolean? = null,
    val username: String = "",
    val loyaltyPoints: Int = 0,
    val walletData: Wallet = Wallet(),
    val isWalletLoading: Boolean = false,
    val homeMenu: List<HomeMenuModel> = emptyList(),
    val promotionModels: List<PromotionModel> = emptyList(),
    val isPromotionReachEndOfList: Boolean = false,
    val isPromotionLoading: Boolean = false,
    val activityModels: List<UserActivityHomeModel> = emptyList(),
    val isActivityLoading: Boolean = false,
    val insuranceProtectionList: List<InsuranceProtectionModel>? = null,
    val hideInsuranceProtection: Boolean = false,
    val nearbyLocationModels: List<NearbyLocationModel> = emptyList(),
    val isNearbyLocationLoading: Boolean = false,
    val goToActivity: Boolean = false,
    val goToLoyalty: Boolean = false,
    val goToInAppNotification: Boolean = false,
    val goToUserWalletEvent: Boolean = false,
    val goToSearchLocationEvent: Boolean = false,
    val goToAldeTecEvent: Boolean = false,
    val goToElneLixEvent: Pair<Boolean, String?> = Pair(false, null),
    val goToQiqoEvent: Boolean = false,
    val goToCreateOnStreetEvent: Boolean = false,
    val goToZenbeRixEvent: Pair<Boolean, String?> = Pair(false, null),
    val goToReferralEvent: Boolean = false,
    val goToTelleriaEvent: Boolean = false,
    val goToForceSignUpEvent: Boolean = false,
    val goToLoginEvent: Boolean = false,
    val goToWuzzEvent: Boolean = false,
    val goToLoanEvent: Boolean = false,
    val goToMembershipEvent: Boolean = false,
    val goToPromotionEvent: Boolean = false,
    /** A tapped promotion banner's page to open: (open, URL). */
    val goToPromotionDetailEvent: Pair<Boolean, String> = Pair(false, ""),
    val goToTransactionNotificationRouting: Pair<Boolean, TransactionNotificationModel?> = Pair(false, null),
    val goToUserActivityRouting: Triple<String?, String?, Date?> = Triple(null, null, null),
    val goToLocationDetailEvent: Pair<Boolean, NearbyLocationModel> = Pair(false, NearbyLocationModel()),
    val goToTopUpAndBillsEvent: Boolean = false,
    val goToGoogleMapDirectionEvent: Pair<Double?, Double?> = Pair(null, null),
    val goToActivateWuzz: Boolean = false,
    val showQuickbookSessionLeftEvent: Triple<Boolean, String?, Int?> = Triple(false, null, null),
    val showOnStreetSessionLeftEvent: Triple<Boolean, String?, Int?> = Triple(false, null, null),
    val showPromotionPopUpDialogEvent: Triple<PromotionModel?, Long, Boolean> = Triple(null, 0L, false),
    val showOpenMapsError: Boolean = false,
    /** A pushed notification to show: (show, image URL, notification URL). */
    val selectionTriple: Triple<Boolean, String?, String?> = Triple(false, null, null)
) {
    /** This state with [event] as the continue-quick-book event (for the Java callers, which have no named copy). */
    fun withGoToElneLixEvent(event: Pair<Boolean, String?>) = copy(goToElneLixEvent = event)

    /** This state with [event] as the continue-on-street event. */
    fun withGoToZenbeRixEvent(event: Pair<Boolean, String?>) = copy(goToZenbeRixEvent = event)
}
