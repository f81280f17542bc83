package auth3

import com.selvinor.single_sign_on.GoogleLoginActivity
import kotlin.jvm.internal.Lambda

/**
 * Supplies the activity's view-model factory, store or creation extras, chosen by [variant].
 */
class ViewModelProviderLambda(
    val activity: GoogleLoginActivity,
    val variant: Int
) : Lambda<Any>(0), () -> Any {

    /**
     * Variant 0 gives the factory and 1 the store. Any other value falls through to the creation
     * extras.
     */
    override fun invoke(): Any = when (variant) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
