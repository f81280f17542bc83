package app.ui2

import G0.g0_2
import G0.h0_2
import G0.k_2
import androidx.compose.runtime.Composer as o
import app.components.SessionPanelLayout
import app.components.StatusDialog
import app.composegroups.GroupRestart
import app.pairactions.PairAction
import app.payment.SessionPanelAction
import app.session.SessionPanel
import app.session.SessionPanelContent
import app.statetoggle.StateToggle

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object SessionPanelPiece {

    /**
     * Session panel body. target must be a SessionPanel. All four states live in unkeyed slots of
     * this body.
     */
    fun renderSessionPanel(target: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            composer.Q(1352186465)
            var remembered = composer.G()
            val empty = k_2.a
            val policy = h0_2.e
            if (remembered === empty) {
                // isExpanded starts false, isVisible true, isRefreshing false and statusMessage
                // null. Each state is created only when its slot is empty, so these start values
                // apply once per slot, not on every pass.
                remembered = G0.v_2.w(false, policy)
                composer.a0(remembered)
            }
            val isExpanded = remembered as g0_2
            remembered = GroupRestart.nextGroup(1352188736, composer, false)
            if (remembered === empty) {
                remembered = G0.v_2.w(true, policy)
                composer.a0(remembered)
            }
            val isVisible = remembered as g0_2
            remembered = GroupRestart.nextGroup(1352191009, composer, false)
            if (remembered === empty) {
                remembered = G0.v_2.w(false, policy)
                composer.a0(remembered)
            }
            val isRefreshing = remembered as g0_2
            remembered = GroupRestart.nextGroup(1352195136, composer, false)
            if (remembered === empty) {
                remembered = G0.v_2.w(null, policy)
                composer.a0(remembered)
            }
            val statusMessage = remembered as g0_2
            composer.p(false)
            // A null status is read as Pair(null, false): no message and not an error.
            // StatusDialog then gets hasStatus false.
            var status = statusMessage.value as Pair<*, *>?
            if (status == null) {
                status = Pair(null, false)
            }
            // A null message becomes "" so StatusDialog always receives a non-null String.
            var message = status.first as String?
            val isErrorStatus = status.second as Boolean
            // hasStatus tests the raw value, not the pair built above. So Pair(null, true) still
            // opens StatusDialog, with an empty message and the error flag set.
            val hasStatus = statusMessage.value != null
            if (message == null) {
                message = ""
            }
            composer.Q(1352203240)
            remembered = composer.G()
            if (remembered === empty) {
                remembered = StateToggle(statusMessage, 17)
                composer.a0(remembered)
            }
            val onStatusDismiss = remembered as () -> Unit
            composer.p(false)
            StatusDialog.render(hasStatus, message, isErrorStatus, onStatusDismiss, null, composer, 3072)
            val expanded = isExpanded.value as Boolean
            val visible = isVisible.value as Boolean
            val refreshing = isRefreshing.value as Boolean
            composer.Q(1352222763)
            val panel = target as SessionPanel
            var changed = composer.f(panel)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = SessionPanelAction(panel, 0)
                composer.a0(remembered)
            }
            val onToggleClick = remembered as () -> Unit
            composer.p(false)
            // The panel content closes over the same three state holders passed as values to
            // SessionPanelLayout, so both sides read one source.
            val panelContent = O0.h_2.b(-1565502034, SessionPanelContent(panel, isExpanded, isVisible, isRefreshing, 5), composer)
            composer.Q(1352213248)
            changed = composer.f(panel)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = SessionPanelAction(panel, 1)
                composer.a0(remembered)
            }
            val onCloseClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1352215770)
            changed = composer.f(panel)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // The refresh action is rebuilt only when panel fails its check. statusMessage
                // comes from an unkeyed slot and keeps its identity, so it does not need to be
                // part of the key.
                remembered = PairAction(6, panel, statusMessage)
                composer.a0(remembered)
            }
            val onRefreshClick = remembered as () -> Unit
            composer.p(false)
            SessionPanelLayout.render(expanded, visible, onToggleClick, panelContent, onCloseClick, onRefreshClick, refreshing, composer, 3072)
        }
        return Unit
    }
}
