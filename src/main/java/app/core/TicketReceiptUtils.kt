/*
 * Builds multipart form-data parts with a Content-Disposition header, and opens the receipt screen
 * for a ticket.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import android.content.Context
import android.content.Intent
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.MultipartBody.Companion.appendQuotedString
import okhttp3.RequestBody

fun createFormDataPart(name: String, filename: String?, body: RequestBody): MultipartBody.Part {
  // Uses the okhttp appendQuotedString named in the explicit import, not the same-package version.
  // For example, name file and filename a.jpg give: form-data; name="file"; filename="a.jpg".
  val disposition = buildString {
    append("form-data; name=")
    appendQuotedString(name)
    if (filename != null) {
      append("; filename=")
      appendQuotedString(filename)
    }
  }
  val headers = Headers.Builder()
    .addUnsafeNonAscii("Content-Disposition", disposition)
    .build()
  // These checks keep content type and length out of the part headers, leaving them to be supplied
  // by the body.
  require(headers["Content-Type"] == null) { "Unexpected header: Content-Type" }
  require(headers["Content-Length"] == null) { "Unexpected header: Content-Length" }
  return MultipartBody.Part.create(headers, body)
}

/** Opens the receipt of an on-street ticket. */
object TicketReceiptUtils {
fun createReceiptIntent(context: Context, ticketUuid: String?): Intent {
  // The activity is named only by a string, so nothing checks at compile time that it exists.
  // startActivity throws if no matching activity is installed.
  val intent = Intent().setClassName(context, "com.selvinor.on_street_receipt.receipt.OnStreetTicketReceiptActivity")
  // A null ticketUuid is still stored under TicketUuid.
  intent.putExtra("TicketUuid", ticketUuid)
  return intent
}

fun startReceiptActivity(context: Context, ticketUuid: String?) {
  context.startActivity(createReceiptIntent(context, ticketUuid))
}
}
