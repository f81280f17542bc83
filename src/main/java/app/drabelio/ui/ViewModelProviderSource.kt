/*
 * Returns one of the activity's view model sources by kind: 0 gives the default factory, 1 the
 * store, and any other kind the default creation extras. All are typed as Any.
 */
package app.drabelio.ui

import com.selvinor.drabelio.CreateOnStreetTicketActivity

internal class ViewModelProviderSource(
    private val activity: CreateOnStreetTicketActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
