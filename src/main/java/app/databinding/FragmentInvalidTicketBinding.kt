package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.R

/**
 * The views of the invalid-ticket report sheet, built in code: its title, the photo of the ticket, the location
 * field (not typed in: a tap opens the location search), the ticket's number or a note, and the send button.
 */
class FragmentInvalidTicketBinding(
    private val rootView: LinearLayout,
    val title: TextView,
    val imageView: ImageView,
    val textInput: EditText,
    val ticketInput: EditText,
    val button: Button,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /** Builds the sheet's views; [attachToParent] adds them to [parent]. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentInvalidTicketBinding {
            val context = inflater.context
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding, padding, padding)
            }
            val title = TextView(context).apply { setText(R.string.invalid_ticket_title) }
            val image = ImageView(context).apply {
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
            val location = EditText(context).apply {
                setHint(R.string.invalid_ticket_location_hint)
                isFocusable = false
                isCursorVisible = false
            }
            val ticket = EditText(context).apply { setHint(R.string.invalid_ticket_code_hint) }
            val button = Button(context).apply {
                setText(R.string.invalid_ticket_send)
                isEnabled = false
            }
            root.addView(title)
            root.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 12 * padding))
            root.addView(location)
            root.addView(ticket)
            root.addView(button)
            if (attachToParent) parent?.addView(root)
            return FragmentInvalidTicketBinding(root, title, image, location, ticket, button)
        }
    }
}
