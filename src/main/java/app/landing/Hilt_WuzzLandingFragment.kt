package app.landing

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * The base that @AndroidEntryPoint gives [WuzzLandingFragment]: its view models come from the hosting
 * activity's factory, the app's DI.
 */
abstract class Hilt_WuzzLandingFragment : Fragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
