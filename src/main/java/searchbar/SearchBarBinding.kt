package searchbar

import android.view.View
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.R

/**
 * View binding of a search bar (layout search_bar_location): its text field.
 */
class SearchBarBinding(
    private val rootView: View,
    val editText: EditText,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): SearchBarBinding =
            SearchBarBinding(view, ViewCompat.requireViewById(view, R.id.search_bar_input))
    }
}
