/*
 * Returns one of three activity view-model values chosen by int: 0 gives the provider factory, 1
 * the view-model store, and any other value the creation extras.
 */
package app.onboarding2

import com.selvinor.on_boarding.OnBoardingActivity

class OnBoardingProviderLambda(private val activity: OnBoardingActivity, private val int: Int) : () -> Any {

    override operator fun invoke(): Any {
        return when(int) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
