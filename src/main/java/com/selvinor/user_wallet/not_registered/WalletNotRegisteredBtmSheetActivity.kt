/*
 * Shows a sorry dialog with an error description and isDissmissed set to false, whose OK button
 * finishes the activity; unlike the unavailable sheet, it first checks that the activity can still
 * show it.
 */
package com.selvinor.user_wallet.not_registered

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
class WalletNotRegisteredBtmSheetActivity : CustomActivity() {

    @Inject
    lateinit var walletHelper: WalletRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is already finishing or the fragment manager has saved its state,
        // neither the dialog nor its finish action runs.
        if (!isFinishing && !supportFragmentManager.isStateSaved) {
            lifecycleScope.launch {
                showDialog(
                    title = getString(R.string.text_sorry),
                    desc = getString(R.string.ppob_field_has_some_error),
                    primaryBtnLabel = getString(R.string.text_action_ok),
                    primaryBtnAction = {
                        this@WalletNotRegisteredBtmSheetActivity.finish()
                    },
                    isDissmissed = false
                )
            }
        }
    }

}
