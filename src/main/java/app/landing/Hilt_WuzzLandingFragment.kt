package app.landing

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import navigation.LoginNavigation

/**
 * The base that @AndroidEntryPoint gives [WuzzLandingFragment]: when the fragment is attached it fills the
 * fragment's injected field, once. Its view models come from the hosting activity's factory, the app's DI.
 */
abstract class Hilt_WuzzLandingFragment : Fragment() {

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            // Kind 6 marks the Wuzz landing page's navigation handle (the home uses 5).
            (this as WuzzLandingFragment).landingHelper = LoginNavigation(6)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
