package app.faq.detail

import com.selvinor.faq.detail.DetailFaqActivity

/** Supplies the activity's view model factory, store or creation extras, chosen by [index]. */
class ActivityViewModelLambda(
    private val activity: DetailFaqActivity,
    private val index: Int
) : Function0<Any> {
    /**
     * Index 0 gives the factory, 1 the store, and any other index the creation extras.
     */
    override fun invoke(): Any = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
