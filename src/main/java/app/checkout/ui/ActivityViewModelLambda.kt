package app.checkout.ui

import com.selvinor.faq.FaqActivity

internal class ActivityViewModelLambda(
    private val activity: FaqActivity,
    private val value: Int
) {

    // Supplies the factory, store or creation extras used to obtain the activity's view model.
    operator fun invoke(): Any {
        // Any value other than 0 or 1, including negatives, returns the creation extras.
        return when {
            value == 0 -> activity.defaultViewModelProviderFactory
            value == 1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
