package app.home

import app.ovo.Wallet
import app.promotion.PromotionModel
import java.util.Date

/**
 * Whole home screen state as one immutable value. Fields such as goToUserWalletEvent and
 * goToSearchLocationEvent act as one-shot triggers: a navigation lambda acts while its flag is
 * true, then calls resetNavigationEvents. The Pair and Triple fields carry the arguments their
 * event needs, each part nullable.
 */
data class HomeUiState(
    val isRefresh: Boolean,
    val isLoggedIn: Boolean?,
    val username: String,
    val loyaltyPoints: Int,
    val walletData: Wallet,
    val isWalletLoading: Boolean,
    val homeMenu: List<HomeMenuModel>,
    val promotionModels: List<PromotionModel>,
    val isPromotionReachEndOfList: Boolean,
    val isPromotionLoading: Boolean,
    val activityModels: List<UserActivityHomeModel>,
    val isActivityLoading: Boolean,
    val insuranceProtectionList: List<InsuranceProtectionModel>?,
    val hideInsuranceProtection: Boolean,
    val nearbyLocationModels: List<NearbyLocationModel>,
    val isNearbyLocationLoading: Boolean,
    val goToActivity: Boolean,
    val goToLoyalty: Boolean,
    val goToInAppNotification: Boolean,
    val goToUserWalletEvent: Boolean,
    val goToSearchLocationEvent: Boolean,
    val goToAldeTecEvent: Boolean,
    val goToElneLixEvent: Pair<String?, String?>,
    val goToQiqoEvent: Boolean,
    val goToCreateOnStreetEvent: Boolean,
    val goToZenbeRixEvent: Pair<String?, String?>,
    val goToReferralEvent: Boolean,
    val goToTelleriaEvent: Boolean,
    val goToForceSignUpEvent: Boolean,
    val goToLoginEvent: Boolean,
    val goToWuzzEvent: Boolean,
    val goToLoanEvent: Boolean,
    val goToMembershipEvent: Boolean,
    val goToPromotionEvent: Pair<PromotionType?, BaseResponseFromPromotionModel?>,
    val goToTransactionNotificationRouting: Pair<DataStatusRouting?, String?>,
    val goToUserActivityRouting: Triple<String?, String?, Date?>,
    val goToLocationDetailEvent: Pair<String?, String?>,
    val goToTopUpAndBillsEvent: Boolean,
    val goToGoogleMapDirectionEvent: Pair<Double?, Double?>,
    val goToActivateWuzz: Boolean,
    val showQuickbookSessionLeftEvent: Triple<String?, Int?, String?>,
    val showOnStreetSessionLeftEvent: Triple<String?, Int?, Long?>,
    val showPromotionPopUpDialogEvent: Triple<PromotionModel?, Long, Boolean>,
    val showOpenMapsError: Boolean
)
