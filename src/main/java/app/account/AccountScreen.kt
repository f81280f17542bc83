package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui2.AccountTabContent
import com.selvinor.account.ui.AccountViewModel

/**
 * The main screen's account tab: the signed-in user's profile, the sign-out confirmation and the
 * screens it opens, drawn by the account piece of the screen pieces ([AccountTabContent]).
 */
class AccountScreen : Fragment() {

    /** Built by the app's view-model factory, the one its host activity uses. */
    val viewModel: AccountViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { AccountTabContent.renderAccount(this@AccountScreen, currentComposer, 0) }
        }
}
