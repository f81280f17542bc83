/*
 * Holds three independent tests: a dialog shown through DialogBuilder, a ChoiceDialogFragment, and
 * an ObservedOnceLiveData. Each dialog is shown through the activity's fragment manager, and the
 * main looper is drained before the fragment is looked up and again after each click, since the
 * dialog is added and dismissed after the call returns. The live data test drives observers
 * through a hand-made lifecycle owner held in RESUMED.
 */
package app.dialog

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import android.widget.CheckBox
import app.R
import app.dialog2.ChoiceDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's alert dialog as DialogBuilder shows it, and the once-only delivery of
 * ObservedOnceLiveData that the screens' one-off events rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertDialogTest {

    @Test
    fun builderShowsTheDialogAndOkRunsItsListenerThenDismisses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var okClicks = 0
        var dismissals = 0
        // apply sets up the builder before show(); the lambdas only count their calls.
        DialogBuilder(activity.supportFragmentManager).apply {
            setTitle("Gate")
            setMessage("Open the gate?")
            setPositiveButton("Open") { okClicks++ }
            setDismissListener { dismissals++ }
        }.show()
        shadowOf(Looper.getMainLooper()).idle()

        // Looked up by the tag DialogBuilder shows it under; the cast fails if a different
        // fragment type holds that tag.
        val fragment = activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment
        val view = fragment.requireView()
        assertEquals("Gate", view.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals("Open the gate?", view.findViewById<TextView>(R.id.tv_message)!!.text.toString())
        // No negative caption was given, so that button is hidden.
        assertEquals(android.view.View.GONE, view.findViewById<android.view.View>(R.id.btn_negative)!!.visibility)

        // The positive button runs its listener and dismisses the dialog, so both counters reach
        // one.
        view.findViewById<android.view.View>(R.id.btn_positive)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, okClicks)
        assertEquals(1, dismissals)
        // After the idle the dismissed fragment is gone from the manager.
        assertNull(activity.supportFragmentManager.findFragmentByTag("F8.w"))
    }

    @Test
    fun choiceDialogCancelRunsBeforeTheResultWhichCarriesTheCheckBox() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        ChoiceDialogFragment().apply {
            questionText = "Stop parking?"
            detailText = "The ticket closes now."
            onResult = { calls.add("result $it") }
            onCancel = { calls.add("cancel") }
        }.show(activity.supportFragmentManager, ChoiceDialogFragment.baseClassName)
        shadowOf(Looper.getMainLooper()).idle()

        val view = (activity.supportFragmentManager.findFragmentByTag(ChoiceDialogFragment.baseClassName) as ChoiceDialogFragment).requireView()
        assertEquals("Stop parking?", view.findViewById<TextView>(R.id.question_text)!!.text.toString())
        // A single click leads to the result carrying true, so the box starts unchecked.
        view.findViewById<CheckBox>(R.id.checkbox)!!.performClick()
        view.findViewById<android.view.View>(R.id.button_cancel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cancel callback is recorded before the result, which carries the checkbox's state.
        assertEquals(listOf("cancel", "result true"), calls)
    }

    @Test
    fun eachValueReachesOnlyOneObserverOnce() {
        // Set straight to RESUMED, so observers are active as soon as they are added, with no
        // activity needed.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override val lifecycle: Lifecycle get() = registry
        }
        val events = ObservedOnceLiveData<String>()
        val first = mutableListOf<String>()
        val second = mutableListOf<String>()
        events.observe(owner) { first.add(it) }
        events.value = "paid"
        // This observer is added after "paid" was set; an ordinary LiveData would replay that
        // value to it.
        events.observe(owner) { second.add(it) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("paid"), first)
        assertTrue(second.isEmpty())
        // Set without idling; each new value is delivered once.
        events.value = "refunded"
        // The sum is checked rather than each list, since the test does not fix which observer
        // gets "refunded".
        assertEquals(2, first.size + second.size)
    }
}
