/*
 * Hosts the wallet list in Compose, reading one WalletUiState from the view model and turning its
 * fields into dialogs, a bottom sheet and launched screens. Taps and dialog buttons call
 * view-model methods or launch them on its scope. Every dialog's dismissal calls clearDialogs,
 * which resets all dialog flags together. Activation and top-up screens return through the single
 * resultLauncher. onCreate also opens the wallet menu and loads the wallets, and a new intent
 * reloads them.
 */
package com.selvinor.user_wallet

import android.content.Context
import android.content.Intent
import androidx.core.view.WindowCompat
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomActivity
import app.dialog.ComposeDialogBuilder
import app.dialog.DialogHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.melsato.ResolverRepository
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import app.core.WalletScreen
import app.wallet2.WalletActionHandler
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import app.wallet2.ModalBottomSheetContent
import app.wallet2.setDefaultWallet
import app.wallet2.addWallet
import app.wallet2.openWalletMenu
import app.wallet2.ovoTopUpEffect
import app.wallet2.walletActivationEffect
import app.wallet2.walletActivityResultEffect
import app.wallet2.WalletListModel

@AndroidEntryPoint
class WalletActivity : CustomActivity(){

    @Inject
    lateinit var resolverRepository: ResolverRepository

    val viewModel: WalletViewModel by viewModels()

    /** Returns from activation or the OVO top-up: reloads the wallets on success. */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Every result, whatever its code, goes to WalletActionHandler with index 0.
        WalletActionHandler(this, 0)(it)
    }


    @Composable
    fun ShowDetailDialog(pair: Pair<Boolean, WalletListModel?>) {
        val isShown = pair.first
        val wallet = pair.second

        // A null wallet shows nothing even when the flag is true, since the title and message need
        // it.
        if (wallet != null) {
            val builder = ComposeDialogBuilder()
            builder.setTitle(getString(R.string.card_detail, wallet.paymentMethodName))
            builder.setMessage(wallet.balance.toString())
            val positiveText = getString(2131952716)
            // Yes makes the wallet the default one.
            val onPositiveClick = {
                viewModel.viewModelScope.launch { viewModel.setDefaultWallet(wallet) }
                Unit
            }
            builder.setPositiveButton(positiveText, onPositiveClick)
            // Dismissing resets every dialog flag, including this dialog's
            // showSelectDefaultWallet.
            val onDismiss = {
                viewModel.clearDialogs()
            }
            builder.setDismissListener(onDismiss)
            val negativeText = getString(2131952317)
            builder.setNegativeButton(negativeText, null)
            builder.Content(isShown, false, false)
        }
    }

    @Composable
    fun ShowConfirmationDialog(pair: Pair<Boolean, String?>) {
        val isShown = pair.first
        val message = pair.second

        val builder = ComposeDialogBuilder()
        builder.setTitle(getString(R.string.batal))
        // A null message shows as an empty string.
        builder.setMessage(message.orEmpty())
        builder.setPositiveButton(stringResource(R.string.ok), null)
        val onDismiss = {
            viewModel.clearDialogs()
        }
        builder.setDismissListener(onDismiss)
        builder.Content(isShown, false, false)
    }

    @Composable
    fun ShowMessageDialog(pair: Pair<Boolean, String?>) {
        val isShown = pair.first
        val walletName = pair.second

        val message = getString(R.string.error_not_supported, walletName)
        val onClick = {
            viewModel.clearDialogs()
        }
        // Both onSanitize and onCancel call clearDialogs, so either one sets notSupported back to
        // false to null.
        DialogHelper.MessageDialog(isShown, message, onSanitize = onClick, onCancel = onClick)
    }

    /**
     * The opt-in covers ModalBottomSheet, which is an experimental Material 3 API.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val walletState = viewModel.state.collectAsState()
            val state = walletState.value
            // Each state change starts what it asks for: activation, an OVO or web top-up, or a
            // wallet app.
            LaunchedEffect(state) {
                // The effect is keyed on the whole state, so any change restarts the block and
                // cancels a run still in progress. The three effects run in this order within one
                // coroutine.
                walletActivationEffect(walletState, this@WalletActivity, resultLauncher)
                ovoTopUpEffect(walletState, this@WalletActivity, resultLauncher)
                walletActivityResultEffect(this@WalletActivity, walletState)
            }

            // All three dialogs are composed on every pass, and the first element of each pair
            // decides whether it shows.
            ShowDetailDialog(state.showSelectDefaultWallet)
            ShowConfirmationDialog(state.showDeleteWalletPendingError)
            ShowMessageDialog(state.notSupported)
            // The chosen wallet's sheet: top up, use as default, unlink.
            if (state.showManageWallet.first) ModalBottomSheet(onDismissRequest = { viewModel.setSelectedItem(null) }) {
                with(ModalBottomSheetContent(walletState, this@WalletActivity, 0)) { invoke() }
            }

            WalletScreen(
                walletUiState = state,
                onLinkWallet = { wallet -> viewModel.viewModelScope.launch { viewModel.addWallet(wallet) } },
                onManageWallet = WalletActionHandler(this, 2),
                onRefresh = { viewModel.loadWallet() },
                onNavigationBackClick = { onBackPressedDispatcher.onBackPressed() }
            )
        }

        // This runs after setContent. The wallet menu and the wallet load start again on every
        // onCreate, including a recreation that keeps the same view model.
        setupWindow()
        val model = viewModel
        model.viewModelScope.launch { model.openWalletMenu() }
        viewModel.loadWallet()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent rather than the first one.
        setIntent(intent)
        viewModel.loadWallet()
    }

    /** Draws the screen below the system bars, with dark status-bar icons over its light top bar. */
    private fun setupWindow() {
        // Passing true keeps content inside the system-bar insets instead of drawing it edge to
        // edge.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    companion object {
        const val NO_VALUE = 0

        /** The intent that opens the wallet tab. */
        fun createIntent(context: Context): Intent = Intent(context, WalletActivity::class.java)

        /** Opens the wallet tab from [context]. */
        fun start(context: Context) {
            // The intent carries no extras or flags, so what the screen shows comes from its own
            // load.
            context.startActivity(createIntent(context))
        }
    }
}
