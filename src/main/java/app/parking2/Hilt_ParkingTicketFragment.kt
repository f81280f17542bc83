package app.parking2

import android.content.Context
import androidx.fragment.app.Fragment
import app.core2.AppComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The base that @AndroidEntryPoint gives [ParkingTicketFragment]: when the fragment is attached it fills the
 * fragment's injected fields from the application's component, once.
 */
abstract class Hilt_ParkingTicketFragment : Fragment() {

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            val component = (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent
            (this as ParkingTicketFragment).analyticApi = AppComponent.profileTracker(component)
        }
    }
}
