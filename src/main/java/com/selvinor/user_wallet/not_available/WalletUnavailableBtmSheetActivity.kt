/*
 * Shows a sorry dialog with no description and a single OK button as soon as the activity is
 * created, with shouldFinishActivity set to true.
 */
package com.selvinor.user_wallet.not_available

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.selvinor.base_features.CustomActivity
import com.selvinor.user_wallet.R
import com.selvinor.user_wallet.showDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.wallet3.WalletRepository

@AndroidEntryPoint
class WalletUnavailableBtmSheetActivity : CustomActivity() {

    @Inject
    lateinit var walletRepository: WalletRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched in lifecycleScope, so the dialog call is cancelled if the activity is destroyed
        // before it runs.
        lifecycleScope.launch {
            showDialog(
                title = getString(R.string.text_sorry),
                desc = null,
                primaryBtnLabel = getString(R.string.text_action_ok),
                shouldFinishActivity = true
            )
        }
    }
}
