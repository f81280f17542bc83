/*
 * Builds the location picker's view tree in code and wraps its views in a binding. A padded
 * vertical root holds the search field above a fixed-height frame, where the list fills the frame
 * and the spinner, empty-list text and error text sit centered over it. All three overlays start
 * hidden, so the list shows until a caller changes their visibility.
 */
package app.select_location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.selvinor.scan_barcode.R

/**
 * View binding of the location picker ([SelectLocationFragment]): the search field ([searchCard]), the paged
 * location list ([rvLocation]), its spinner ([progressData]), the empty-list text ([textNoLocations]) and the
 * load-error notice ([layoutError]). The views are built in code.
 */
class SelectLocationBinding(
    private val rootView: LinearLayout,
    val searchCard: SearchCard,
    val rvLocation: RecyclerView,
    val progressData: ProgressBar,
    val textNoLocations: MaterialTextView,
    val layoutError: MaterialTextView,
) : androidx.viewbinding.ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    /** The search field and its text. */
    class SearchCard(val layout: TextInputLayout, val textInputEditText: TextInputEditText)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SelectLocationBinding {
            val context = inflater.context
            // Converts 16dp to pixels, and toInt truncates any fraction. For example, density 1.5
            // gives 24 px and density 2.625 gives 42 px.
            val pad = (16 * context.resources.displayMetrics.density).toInt()
            val match = ViewGroup.LayoutParams.MATCH_PARENT
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            // Single-line mode keeps the search query on one row, so Enter does not add a line
            // break.
            val editText = TextInputEditText(context).apply { setSingleLine() }
            val searchLayout = TextInputLayout(context).apply {
                hint = context.getString(R.string.search_for)
                addView(editText, LinearLayout.LayoutParams(match, wrap))
            }
            // A RecyclerView lays out no rows without a layout manager. This one gives a vertical
            // list.
            val rvLocation = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
            val progressData = ProgressBar(context).apply { visibility = View.GONE }
            val textNoLocations = MaterialTextView(context).apply {
                setText(R.string.location_search_no_result)
                visibility = View.GONE
            }
            val layoutError = MaterialTextView(context).apply {
                setText(R.string.web_page_try_again)
                visibility = View.GONE
            }
            // FrameLayout draws its children in the order they are added, so the three centered
            // views draw over the list.
            val listArea = FrameLayout(context).apply {
                addView(rvLocation, FrameLayout.LayoutParams(match, match))
                addView(progressData, FrameLayout.LayoutParams(wrap, wrap, android.view.Gravity.CENTER))
                addView(textNoLocations, FrameLayout.LayoutParams(wrap, wrap, android.view.Gravity.CENTER))
                addView(layoutError, FrameLayout.LayoutParams(wrap, wrap, android.view.Gravity.CENTER))
            }
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(pad, pad, pad, pad)
                addView(searchLayout, LinearLayout.LayoutParams(match, wrap))
                // The list area has a fixed height of 400dp rather than wrapping its content, so
                // density 2.0 makes it 800 px.
                addView(listArea, LinearLayout.LayoutParams(match, (400 * context.resources.displayMetrics.density).toInt()))
            }
            // With attachToParent true but a null parent, nothing is attached. The binding is
            // returned either way.
            if (attachToParent) parent?.addView(root)
            return SelectLocationBinding(root, SearchCard(searchLayout, editText), rvLocation, progressData, textNoLocations, layoutError)
        }
    }
}
