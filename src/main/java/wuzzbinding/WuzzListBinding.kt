/*
 * Inflates the Wuzz list layout on its own and collects its views by id into one binding whose
 * root is the layout's top CoordinatorLayout. Every view is looked up once, at inflate time, so a
 * missing id or a root of another type fails here rather than when a screen first touches the
 * view. The welcome container is read a single time and handed out under two names, so any change
 * made through either name shows on the same view.
 */
package wuzzbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView

/**
 * The views of the Wuzz smart tag list (layout activity_wuzz_list). The landing page's container is both
 * [welcomeContainer] (where the landing fragment goes) and [fragmentContainer] (shown while the list is empty).
 */
class WuzzListBinding(
    private val rootView: CoordinatorLayout,
    val toolbar: MaterialToolbar,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val scrollView: NestedScrollView,
    val recyclerView: RecyclerView,
    val createText: MaterialTextView,
    val scanButton: MaterialButton,
    val reportCard: MaterialCardView,
    val welcomeContainer: FragmentContainerView,
    val fragmentContainer: FragmentContainerView,
    val progressBar: ProgressBar,
    val fab: FloatingActionButton
) : ViewBinding {

    /**
     * Hands out the CoordinatorLayout that inflate cast from the layout's root, for the screen to
     * set as its content.
     */
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        /**
         * Lets Java callers write WuzzListBinding.inflate(...) without going through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WuzzListBinding {
            // A null parent with attachToRoot false returns the layout's own root, not yet added
            // to any view, for the caller to attach.
            val view = inflater.inflate(R.layout.activity_wuzz_list, null, false)
            // Read once and passed twice below, so welcomeContainer and fragmentContainer are the
            // same view object.
            val container = view.requireViewById<FragmentContainerView>(R.id.welcome_container)
            // Arguments follow the constructor's order; requireViewById throws when an id is
            // missing, and the cast throws when the root is not a CoordinatorLayout.
            return WuzzListBinding(
                view as CoordinatorLayout,
                view.requireViewById<MaterialToolbar>(R.id.toolbar),
                view.requireViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout),
                view.requireViewById<NestedScrollView>(R.id.scroll_view),
                view.requireViewById<RecyclerView>(R.id.recycler_view),
                view.requireViewById<MaterialTextView>(R.id.create_text),
                view.requireViewById<MaterialButton>(R.id.scan_button),
                view.requireViewById<MaterialCardView>(R.id.report_card),
                container,
                container,
                view.requireViewById<ProgressBar>(R.id.progress_bar),
                view.requireViewById<FloatingActionButton>(R.id.fab)
            )
        }
    }
}
