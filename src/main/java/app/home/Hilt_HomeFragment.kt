package app.home

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.core2.AppComponent
import dagger.hilt.internal.GeneratedComponentManager
import navigation.LoginNavigation

/**
 * The base that @AndroidEntryPoint gives [HomeFragment]: when the fragment is attached it fills the
 * fragment's injected fields from the application's component, once. Its view models come from the
 * hosting activity's factory, the app's DI.
 */
abstract class Hilt_HomeFragment : Fragment() {

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            val component = (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent
            val fragment = this as HomeFragment
            // Kind 5 marks the home's navigation handle; the sign-in screens and the main screen use 0 to 4.
            fragment.homeNavigation = LoginNavigation(5)
            fragment.appSettings = component.appStateRepository()
            fragment.tracker = AppComponent.profileTracker(component)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
