/*
 * Resolves the quick book screen's eleven views once, under a CoordinatorLayout root, and keeps
 * them as typed fields. inflate creates the tree, and bind finds each view and hands them to the
 * constructor in declaration order. Field names follow the view ids, not what the views are:
 * primaryButton is a text field and secondaryButton a fragment container.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import app.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.selvinor.base_ui.SelvinorTextInputLayout

/**
 * View binding of layout/create_quick_book, the quick book screen: the typed views that
 * app.binding.LayoutBinding holds untyped as its type 5, under the same names.
 */
class CreateQuickBookBinding(
    private val rootView: CoordinatorLayout,
    val subtitleView: TextInputEditText,
    val primaryButton: TextInputEditText,
    val secondaryButton: FragmentContainerView,
    val cardView: FragmentContainerView,
    val iconView: FragmentContainerView,
    val groupView: FragmentContainerView,
    val extraView: LinearLayout,
    val extraView2: SelvinorTextInputLayout,
    val toolbarView: MaterialToolbar,
    val titleView: MaterialTextView,
    val vehicleView: TextInputEditText,
) : ViewBinding {

    /**
     * Returned as CoordinatorLayout, the type bind casts the inflated root to.
     */
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        /**
         * Inflated without a parent, so the root's layout_ attributes are ignored. Whoever shows
         * the screen attaches the returned root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CreateQuickBookBinding =
            bind(inflater.inflate(R.layout.create_quick_book, null, false))

        /**
         * Each requireViewById throws IllegalArgumentException when its id is not under the root,
         * so a layout change that drops one of these views fails here, at binding time.
         */
        @JvmStatic
        fun bind(view: View): CreateQuickBookBinding = CreateQuickBookBinding(
            view as CoordinatorLayout,
            ViewCompat.requireViewById(view, R.id.subtitleView),
            ViewCompat.requireViewById(view, R.id.primaryButton),
            ViewCompat.requireViewById(view, R.id.secondaryButton),
            ViewCompat.requireViewById(view, R.id.cardView),
            ViewCompat.requireViewById(view, R.id.iconView),
            ViewCompat.requireViewById(view, R.id.groupView),
            ViewCompat.requireViewById(view, R.id.extraView),
            ViewCompat.requireViewById(view, R.id.extraView2),
            ViewCompat.requireViewById(view, R.id.toolbarView),
            ViewCompat.requireViewById(view, R.id.titleView),
            ViewCompat.requireViewById(view, R.id.vehicleView),
        )
    }
}
