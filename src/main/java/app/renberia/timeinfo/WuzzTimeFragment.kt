package app.renberia.timeinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.core.ActivityMappers
import app.ui.card.CardBinding2
import cg.e_2
import cg.q_2
import cg.t_2
import com.selvinor.user_wuzz.R
import eg.b_2
import holder.ApiHolder
import image.ImageLoader

class WuzzTimeFragment : Fragment() {

    var binding: ApiHolder? = null
    var timeZone = ""
    var timeOffset: Int? = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.card_info, container, false)
        // A missing content view fails fast, and the message names the resource rather than the
        // raw ID.
        val contentView = ActivityMappers.findChildViewById(root, 2131361871)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(2131361871)
            )
        val content = CardBinding2.bind(contentView)
        val layout = root as FrameLayout
        val binding = ApiHolder(13, layout, content)
        this.binding = binding
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references once the view is gone, so later access to binding must expect
        // null.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stays "-" if the zone lookup or formatting below throws.
        var time = "-"
        val string = this.getString(R.string.time_info)
        val utcLong = timeOffset
        try {
            // A null timeOffset counts as zero here, while utcLong still passes the null on to the
            // format string.
            time = b_2.b("HH:mm").a(t_2.o(e_2.r(timeZone), q_2.q()).R.z(timeOffset ?: 0))
        } catch (_: Exception) {
        }
        val formattedText = String.format(string, utcLong, time)
        (binding!!.content as CardBinding2).text.text = ImageLoader.toStyledText(formattedText)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
