/*
 * Returns the activity's default ViewModel provider factory for kind 0, its ViewModel store for
 * kind 1, and its default creation extras for any other kind.
 */
package app.complaint

import com.selvinor.faq.complaint.ComplaintActivity

internal class ComplaintStoreLambda(
    val activity: ComplaintActivity,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
