package app.text.widget

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

/**
 * The text selection callback that app.core.wrapActionModeCallback puts around a [TextView]'s own
 * callback on API 26-27; every call goes on to [wrappedCallback].
 */
class WrappedActionModeCallback(
    val wrappedCallback: ActionMode.Callback,
    private val textView: TextView,
) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean =
        wrappedCallback.onCreateActionMode(mode, menu)

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean =
        wrappedCallback.onPrepareActionMode(mode, menu)

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean =
        wrappedCallback.onActionItemClicked(mode, item)

    override fun onDestroyActionMode(mode: ActionMode) =
        wrappedCallback.onDestroyActionMode(mode)
}
