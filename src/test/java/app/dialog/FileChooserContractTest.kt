package app.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.selvinor.user_wuzz.register.WuzzRegisterActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The web pages' file upload (CustomWebViewActivity's chooser result, here the Wuzz sign-up page's): a picked file is handed to
 * the page as is, a camera shot (no data) as the photo file the screen prepared, and a cancelled
 * chooser hands over nothing.
 */
@RunWith(RobolectricTestRunner::class)
class FileChooserContractTest {

    @Test
    fun pickedFileCameraShotAndCancel() {
        val activity = Robolectric.buildActivity(WuzzRegisterActivity::class.java).get()
        val contract = FileChooserContract(activity)

        val picked = Uri.parse("content://media/external/images/7")
        assertArrayEquals(arrayOf(picked), contract.parseResult(Activity.RESULT_OK, Intent().setData(picked)))

        val photo = File(activity.cacheDir, "shot.jpg")
        activity.photoFile = photo
        assertArrayEquals(arrayOf(Uri.fromFile(photo.canonicalFile)), contract.parseResult(Activity.RESULT_OK, null))

        assertNull(contract.parseResult(Activity.RESULT_CANCELED, Intent().setData(picked)))
    }
}
