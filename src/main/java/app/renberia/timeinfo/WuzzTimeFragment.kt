/*
 * Shows a single time card. onCreateView inflates card_info and wraps its content view.
 * onViewCreated turns timeZone and timeOffset into a local HH:mm time and places it, with the raw
 * offset, into the time_info string rendered as HTML. timeZone and timeOffset must be set before
 * the view is created, because they are read only once there.
 */
package app.renberia.timeinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.ui.card.CardBinding2
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import com.selvinor.user_wuzz.R
import org.threeten.bp.format.DateTimeFormatter
import holder.ApiHolder
import app.text.ImageLoader

class WuzzTimeFragment : Fragment() {

    /**
     * Valid only between onCreateView and onDestroyView, and the !! uses below rely on that.
     */
    var binding: ApiHolder? = null
    /**
     * Read with Instant.parse, so it must hold an ISO-8601 instant text, not a zone id.
     */
    var timeZone = ""
    /**
     * Added as minutes to the converted time. Null counts as 0 for the time but is passed
     * unchanged to the format string.
     */
    var timeOffset: Int? = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.card_info, container, false)
        val contentView = ViewBindings.findChildViewById<View>(root, 2131361871)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(2131361871)
            )
        val content = CardBinding2.bindCardTextPrimary(contentView)
        val layout = root as FrameLayout
        val binding = ApiHolder(13, layout, content)
        this.binding = binding
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the fragment does not hold the destroyed view hierarchy.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var time = "-"
        val string = this.getString(R.string.time_info)
        val utcLong = timeOffset
        try {
            // Example: an instant that is 10:00 in the device zone with timeOffset 90 gives
            // "11:30". Any parse failure leaves time as "-".
            time = DateTimeFormatter.ofPattern("HH:mm").format(ZonedDateTime.ofInstant(Instant.parse(timeZone), ZoneId.systemDefault()).plusMinutes((timeOffset ?: 0).toLong()))
        } catch (_: Exception) {
        }
        val formattedText = String.format(string, utcLong, time)
        (binding!!.content as CardBinding2).text.text = ImageLoader.parseHtml(formattedText)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
