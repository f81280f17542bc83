package app.location.detail

import com.selvinor.location_detail.LocationDetailActivity

// Supplies what viewModels() needs: 0 the factory, 1 the store, otherwise the creation extras.
class ViewModelProviderLambda(private val activity: LocationDetailActivity, private val kind: Int) : () -> Any {
    /**
     * Any kind other than 0 or 1, including negatives, yields the creation extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
