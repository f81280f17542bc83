package com.selvinor.faq.complaint

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.robolectric.Shadows.shadowOf
import backend.BackendServer
import backend.signInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import robolectric.clickText
import robolectric.idleUntil
import robolectric.semanticsNodes
import robolectric.texts

/**
 * The complaint form, opened signed in: a message with an empty field is refused on the screen and sends nothing;
 * a filled one, with a photo uploaded as it was picked, becomes a help-centre ticket of the member in the backend
 * stand-in, and the screen says it was sent.
 */
@RunWith(RobolectricTestRunner::class)
class ComplaintActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    /** Types [text] into the form's [index]th text field (0 the subject, 1 the message). */
    private fun type(activity: Activity, index: Int, text: String) {
        val field = semanticsNodes(activity).filter { it.config.contains(SemanticsActions.SetText) }[index]
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    private fun viewModelLoading(activity: ComplaintActivity) = ComplaintActivity.viewModelOf(activity).stateFlow.value.isLoading

    @Test
    fun sendsTheComplaintAsAHelpCentreTicket() {
        server.signInApp("6281234567823")
        val controller = Robolectric.buildActivity(ComplaintActivity::class.java).setup()
        val activity = controller.get()
        idleUntil({ "form: ${texts(activity)}" }) { "Send" in texts(activity) }

        clickText(activity, "Send")
        idleUntil({ "refused: ${texts(activity)}" }) { "Fill in the subject and the message" in texts(activity) }
        assertTrue(server.help.tickets.isEmpty())

        // A photo picked from the gallery is uploaded at once and goes with the ticket.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val photo = Uri.parse("content://photos.test/receipt.png")
        shadowOf(activity.contentResolver).registerInputStream(photo, ByteArrayInputStream(png.toByteArray()))
        clickText(activity, "Add a photo")
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        idleUntil({ "uploaded: ${texts(activity)}" }) { "Remove" in texts(activity) && !viewModelLoading(activity) }

        type(activity, 0, "Charged twice")
        type(activity, 1, "I paid the same ticket twice yesterday.")
        clickText(activity, "Send")
        idleUntil({ "sent: ${texts(activity)}" }) { "Thank you, your message has been sent" in texts(activity) }
        val ticket = server.help.tickets.single()
        assertEquals("Charged twice", ticket.subject)
        assertEquals("I paid the same ticket twice yesterday.", ticket.body)
        assertEquals(1, ticket.uploads.size)
        controller.pause().stop().destroy()
    }
}
