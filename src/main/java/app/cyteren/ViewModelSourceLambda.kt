package app.cyteren

import com.selvinor.wallet_activation.create_ovo_profile.CreateCyteRenActivity

/** Supplies the factory, store or creation extras used to build the activity's view model. */
internal class ViewModelSourceLambda(private val activity: CreateCyteRenActivity, private val slot: Int) :
    () -> Any {
    /**
     * Slot 0 gives the factory and 1 the store. Any other value gives the creation extras.
     */
    override fun invoke(): Any = when (slot) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
