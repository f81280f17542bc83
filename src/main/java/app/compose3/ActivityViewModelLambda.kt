/*
 * Hands back one view-model object of the activity picked by variable: 0 the default factory, 1
 * the store, anything else the creation extras.
 */
package app.compose3

import com.selvinor.in_app_notification.InAppNotificationActivity

class ActivityViewModelLambda(private val architecture: InAppNotificationActivity, private val variable: Int): Function0<Any> {

    override fun invoke(): Any {
        return when (variable) {
            0 -> architecture.defaultViewModelProviderFactory
            1 -> architecture.viewModelStore
            else -> architecture.defaultViewModelCreationExtras
        }
    }
}
