/*
 * Shows a ticket number full-screen as a QR code or a barcode, picked by the "CodeType" extra, and
 * closes when the background is tapped. onCreate inflates the layout and checks the three required
 * child views one after another. It builds the binding only when all three are found, and
 * otherwise throws with the name of the view that was missing. The code image is drawn by a task
 * posted to whichever image view is made visible, so it runs after the content view is set.
 */
package com.selvinor.user_digital_parking_ticket

import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.zxing.MultiFormatWriter
import app.work.ExpandBarcodeBinding
import com.google.android.material.textview.MaterialTextView
import com.selvinor.base_features.CustomActivity
import app.galvatix.BarcodeImageTask
import ui.setOnSingleClickListener
import app.AppHelper

class ExpandBarcodeActivity : CustomActivity() {
   internal lateinit var binding: ExpandBarcodeBinding
   override fun onCreate(savedInstanceState: Bundle?) {
       super.onCreate(savedInstanceState)
       // Inflate the layout and bind its views, failing on a missing required view
       val view = layoutInflater.inflate(2131558432, null, false)
       val layout = view as ConstraintLayout
       // id always holds the view currently being checked. It moves forward only when a check
       // passes, so the exception at the end names the first view that is missing.
       var id = 2131361901
       // The text view is only checked for presence and is not kept in a variable.
       if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131361901) != null) {
           id = 2131361902
           val ivBarCode = ViewBindings.findChildViewById<ImageView>(view, 2131361902)
           if (ivBarCode != null) {
               id = 2131361903
               val ivQRCode = ViewBindings.findChildViewById<ImageView>(view, 2131361903)
               if (ivQRCode != null) {
                   binding = ExpandBarcodeBinding(layout, layout, ivBarCode, ivQRCode, 2)
                   setContentView(layout)

                   // A missing extra becomes "". A missing CodeType then matches neither branch
                   // below.
                   val ticketNumber = intent.getStringExtra("TicketNumber") ?: ""
                   val typeCodeScan = intent.getStringExtra("CodeType") ?: ""

                   try {
                       val writer = MultiFormatWriter()
                       val helper = AppHelper(0)
                       // Only the exact values "QR" and "BARCODE" pick a view. Any other value
                       // leaves both image views as the layout sets them and posts no task.
                       if (typeCodeScan == "QR") {
                           binding.ivQRCode.visibility = android.view.View.VISIBLE
                           binding.ivBarCode.visibility = android.view.View.GONE
                           binding.ivQRCode.post(
                               BarcodeImageTask(
                                   appHelper = helper,
                                   generator = writer,
                                   ticketNumber = ticketNumber,
                                   activity = this,
                                   mode = 0
                               )
                           )
                       } else if (typeCodeScan == "BARCODE") {
                           binding.ivQRCode.visibility = android.view.View.GONE
                           binding.ivBarCode.visibility = android.view.View.VISIBLE
                           binding.ivBarCode.post(
                               BarcodeImageTask(
                                   appHelper = helper,
                                   generator = writer,
                                   ticketNumber = ticketNumber,
                                   activity = this,
                                   mode = 1
                               )
                           )
                       }
                   } catch (e: Exception) {
                       // This only catches what is thrown while setting up the writer, helper or
                       // task here. The posted task runs later, outside this try, and the screen
                       // still opens when this catch is hit.
                       e.printStackTrace()
                   }
                   binding.barcodeImageBg.setOnSingleClickListener {
                       finish()
                   }
                   // This is reached only when all three views were found, and it skips the throw
                   // below.
                   return
               }
           }
       }
       // getResourceName turns the last id tried into its resource name for the message.
       throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
