package com.selvinor.faq.complaint

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import org.robolectric.Shadows.shadowOf
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import android.os.Looper
import java.time.Duration
import org.robolectric.android.controller.ActivityController
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import robolectric.clickText
import robolectric.idleUntil
import robolectric.semanticsNodes
import robolectric.texts

/**
 * The complaint form, opened signed in: a message with an empty field is refused on the screen and sends nothing;
 * a filled one, with a photo taken with the camera, a document and a photo from the gallery (the third and last the
 * form takes), each chosen on the attachment sheet and uploaded as it was picked, becomes a help-centre ticket of the
 * member in the backend stand-in, and the screen says it was sent. With the camera refused, the sheet offers the app
 * settings instead and attaches nothing; attachments over 1 MB in all are refused and not uploaded.
 */
@RunWith(RobolectricTestRunner::class)
class ComplaintActivityTest {

    private val server = BackendServer().start()

    private val screens = mutableListOf<ActivityController<*>>()

    /** FileProvider keeps the roots it resolved (the app's cache and files folders) per process: each test has its own folders. */
    @Before
    fun forgetFileProviderRoots() {
        val roots = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>
        synchronized(roots) { roots.clear() }
    }

    @After
    fun stopServer() {
        // The screens are closed and their Compose work run out, so a later test's dialogs and sheets come up.
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    /** Types [text] into the form's [index]th text field (0 the subject, 1 the message). */
    private fun type(activity: Activity, index: Int, text: String) {
        val field = semanticsNodes(activity).filter { it.config.contains(SemanticsActions.SetText) }[index]
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    private fun state(activity: ComplaintActivity) = ComplaintActivity.viewModelOf(activity).stateFlow.value

    /** Opens the attachment sheet and taps its [source] row. */
    private fun chooseOnTheSheet(activity: ComplaintActivity, source: String) {
        clickText(activity, "Add attachment")
        idleUntil({ "sheet: ${texts(activity)}" }) { source in texts(activity) }
        clickText(activity, source)
    }

    /** A small PNG behind [uri]: what the camera or a document app hands over. */
    private fun png(activity: Activity, uri: Uri) {
        val bytes = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes.toByteArray()))
    }

    @Test
    fun sendsTheComplaintWithItsAttachmentsAsAHelpCentreTicket() {
        server.signInApp("6281234567823")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(ComplaintActivity::class.java).setup().also { screens += it }.get()
        idleUntil({ "form: ${texts(activity)}" }) { "Send" in texts(activity) }

        clickText(activity, "Send")
        idleUntil({ "refused: ${texts(activity)}" }) { "Fill in the subject and the message" in texts(activity) }
        assertTrue(server.help.tickets.isEmpty())
        clickText(activity, "Close")

        // The camera writes its photo where the app asked; the copy is uploaded at once.
        chooseOnTheSheet(activity, "Take a photo")
        idleUntil({ "the camera" }) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val capture = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        png(activity, capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!)
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, Intent())
        idleUntil({ "photo uploaded: ${state(activity)}" }) { state(activity).attachmentData.size == 1 && !state(activity).isLoading }

        // A document is copied under its own name (its provider tells it) and uploaded too.
        val documentUri = FileProvider.getUriForFile(activity, activity.packageName + ".camera", File(activity.cacheDir, "receipt.png"))
        png(activity, documentUri)
        chooseOnTheSheet(activity, "Choose a document")
        idleUntil({ "the document picker" }) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(documentUri))
        idleUntil({ "document uploaded: ${texts(activity)}" }) { "receipt.png" in texts(activity) && !state(activity).isLoading }

        // A photo from the gallery is the third and last: the form says so and offers no more.
        val photo = Uri.parse("content://photos.test/receipt.png")
        png(activity, photo)
        chooseOnTheSheet(activity, "Upload a photo")
        idleUntil({ "the photo picker" }) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        idleUntil({ "limit: ${texts(activity)}" }) { "You can add up to three attachments" in texts(activity) }
        clickText(activity, "Close")
        idleUntil({ "limit closed: ${texts(activity)}" }) { "You can add up to three attachments" !in texts(activity) && !state(activity).isLoading }
        assertEquals(3, state(activity).attachmentData.size)
        assertTrue("Add attachment" !in texts(activity))

        type(activity, 0, "Charged twice")
        type(activity, 1, "I paid the same ticket twice yesterday.")
        clickText(activity, "Send")
        idleUntil({ "sent: ${texts(activity)}" }) { "Thank you, your message has been sent" in texts(activity) }
        val ticket = server.help.tickets.single()
        assertEquals("Charged twice", ticket.subject)
        assertEquals("I paid the same ticket twice yesterday.", ticket.body)
        assertEquals(3, ticket.uploads.size)
    }

    @Test
    fun aRefusedCameraOffersTheSettingsAndAttachesNothing() {
        server.signInApp("6281234567824")
        val activity = Robolectric.buildActivity(ComplaintActivity::class.java).setup().also { screens += it }.get()
        idleUntil({ "form: ${texts(activity)}" }) { "Send" in texts(activity) }

        chooseOnTheSheet(activity, "Take a photo")
        idleUntil({ "the camera permission request" }) { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission!!
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idleUntil({ "settings dialog: ${texts(activity)}" }) { "Camera access is off" in texts(activity) }
        val started = generateSequence { shadowOf(activity).nextStartedActivityForResult }.map { it.intent.action }.toList()
        assertTrue(started.toString(), MediaStore.ACTION_IMAGE_CAPTURE !in started)

        clickText(activity, "Not now")
        idleUntil({ "dialog closed: ${texts(activity)}" }) { "Camera access is off" !in texts(activity) }
        assertTrue(state(activity).attachmentData.isEmpty())
    }

    @Test
    fun attachmentsOverOneMegabyteInAllAreRefusedAndNotUploaded() {
        server.signInApp("6281234567826")
        val activity = Robolectric.buildActivity(ComplaintActivity::class.java).setup().also { screens += it }.get()
        idleUntil({ "form: ${texts(activity)}" }) { "Send" in texts(activity) }

        val big = FileProvider.getUriForFile(activity, activity.packageName + ".camera", File(activity.cacheDir, "scan.pdf"))
        shadowOf(activity.contentResolver).registerInputStream(big, ByteArrayInputStream(ByteArray(1_100_000)))
        chooseOnTheSheet(activity, "Choose a document")
        idleUntil({ "the document picker" }) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(big))
        idleUntil({ "refused: ${texts(activity)}" }) { "Attachments may take 1 MB in all" in texts(activity) }
        assertTrue(state(activity).attachmentData.isEmpty())

        clickText(activity, "Close")
        idleUntil({ "notice closed: ${texts(activity)}" }) { "Attachments may take 1 MB in all" !in texts(activity) }
        assertTrue(!state(activity).showFileIsMoreThan1MbError)
    }
}
