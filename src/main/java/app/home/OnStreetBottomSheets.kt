package app.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import com.selvinor.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.testTag
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.LazyRow
import kotlinx.coroutines.flow.update
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.findFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.selvinor.home.HomeViewModel
import com.selvinor.home.promotion.PromotionDetailActivity
import androidx.compose.foundation.pager.rememberPagerState
import app.ui.openLoanAgreement
import android.content.Intent
import app.core.ActivityLauncher
import app.ui.openPpobMenu
import app.navigation.startReferral
import app.db.statements.AppModalBottomSheet
import app.dialog.DialogHelper
import app.loyalty.LoyaltyNavigator
import app.ui.showConfirmDialog
import navigation.LoginNavigation

/**
 * The home tab that [HomeFragment] shows: the header with the member's greeting, loyalty points and
 * wallet card, the menu of services (a service that needs a member sends a guest to sign up,
 * [MenuVisibilityUpdate]), the insurance-protection banner, the promotions and the parkings nearby. While it is shown the fragment's broadcast receivers are registered, through
 * [registerReceivers], and the home is loaded each time it comes into view and when it is pulled down. [compatTitle] is read
 * lazily and [homeNavigation] only has to be injected.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun onStreetBottomSheets(
    viewModel: HomeViewModel,
    homeNavigation: LoginNavigation,
    compatTitle: () -> String?,
    registerReceivers: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsState()

    DisposableEffect(viewModel) {
        registerReceivers(true)
        viewModel.refresh()
        onDispose { registerReceivers(false) }
    }

    // A tapped service sets its navigation event; the effect of the event opens its screen.
    val fragment = LocalView.current.findFragment<HomeFragment>()
    LaunchedEffect(uiState.value.goToForceSignUpEvent) {
        ForceSignUpEffect(mutableStateOf(uiState.value), fragment, context)
    }
    LaunchedEffect(uiState.value.goToLocationDetailEvent) {
        LocationDetailEffect(mutableStateOf(uiState.value), fragment, context)
    }
    LaunchedEffect(uiState.value.goToUserWalletEvent) {
        WalletNavigationLambda(mutableStateOf(uiState.value), fragment, context)(this)
    }
    LaunchedEffect(uiState.value.goToMembershipEvent) {
        MembershipNavigation(mutableStateOf(uiState.value), fragment, context)(this)
    }
    LaunchedEffect(uiState.value.goToAldeTecEvent) {
        AldeTecNavigation(uiState, fragment, context)(this)
    }
    LaunchedEffect(uiState.value.goToCreateOnStreetEvent) {
        CreateOnStreetNavigation(uiState, fragment, context)(this)
    }
    LaunchedEffect(uiState.value.goToInAppNotification) {
        InAppNotificationEffect(mutableStateOf(uiState.value), fragment, context)
    }
    LaunchedEffect(uiState.value.goToUserActivityRouting) {
        UserActivityEffect(fragment, mutableStateOf(uiState.value))
    }
    LaunchedEffect(uiState.value.goToTransactionNotificationRouting) {
        TransactionNotificationEffect(fragment, mutableStateOf(uiState.value))
    }
    LaunchedEffect(uiState.value.goToWuzzEvent) {
        WuzzNavigation(uiState, fragment, context)(this)
    }
    LaunchedEffect(uiState.value.goToQiqoEvent) {
        QiqoNavigation(uiState, fragment, context)(this)
    }
    LaunchedEffect(uiState.value.goToPromotionDetailEvent) {
        PromotionDetailEffect(context, fragment, mutableStateOf(uiState.value))
    }
    // A guest's log in: the session left on the device is cleared, the log-in screen opens and the home loads again.
    LoginNavigationEffect(context, uiState.value, fragment)
    LaunchedEffect(uiState.value.goToSearchLocationEvent) {
        SearchLocationNavigationLambda(mutableStateOf(uiState.value), fragment, context)(this)
    }
    // The services whose screens open through their launchers: PPOB (top-up and bills), E-Samsat, loan, referral.
    LaunchedEffect(uiState.value.goToTopUpAndBillsEvent, uiState.value.goToTelleriaEvent, uiState.value.goToLoanEvent, uiState.value.goToReferralEvent) {
        val state = uiState.value
        if (state.goToTopUpAndBillsEvent || state.goToTelleriaEvent || state.goToLoanEvent || state.goToReferralEvent) {
            fragment.ensureHomeNavigation()
            when {
                state.goToTopUpAndBillsEvent -> openPpobMenu(context)
                state.goToTelleriaEvent -> ActivityLauncher.startSamsatActivity(context)
                state.goToReferralEvent -> context.startReferral(null)
                // The loan page opens once its agreement is accepted (LoanAgreementActivity).
                else -> openLoanAgreement(context)
            }
            viewModel.onNavigationHandled()
        }
    }

    // An on-street or quick-book session about to end (its broadcast): the sheet offers to continue
    // it, and the continue event opens the session's continue screen.
    ZenbeRixEffect(context, uiState, fragment)
    QuickBookContinueEffect(context, uiState, fragment)
    AppModalBottomSheet(
        onDismiss = { viewModel.setShowOnStreetSessionLeftEvent(false) },
        isShow = uiState.value.showOnStreetSessionLeftEvent.first,
        isCanCancel = true
    ) { fragment.OnStreetSessionLeftContent(uiState) }
    AppModalBottomSheet(
        onDismiss = { viewModel.handleQuickbookSessionLeft() },
        isShow = uiState.value.showQuickbookSessionLeftEvent.first,
        isCanCancel = true
    ) { fragment.QuickBookSessionLeftContent(uiState) }

    // A pushed promotion pops up its picture (selectionTriple = show, picture, page): the pop-up's one
    // action, a tap on the picture or closing it, closes it and opens the promotion's page when it has one.
    val (showPromotion, promotionImage, promotionUrl) = uiState.value.selectionTriple
    showConfirmDialog(promotionImage.orEmpty(), showPromotion, false) {
        viewModel.state.update { it.copy(selectionTriple = Triple(false, null, null)) }
        if (!promotionUrl.isNullOrBlank()) PromotionDetailActivity.start(context, promotionUrl)
    }

    // Directions to a nearby parking: while the event holds its position, Google Maps opens on it (or
    // the maps warning shows when it is missing); once opened the event is cleared.
    val (directionLatitude, directionLongitude) = uiState.value.goToGoogleMapDirectionEvent
    if (directionLatitude != null && directionLongitude != null) {
        DialogHelper.OpenInMaps(directionLatitude.toString(), directionLongitude.toString()) {
            viewModel.state.update { it.copy(goToGoogleMapDirectionEvent = Pair(null, null)) }
        }
    }

    // The services of the home menu: icon, name, the action MenuVisibilityUpdate routes, category,
    // whether it is new.
    val menu = listOf(
        HomeMenuModel(stringResource(2131952109), 2131231061, false, "LocationMenu", "Featured"),
        HomeMenuModel(stringResource(2131952776), 2131886100, true, "WuzzMenu", "Featured"),
        HomeMenuModel(stringResource(2131952485), 2131231063, false, "QuickBookMenu", "Featured"),
        HomeMenuModel(stringResource(2131952227), 2131231179, true, "MembershipMenu", "Featured"),
        HomeMenuModel(stringResource(2131952476), 2131231164, false, "QrMenu", "Featured"),
        HomeMenuModel(stringResource(2131952228), 2131231062, false, "OnStreetMenu", "Featured"),
        HomeMenuModel(stringResource(2131951908), 2131231030, false, "E-SamsatMenu", "Bills & Payment"),
        HomeMenuModel(stringResource(2131952509), 2131231051, false, "ReferralMenu", "Loyalty"),
        HomeMenuModel(stringResource(2131952688), 2131231085, true, "MultipaymentMenu", "Bills & Payment"),
        HomeMenuModel(stringResource(2131952103), 2131231060, false, "LoanMenu", "Loan")
    )

    // The loyalty hub and the inbox open from the top bar, whose colour fills in as the home scrolls.
    LaunchedEffect(uiState.value.goToLoyalty) {
        if (uiState.value.goToLoyalty) {
            LoyaltyNavigator.openLoyalty(context)
            viewModel.onNavigationHandled()
        }
    }
    val scroll = rememberScrollState()
    val toolbarAlpha = remember { derivedStateOf { (scroll.value / 300f).coerceIn(0f, 1f) } }
    Column {
        HomeTopAppBar(
            toolbarAlpha,
            onLoyaltyClick = { viewModel.state.update { it.copy(goToLoyalty = true) } },
            onNotificationClick = { viewModel.state.update { it.copy(goToInAppNotification = true) } }
        )
        // A pull on the home loads it again (ReWaterFlowDslInputCache); its spinner shows until the load is done.
        PullToRefreshBox(
            isRefreshing = uiState.value.isLoading,
            onRefresh = { viewModel.viewModelScope.launch(block = ReWaterFlowDslInputCache(viewModel, true)) },
            modifier = Modifier.testTag("pullToRefreshHome")
        ) {
            // The whole home scrolls; the menu grid is bounded so that it can sit inside the scrolling column.
            Column(modifier = Modifier.verticalScroll(scroll)) {
                // HomeContent draws its background image first and the header column over it.
                Box {
                    HomeContent(
                        topPadding = 16f,
                        uiState = uiState.value,
                        onWalletClick = { viewModel.state.update { it.copy(goToUserWalletEvent = true) } },
                        onLoginClick = { viewModel.state.update { it.copy(goToLoginEvent = true) } }
                    )
                }
                // The member's ongoing tickets, bookings and sessions: a tapped card opens its screen
                // (UserActivityEffect), a card's directions open Google Maps on its place.
                val activities = uiState.value.activityModels
                LazyRow {
                    items(activities.size) { index ->
                        TicketListItemContent(activities, activities, { activity ->
                            viewModel.state.update { it.copy(goToUserActivityRouting = Triple(activity.actionType, activity.identifier, null)) }
                        }, { activity ->
                            viewModel.state.update { it.copy(goToGoogleMapDirectionEvent = Pair(activity.latitude?.toDoubleOrNull(), activity.longitude?.toDoubleOrNull())) }
                        }, index)
                    }
                }
                // The insurance-protection banner, while an insurance protects the member's parkings. A tap acts as
                // the first commit's HomeFragmentAction kind 9: with one parking it opens that parking's activity
                // (UserActivityEffect), with several it marks the nearby parkings as loading.
                val protections = uiState.value.insuranceProtectionList
                if (!uiState.value.hideInsuranceProtection && !protections.isNullOrEmpty()) {
                    Card(modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("bannerInsuranceProtectionHome").clickable {
                        val protection = protections.singleOrNull()
                        viewModel.state.update {
                            if (protection != null) it.copy(goToUserActivityRouting = Triple(protection.actionType, protection.identifier, null))
                            else it.copy(isNearbyLocationLoading = true)
                        }
                    }) {
                        Text(stringResource(R.string.home_insurance_protection), modifier = Modifier.padding(16.dp))
                    }
                }
                LazyVerticalGrid(columns = GridCells.Fixed(4), modifier = Modifier.heightIn(max = 320.dp)) {
                    LazyItemsBuilder(menu, { item ->
                        viewModel.viewModelScope.launch { MenuVisibilityUpdate(viewModel, item.actionType)(this) }
                    }, 0)(this)
                }
                // The promotions; a tapped one opens its page (its click logged once, HomeBannerClickAction).
                val promotions = uiState.value.promotionModels
                val pagerState = rememberPagerState { promotions.size }
                // Each page the carousel settles on has its promotion's banner view logged (ItemSelectionAction).
                LaunchedEffect(pagerState) {
                    CollectFunctionEffect(pagerState) { index -> viewModel.viewModelScope.launch { ItemSelectionAction(viewModel, index)(this) } }
                }
                PromotionListContent(promotions, pagerState, uiState.value.isPromotionLoading) { promotion, _ ->
                    viewModel.viewModelScope.launch { HomeBannerClickAction(viewModel, promotion.id, promotion.actionUrl)(this) }
                }
                // The parkings near the device; a tapped one opens its detail.
                val listState = rememberLazyListState()
                val currentIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }
                HomeScreenContent(
                    uiState.value.nearbyLocationModels,
                    currentIndex,
                    uiState.value.isNearbyLocationLoading,
                    listState,
                    { location -> viewModel.state.update { it.copy(goToLocationDetailEvent = Pair(true, location)) } },
                    { viewModel.refresh() },
                    1,
                    { location -> viewModel.state.update { it.copy(goToGoogleMapDirectionEvent = Pair(location.latitude, location.longitude)) } }
                )()
            }
        }
    }
}
