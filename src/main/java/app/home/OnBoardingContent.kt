/*
 * Builds the home screen's Compose content for a HomeFragment from its view model's uiState,
 * collected once as a State that every block reads. Event fields of that state key LaunchedEffect
 * blocks that pass the live State and the Android context to matching fragment handlers. Flags in
 * the same state decide whether two bottom sheets and a quick-book dialog show, and their dismiss
 * callbacks write back through the view model. The rendered state is a copy with a fixed menu
 * list, and every user action from ScreenContent and LazyLoader is forwarded to a fragment method.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selvinor.on_boarding.OnBoardingActivity
import app.dialog.DialogHelper
import app.onboarding.OnboardingScreens
import app.home.BottomSheetContent
import app.ui.GoogleDialog
import app.ui.ScreenContent
import app.loader.LazyLoader

/**
 * Returns a lambda instead of being composable itself, so nothing is collected or launched until
 * the caller places the lambda in a composition; LocalContext and collectAsState are read there on
 * each recomposition.
 */
fun homeFragmentContent(fragment: HomeFragment): @Composable () -> Unit = {
    val context = LocalContext.current
    val state = fragment.viewModel.uiState.collectAsState()

    // Composition effects driven by the home state

    LaunchedEffect(state.value.isLoggedIn) {
        // The effect restarts only when its key changes, and comparing with true makes both null
        // and false do nothing. For example, null to true runs the handler once, true to true does
        // not restart it, and true to false restarts it but skips the call. An event that should
        // fire twice must therefore pass through a non-true value in between.
        if (state.value.isLoggedIn == true) {
            // The State object is passed rather than its value, so the handler can read later
            // updates while its coroutine is still running.
            fragment.loyaltyNavigationCollector(state, context)
        }
    }

    LaunchedEffect(state.value.isWalletLoading) {
        if (state.value.isWalletLoading == true) {
            fragment.actionHandler(state, context)
        }
    }

    LaunchedEffect(state.value.goToLoyalty) {
        if (state.value.goToLoyalty == true) {
            fragment.walletNavigationLambda(state, context)
        }
    }

    LaunchedEffect(state.value.goToActivity) {
        if (state.value.goToActivity == true) {
            fragment.searchLocationNavigationLambda(state, context)
        }
    }

    LaunchedEffect(state.value.goToQiqoEvent) {
        // Each guarded block follows the same pattern: the key is the event field and the call
        // goes to the fragment method named inside it, whatever name the field has.
        if (state.value.goToQiqoEvent == true) {
            fragment.wuzzNavigation(state, context)
        }
    }

    LaunchedEffect(state.value.goToWuzzEvent) {
        if (state.value.goToWuzzEvent == true) {
            fragment.aldeTecNavigation(state, context)
        }
    }

    LaunchedEffect(state.value.goToMembershipEvent) {
        if (state.value.goToMembershipEvent == true) {
            fragment.membershipNavigation(state, context)
        }
    }

    LaunchedEffect(state.value.goToAldeTecEvent) {
        if (state.value.goToAldeTecEvent == true) {
            fragment.qiqoNavigation(state, context)
        }
    }

    LaunchedEffect(state.value.goToCreateOnStreetEvent) {
        if (state.value.goToCreateOnStreetEvent == true) {
            fragment.createOnStreetNavigation(state, context)
        }
    }

    LaunchedEffect(state.value.goToGoogleMapDirectionEvent) {
        if (state.value.goToGoogleMapDirectionEvent == true) {
            fragment.telleriaNavigationCollector(state, context)
        }
    }

    LaunchedEffect(state.value.goToReferralEvent) {
        if (state.value.goToReferralEvent == true) {
            fragment.referralNavigationCollector(state, context)
        }
    }

    LaunchedEffect(state.value.goToLoanEvent) {
        if (state.value.goToLoanEvent == true) {
            fragment.ppobNavigationCollector(state, context)
        }
    }

    LaunchedEffect(state.value.goToForceSignUpEvent) {
        if (state.value.goToForceSignUpEvent == true) {
            fragment.loanNavigationCollector(state, context)
        }
    }

    LaunchedEffect(state.value.goToTelleriaEvent) {
        if (state.value.goToTelleriaEvent == true) {
            fragment.forceSignUpEffect(state, context)
        }
    }

    LaunchedEffect(state.value.goToPromotionEvent) {
        if (state.value.goToPromotionEvent == true) {
            // Unlike the other handlers, this one receives no context, only the State.
            fragment.childFragmentEffect(state)
        }
    }

    LaunchedEffect(state.value.promotionModels.first) {
        // There is no guard here, so the handler also runs on first composition with the initial
        // value. Only the first component of the pair is the key, so a change to the second
        // component alone does not rerun it.
        fragment.promotionDetailEffect(state, context)
    }

    LaunchedEffect(state.value.nearbyLocationModels.first) {
        fragment.locationDetailEffect(state, context)
    }

    LaunchedEffect(state.value.goToTransactionNotificationRouting) {
        // This runs unguarded on entry to composition and on every change of the routing value,
        // including a change to null, so the handler sees those cases too.
        fragment.transactionNotificationEffect(state)
    }

    LaunchedEffect(state.value.goToUserActivityRouting) {
        fragment.userActivityEffect(state)
    }

    val (latitude, longitude) = state.value.goToGoogleMapDirectionEvent
    DialogHelper.OpenInMaps(latitude?.toString() ?: "", longitude?.toString() ?: "") {
        // Setting the event back to null after the maps action means the same position can trigger
        // it again later.
        fragment.setEventToTopUpAndBills(null)
    }

    LaunchedEffect(state.value.inAppNotificationEvent) {
        // This also runs unguarded, once on first composition and again whenever the notification
        // event value changes.
        fragment.inAppNotificationEffect(state, context)
    }

    LaunchedEffect(state.value.goToElneLixEvent) {
        fragment.zenbeRixEffect(state, context)
    }

    BottomSheetContent(
        listener = { fragment.viewModel.setShowPromotionPopUpDialogEvent(false) },
        show = state.value.showPromotionPopUpDialogEvent.first,
        content = { fragment.PromotionPopUpContent(state) }
    )

    BottomSheetContent(
        listener = { fragment.viewModel.setShowOnStreetSessionLeftEvent(false) },
        show = state.value.showOnStreetSessionLeftEvent.first,
        content = { fragment.OnStreetSessionLeftContent(state) }
    )

    val (showQuickbookLeft, bundleKey, destinationRoute) = state.value.showQuickbookSessionLeftEvent
    if (showQuickbookLeft) {
        // The dialog stays in composition only while the first element of the triple is true. The
        // negative button writes Triple(false, null, null), which removes it on the next
        // recomposition. The positive button hands the third element to the fragment and does not
        // itself reset the triple.
        GoogleDialog(
            message = bundleKey,
            onPositiveClick = { fragment.logoutQuickBookAndSendData(destinationRoute) },
            onNegativeClick = { fragment.viewModel.setShowQuickbookSessionLeftEvent(Triple(false, null, null)) }
        )
    }

    LaunchedEffect(state.value.refreshEvent) {
        // This follows the same true-only pattern. The refresh handler gets just the State, and
        // the pull-style LazyLoader below calls onRefresh separately.
        if (state.value.refreshEvent == true) {
            fragment.refreshEffect(state)
        }
    }

    LaunchedEffect(state.value.loginEvent) {
        // This is the last keyed effect. Like the others it only fires on a change of loginEvent
        // to true, so a login event that stays true across recompositions triggers navigation
        // once.
        if (state.value.loginEvent == true) {
            fragment.loginNavigationEffect(state, context)
        }
    }

    // The home menu items replace the ones of the collected state
    val uiState = state.value.copy(
        menuItems = listOf(
            MenuItem2(2131231061, stringResource(2131952109), "LocationMenu", "Featured", false),
            MenuItem2(2131886100, stringResource(2131952776), "WuzzMenu", "Featured", true),
            MenuItem2(2131231063, stringResource(2131952485), "QuickBookMenu", "Featured", false),
            MenuItem2(2131231179, stringResource(2131952227), "MembershipMenu", "Featured", true),
            MenuItem2(2131231164, stringResource(2131952476), "QrMenu", "Featured", false),
            MenuItem2(2131231062, stringResource(2131952228), "OnStreetMenu", "Featured", false),
            MenuItem2(2131231030, stringResource(2131951908), "E-SamsatMenu", "Bills & Payment", false),
            MenuItem2(2131231051, stringResource(2131952509), "ReferralMenu", "Loyalty", false),
            MenuItem2(2131231085, stringResource(2131952688), "MultipaymentMenu", "Bills & Payment", true),
            MenuItem2(2131231060, stringResource(2131952103), "LoanMenu", "Loan", false)
        )
    )

    ScreenContent(
        uiState,
        { fragment.onSeeAllReferralClick() },
        { fragment.onSeeAllTelleRiaClick() },
        { fragment.onLoyaltyClick() },
        { fragment.onQuickCallClick() },
        { fragment.onPopUpDialogClick() },
        { fragment.onDirectionClick(it) },
        { fragment.onTopUpAndBillsClick() },
        { fragment.onReloadClick() },
        { first, second -> fragment.onChildFragmentClick(first, second) },
        { fragment.onHomeMenuClick(it) },
        { fragment.onGotoMap(it) },
        { fragment.onLocationDetailClick(it) },
        { fragment.onSeeAllPromotionClick() },
        { fragment.onPromotionClick(it) }
    )

    LazyLoader { fragment.onRefresh(it) }
}
