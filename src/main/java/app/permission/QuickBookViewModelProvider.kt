/*
 * Returns the activity's view model factory for index 0, its view model store for index 1, and its
 * default creation extras for any other index.
 */
package app.permission

import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity

class QuickBookViewModelProvider(val activity: QuickBookParkingLockActivity, val index: Int) : Function0<Any> {

    override operator fun invoke(): Any {
        return when (index) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
