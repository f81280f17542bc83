/*
 * Binds the coupon picker's Compose UI to SelectCouponsComposeViewModel. The filter state, the
 * search query and a paged coupon list flow in, and each user action goes back through
 * ComposeCallbacks or SelectCouponsAction on the hosting activity, chosen by kind. Three effects
 * watch openCouponDetails, finishActivity and openScanCoupon, so navigation follows state changes
 * rather than the click handlers. Both launched activities return through the same activityResult
 * callback. A loading spinner and an error dialog are drawn on top of the list.
 */
package com.selvinor.select_coupon

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.collectAsLazyPagingItems
import app.coupon.ComposeCallbacks
import app.coupon.ComposeDetailsNavigator
import app.coupon.ComposeFinishHandler
import app.coupon.ScanCouponLaunchAction
import app.coupon.SelectCouponsAction
import app.error.ErrorInfo
import app.ui.CouponListScreen

/**
 * The coupon picker opened from the payment panel: the member's coupons, searched by code; ticking
 * one and using it validates it for the payment's entity and hands it back (ComposeFinishHandler);
 * tapping one opens its details; a refused coupon shows the backend's message.
 */
@Composable
fun SelectCouponsComposeScreen(viewModel: SelectCouponsComposeViewModel, onNavigationBack: () -> Unit) {
    // The cast requires SelectCouponsComposeActivity as host, and every callback below is built on
    // it.
    val activity = LocalContext.current as SelectCouponsComposeActivity
    // Kept as State rather than unwrapped, because the navigator, finish handler and scan action
    // receive it and can read its value when they run.
    val uiState = viewModel.filterState.collectAsState()
    val searchQuery by viewModel.searchQueryFlow.collectAsState()
    val coupons = viewModel.pagingFlow.collectAsLazyPagingItems()
    val detailsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ComposeCallbacks(activity, ComposeCallbacks.activityResult)(it)
    }
    // Each effect restarts whenever its key changes, including a change back to the old value, so
    // its handler runs on every change of the flag.
    LaunchedEffect(uiState.value.openCouponDetails) { ComposeDetailsNavigator(activity, detailsLauncher, uiState)(this) }
    LaunchedEffect(uiState.value.finishActivity) { ComposeFinishHandler(activity, uiState)(this) }
    // The Scan button opens the coupon QR scanner; the coupon applied there comes back like one
    // applied on its details page.
    val scanLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ComposeCallbacks(activity, ComposeCallbacks.activityResult)(it)
    }
    LaunchedEffect(uiState.value.openScanCoupon) { ScanCouponLaunchAction(activity, scanLauncher, uiState)(this) }

    // Search uses ComposeCallbacks kind 3 and Scan uses SelectCouponsAction kind 3; the same
    // number belongs to two different classes.
    CouponListScreen(
        uiState = uiState.value,
        onNavigationBack = onNavigationBack,
        couponList = coupons,
        onCouponSelected = { ComposeCallbacks(activity, ComposeCallbacks.selectCoupon)(it) },
        onCouponClicked = { ComposeCallbacks(activity, ComposeCallbacks.couponDetails)(it) },
        onUseCouponClicked = { SelectCouponsAction(activity, 2).invoke() },
        onSearchCoupon = { ComposeCallbacks(activity, 3)(it) },
        onBtnScanCouponClicked = { SelectCouponsAction(activity, 3).invoke() },
        searchQuery = searchQuery,
    )
    // The spinner is drawn after the list, so it appears above it while isLoading holds.
    if (uiState.value.isLoading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
    // Any non-null isError shows the dialog. An ErrorInfo shows its message, and a null message or
    // any other type falls back to toString().
    uiState.value.isError?.let { reason ->
        val dismiss = { SelectCouponsAction(activity, 0).invoke(); Unit }
        // The OK button and a dismiss request both run SelectCouponsAction kind 0. The dialog
        // stays up while isError is non-null.
        AlertDialog(
            onDismissRequest = dismiss,
            confirmButton = { TextButton(onClick = dismiss) { Text(stringResource(app.R.string.ok)) } },
            text = { Text((reason as? ErrorInfo)?.message ?: reason.toString()) },
        )
    }
}
