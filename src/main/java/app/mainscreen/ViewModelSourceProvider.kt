/*
 * Returns one of the activity's view model sources by kind: 0 gives the default factory, 1 the
 * view model store, and any other value the default creation extras.
 */
package app.mainscreen

import com.selvinor.main_screen.MainScreenActivity

internal class ViewModelSourceProvider(
    private val activity: MainScreenActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                activity.defaultViewModelProviderFactory
            }

            1 -> {
                activity.viewModelStore
            }

            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
}
