/*
 * Supplies the activity's default view-model factory for id 0, its view-model store for id 1, and
 * its default creation extras for any other id.
 */
package app.peltarix

import com.selvinor.qiqo_qrcode.QiqoActivity

class QiqoStoreProvider(
    private val activity: QiqoActivity,
    private val actionId: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (actionId) {
            0 -> return activity.defaultViewModelProviderFactory
            1 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
