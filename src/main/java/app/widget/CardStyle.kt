package app.widget

import android.app.Activity
import android.view.View
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.OffsetEdgeTreatment
import com.google.android.material.shape.TriangleEdgeTreatment

/**
 * Gives [card] the look of a paper ticket: a notch cut into its left and right edges level with the dashed tear
 * line [dashView] inside it. Runs once the card is laid out (the notches follow the dash line's position then).
 */
fun applyCardStyle(card: MaterialCardView, activity: Activity, dashView: View) {
    card.post {
        val notch = 8 * activity.resources.displayMetrics.density
        val cardAt = IntArray(2).also(card::getLocationInWindow)
        val dashAt = IntArray(2).also(dashView::getLocationInWindow)
        // How far the dash line lies below the card's middle; the right edge runs down, the left edge up.
        val offset = dashAt[1] - cardAt[1] + dashView.height / 2f - card.height / 2f
        card.shapeAppearanceModel = card.shapeAppearanceModel.toBuilder()
            .setRightEdge(OffsetEdgeTreatment(TriangleEdgeTreatment(notch, true), offset))
            .setLeftEdge(OffsetEdgeTreatment(TriangleEdgeTreatment(notch, true), -offset))
            .build()
    }
}
