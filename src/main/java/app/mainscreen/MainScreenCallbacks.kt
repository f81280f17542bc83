package app.mainscreen

import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomActivity
import com.selvinor.main_screen.MainScreenActivity
import com.selvinor.on_boarding.OnBoardingActivity
import kotlinx.coroutines.launch

/** Callbacks for the main and onboarding screens, chosen by [kind]. */
internal class MainScreenCallbacks(
    private val activity: CustomActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * kind 0 expects a menu item string, 1 a HomeFragment, anything else an onboarding page index;
     * a mismatched arg throws ClassCastException.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val item = arg as String
                val vm = (activity as MainScreenActivity).viewModel
                // Launched in viewModelScope, so menu handling is cancelled when the view model is
                // cleared.
                vm.viewModelScope.launch { MenuSelectionLambda(item, vm)() }
            }

            1 ->
                // HomeFragment is hosted by class name until it is in the build, so its provider is
                // set by the setter's name.
                arg!!.javaClass.methods.firstOrNull { it.name == "setContextProvider" }?.invoke(arg,
                    PaymentSummaryFragment(
                        activity as MainScreenActivity,
                        10,
                    ))

            else ->
                // Title uses a 1-based page index
                (activity as OnBoardingActivity).viewModel.title =
                    "Onboarding Screen " + (arg as Int + 1)
        }
    }
}
