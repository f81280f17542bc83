/*
 * Dispatches the landing screen's callbacks, with one instance per kind whose invoke runs that
 * kind's action on p1. Some kinds launch view-model coroutines in viewModelScope, others show
 * dialogs, start activities, or forward a command string to owner.wuzzListActions. p1 must have
 * the type its kind expects: Int for 1, String for 2, Boolean for 3, ErrorInfo2 for 4. A wrong
 * type throws ClassCastException, and null throws NullPointerException for kinds 2 to 4, while the
 * other kinds ignore p1.
 */
package app.landing

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import com.selvinor.user_wallet.WalletActivity
import app.dialog.AlertDialogFragment
import app.dialog.DialogHelper
import app.error.ErrorInfo2
import app.ui3.LoadingDialogHelper
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.selvinor.user_wuzz.R
import com.selvinor.user_wuzz.locations.WuzzLocationsWebViewActivity

internal class LandingActionHandler(
    private val owner: WuzzLandingFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val vm = owner.viewModel
                // The coroutine belongs to the view model's scope, so it is cancelled when the
                // view model is cleared, not when the fragment's view is destroyed.
                vm.viewModelScope.launch(block = CheckLocationCoroutine(vm))
            }
            1 -> owner.updatePageIndicator(p1 as Int)
            2 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                // startActivity throws ActivityNotFoundException if no installed app handles
                // ACTION_VIEW for this URI.
                intent.data = Uri.parse(p1!! as String)
                owner.startActivity(intent)
            }
            3 -> LoadingDialogHelper.setLoading(owner.childFragmentManager, p1!! as Boolean, null)
            4 -> {
                DialogHelper.showResultWithDefaults(owner.requireActivity(), owner.childFragmentManager, p1!! as ErrorInfo2)
            }
            5 -> {
                val fm: FragmentManager = owner.childFragmentManager
                val title = owner.getString(R.string.permission_dialog_title)
                val message = owner.getString(R.string.permission_denied_loc)
                val okText = owner.getString(R.string.ok)
                // Pressing OK opens WalletActivity from the fragment's activity.
                val okListener = { owner.landingHelper; owner.startActivity(WalletActivity.createIntent(owner.requireActivity())) }
                // The "F8.w" tag check keeps repeated calls from stacking a second permission
                // dialog while one is still attached.
                if (fm.findFragmentByTag("F8.w") == null) {
                    AlertDialogFragment().apply {
                        this.title = title
                        this.message = message
                        positiveText = okText
                        isDismissAfterOkClick = true
                        isDialogCancelable = true
                        this.okListener = okListener
                    }.show(fm, "F8.w")
                }
            }
            6 -> {
                // Does nothing when wuzzListActions is unset, otherwise passes the command string
                // to it.
                if (owner.wuzzListActions != null) owner.wuzzListActions!!("ADD_WUZZ")
            }
            7 -> {
                val activity: Context = owner.requireActivity()
                activity.startActivity(Intent(activity, WuzzLocationsWebViewActivity::class.java))
            }
            8 -> {
                if (owner.wuzzListActions != null) owner.wuzzListActions!!("CONTACT_US")
            }
            9 -> {
                val vm = owner.viewModel
                vm.viewModelScope.launch(block = LandingActionCoroutine(vm))
            }
            else -> {
                val vm = owner.viewModel
                vm.viewModelScope.launch(block = RefreshWalletsCoroutine(vm))
                vm.viewModelScope.launch(block = FetchSyncedWalletsCoroutine(vm))
            }
        }
    }
}
