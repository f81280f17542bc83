/*
 * Gives typed access to the ongoing quick book screen's views, resolved once by bind. inflate uses
 * no parent, so the caller attaches the returned root itself.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import app.R
import com.google.android.material.appbar.MaterialToolbar

/** View binding of layout/elne_lix: the ongoing quick book's toolbar, loading bar and the container of its screen. */
class ElneLixBinding(
    private val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
    val progressView: ProgressBar,
    val container: FragmentContainerView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ElneLixBinding =
            bind(inflater.inflate(R.layout.elne_lix, null, false))

        /**
         * Each lookup throws if its id is missing, so a layout change that drops the toolbar, the
         * progress bar or the container fails here rather than at first use.
         */
        @JvmStatic
        fun bind(view: View): ElneLixBinding = ElneLixBinding(
            view as LinearLayout,
            ViewCompat.requireViewById(view, R.id.toolbar),
            ViewCompat.requireViewById(view, R.id.progressView),
            ViewCompat.requireViewById(view, R.id.container),
        )
    }
}
