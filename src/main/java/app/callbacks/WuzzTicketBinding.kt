package app.callbacks

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The views of the Wuzz ticket screen ([ParkingTicketFragment]) that its binding step (TicketScreenHandler case 13)
 * fills: the payment summary (method row, plate / check-in info, insurance, coupon and location sections), the
 * change-window note, the membership card and the valet desk's container. Built in code.
 */
class WuzzTicketBinding(context: Context) {
    private fun frame(context: Context) = FrameLayout(context).apply { id = View.generateViewId() }

    /** The info row: plate, check-in time, vehicle icon, and the edit label / icon. */
    class Info(context: Context) {
        // Its tap (TicketScreenHandler 5) waits on view-model members no file has (TicketScreenHandler.2.kt): not shown.
        val editLabel = TextView(context).apply { visibility = View.GONE }
        val plateText = TextView(context)
        val dateText = TextView(context)
        val vehicleIcon = ImageView(context)
        val editIcon = ImageView(context)
    }

    /** The payment summary: method row, info, insurance and coupon sections, the location's detail. */
    inner class Summary(context: Context) {
        val frameContainer = frame(context)
        val info = Info(context)
        val insuranceContainer = frame(context)
        val divider = View(context)
        val couponContainer = frame(context)
        val itemDetailContainer = frame(context)
    }

    class Card(context: Context) {
        val text = TextView(context)
    }

    class Membership(context: Context) {
        val membershipLabel = TextView(context)
        val membershipCard = LinearLayout(context).apply { addView(membershipLabel) }
    }

    val paymentSummary = Summary(context)
    val cardBinding = Card(context)
    val membershipBinding = Membership(context)
    val contentContainer = frame(context)

    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val info = paymentSummary.info
        addView(paymentSummary.itemDetailContainer)
        addView(LinearLayout(context).apply {
            addView(info.vehicleIcon)
            addView(info.plateText)
            addView(info.editIcon)
        })
        addView(info.dateText)
        addView(cardBinding.text)
        addView(membershipBinding.membershipCard)
        addView(paymentSummary.frameContainer)
        addView(info.editLabel)
        addView(paymentSummary.insuranceContainer)
        addView(paymentSummary.divider)
        addView(paymentSummary.couponContainer)
        addView(contentContainer)
    }
}
