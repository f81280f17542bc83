/*
 * Returns one of the activity's view-model objects by eventId: 0 gives the factory, 1 the store,
 * and any other value the creation extras.
 */
package evtazo

import com.selvinor.user_wuzz.expired_member.EvtaZoBtmSheetActivity

class EvtaZoViewModelAccessor(private val activity: EvtaZoBtmSheetActivity, private val eventId: Int) : () -> Any {
    override fun invoke(): Any {
        return when (eventId) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
