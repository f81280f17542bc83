package selectvehicle

import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBinding

/**
 * Binding of the search box layout: its root and the text field the user types the plate into.
 */
class SearchInputBinding(private val root: View, val input: EditText) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun bind(view: View): SearchInputBinding = SearchInputBinding(view, view.findViewById<EditText>(R.id.search_edit)!!)
    }
}
