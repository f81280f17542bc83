package app.binding

import android.view.View
import android.view.ViewGroup
import app.ui.card.CardBinding

/**
 * A screen's toolbar (a MaterialToolbar, its title the screen's name), held as the CardBinding the screen
 * bindings take: root and first are the toolbar itself.
 */
object ToolbarBinding {
    fun bind(view: View): CardBinding = CardBinding(view as ViewGroup, view, null, -1)
}
