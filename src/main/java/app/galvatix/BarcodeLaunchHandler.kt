/*
 * Acts as a callback that opens ExpandBarcodeActivity for one ticket and passes the ticket number
 * and a code type as string extras. Mode 1 sends "QR" and every other mode sends "BARCODE". Both
 * branches cast the argument to View first, so a value of any other type throws ClassCastException
 * before an intent is built.
 */
package app.galvatix

import android.content.Intent
import android.view.View
import com.selvinor.user_digital_parking_ticket.ExpandBarcodeActivity
import app.ticket.UserGalvaTixRequiredData

internal class BarcodeLaunchHandler(
    private val fragment: GalvaTixFragment,
    private val ticket: UserGalvaTixRequiredData,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            1 -> {
                value as View
                // requireActivity either returns a non-null activity or throws
                // IllegalStateException when the fragment is detached. Because of that, the let
                // block below runs whenever execution reaches it.
                val requestBarcodeCode = fragment.requireActivity()
                val ticketNumber = ticket.ticketNumber.toString()
                requestBarcodeCode?.let {
                    val intent = Intent(requestBarcodeCode, ExpandBarcodeActivity::class.java)
                    intent.putExtra("TicketNumber", ticketNumber)
                    intent.putExtra("CodeType", "QR")
                    requestBarcodeCode.startActivity(intent)
                }
            }
            else -> {
                value as View
                val requestBarcodeCode = fragment.requireActivity()
                val ticketNumber = ticket.ticketNumber.toString()
                requestBarcodeCode?.let {
                    val intent = Intent(requestBarcodeCode, ExpandBarcodeActivity::class.java)
                    intent.putExtra("TicketNumber", ticketNumber)
                    intent.putExtra("CodeType", "BARCODE")
                    requestBarcodeCode.startActivity(intent)
                }
            }
        }
    }
}
