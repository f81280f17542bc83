/*
 * Returns, by kind, the activity's default ViewModel factory, its ViewModelStore, or, for any
 * other kind, its default creation extras.
 */
package app.zaldevio

import com.selvinor.zaldevio.ElneLixActivity

class ElneLixViewModelLambda(
   private val activity: ElneLixActivity,
   private val kind: Int
) : () -> Any?
{

    override operator fun invoke(): Any?
    {
        return when (this.kind)
        {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
