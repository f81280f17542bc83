/*
 * Fragment showing one ticket's contact card with call and WhatsApp buttons. onCreateView inflates
 * the layout and builds the binding, onViewCreated wires both buttons to click listeners, and
 * onDestroyView drops the binding, so the binding exists only between those callbacks. The ticket
 * id, phone number and screen name are mutable fields that the listeners and analytics jobs read
 * at tap time. The permission launcher is registered during construction, because
 * registerForActivityResult must be called before the fragment is created.
 */
package app.parking2

import app.analytics.ProfileTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.card.CardBinding
import app.ui.ViewClickBinder
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.viewbinding.ViewBindings

@AndroidEntryPoint(Fragment::class)
class ParkingTicketFragment : Hilt_ParkingTicketFragment() {
    var binding: CardBinding? = null

    @Inject
    lateinit var analyticApi: ProfileTracker

    var ticketId: String = ""
    var phoneNumber: String = ""
    var screenName: String = ""
    /**
     * The callback receives the grant flag. A denial does nothing, so another tap on the call
     * button asks again.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted == true) {
            dialPhoneNumber()
        }
    }

    /**
     * ACTION_CALL places the call directly, so this needs the CALL_PHONE permission that the
     * listener checks or the launcher obtains.
     */
    fun dialPhoneNumber() {
        val intent = Intent("android.intent.action.CALL")
        intent.data = Uri.parse("tel:" + phoneNumber)
        startActivity(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = requireActivity().layoutInflater.inflate(2131558517, container, false)
        // Id reported when a required child view is missing.
        var missingId = 2131361933
        val callButton = ViewBindings.findChildViewById<View>(view, 2131361933) as MaterialButton?
        if (callButton != null) {
            // Advanced before the second lookup so that the exception names whichever required
            // view was missing first.
            missingId = 2131361955
            val whatsappButton = ViewBindings.findChildViewById<View>(view, 2131361955) as MaterialButton?
            if (whatsappButton != null) {
                val root = view as LinearLayout
                binding = CardBinding(root, callButton, whatsappButton, 6)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view tree is not kept alive. onViewCreated's !! depends on
        // onCreateView having set it again for each new view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewClickBinder.bindClickHandler(binding!!.callButton as MaterialButton, ParkingTicketClickListener(this, 0))
        ViewClickBinder.bindClickHandler(binding!!.whatsappButton as MaterialButton, ParkingTicketClickListener(this, 1))
    }
}
