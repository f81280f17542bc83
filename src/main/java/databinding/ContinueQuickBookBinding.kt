/*
 * Gives the ticket screen typed access to its toolbar, progress bar and fragment container.
 * inflate builds the layout, and bind resolves the three views by id in the constructor's order,
 * throwing if any is absent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.R

/** View binding of layout/continue_quick_book: the ticket screen's toolbar, loading bar and fragment container. */
class ContinueQuickBookBinding(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val progressBar: ProgressBar,
    val mainContainer: FrameLayout,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * No parent is passed, so the root's layout_ attributes are not applied at inflation.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ContinueQuickBookBinding =
            bind(inflater.inflate(R.layout.continue_quick_book, null, false))

        /**
         * The root must be a LinearLayout or the cast fails.
         */
        @JvmStatic
        fun bind(view: View): ContinueQuickBookBinding = ContinueQuickBookBinding(
            view as LinearLayout,
            ViewCompat.requireViewById(view, R.id.toolbar),
            ViewCompat.requireViewById(view, R.id.progressBar),
            ViewCompat.requireViewById(view, R.id.mainContainer),
        )
    }
}
