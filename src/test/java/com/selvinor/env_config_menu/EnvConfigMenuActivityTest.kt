/*
 * Opens the environment menu activity under Robolectric and drives its Compose form through
 * semantics. Fields are filled by invoking their SetText action, and buttons are clicked by tag or
 * by text. idleUntil runs the main looper until a condition holds, or fails with the given
 * message. Results are checked both on screen and in the activity's viewModel.uiState. The first
 * test relies on a save made in one activity instance being shown by the next instance opened.
 */
package com.selvinor.env_config_menu

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robolectric.click
import robolectric.clickText
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.tagged
import robolectric.texts
import java.time.Duration

/**
 * The developer environment switch, as its menu screen runs it: the edited URLs are saved to the app's settings
 * (ENV_CONFIG) and the success dialog's button closes the menu, a later visit of the menu fetches them back (the
 * fields left alone keep the stored values), and
 * reset stores the default environment.
 */
@RunWith(RobolectricTestRunner::class)
class EnvConfigMenuActivityTest {

    private fun openMenu(): EnvConfigMenuActivity {
        val menu = Robolectric.buildActivity(EnvConfigMenuActivity::class.java).setup().get()
        // Waits for both the auth field and the save button, so callers can look up tagged nodes
        // right away.
        idleUntil({ "the form did not show" }) { hasTag(menu, "filledTextFieldAuth") && hasTag(menu, "buttonSave") }
        return menu
    }

    /**
     * Reads the field's EditableText semantics property, which is the text the field currently
     * shows.
     */
    private fun fieldText(menu: EnvConfigMenuActivity, tag: String): String =
        tagged(menu, tag).config[androidx.compose.ui.semantics.SemanticsProperties.EditableText].text

    @After
    fun idleFrames() {
        // Lets pending frames and delayed main-looper work run for 100 ms after each test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun savedEnvironmentIsFetchedBackAndResetRestoresDefaults() {
        val editor = openMenu()
        tagged(editor, "filledTextFieldAuth").config[SemanticsActions.SetText].action!!(AnnotatedString("https://auth.staging.test/"))
        tagged(editor, "filledTextFieldWuzzOrder").config[SemanticsActions.SetText].action!!(AnnotatedString("https://wuzz.staging.test/"))
        // Waits until the second edit has reached uiState, so the save sees both URLs.
        idleUntil { editor.viewModel.uiState.value.wuzzOrder.isNotEmpty() }
        click(tagged(editor, "buttonSave"))
        idleUntil({ "no success dialog" }) { "Success" in texts(editor) }
        clickText(editor, "OK")
        // Finishing the activity is how the OK button's effect is observed.
        idleUntil({ "the menu stayed open" }) { editor.isFinishing }

        val next = openMenu()
        idleUntil({ "the saved URL was not fetched" }) { fieldText(next, "filledTextFieldAuth") == "https://auth.staging.test/" }
        assertEquals("https://wuzz.staging.test/", fieldText(next, "filledTextFieldWuzzOrder"))
        // Coupon was not edited, so it shows the stored value "0".
        assertEquals("0", next.viewModel.uiState.value.coupon)

        click(tagged(next, "buttonReset"))
        idleUntil({ "reset showed no success" }) { next.viewModel.uiState.value.showSuccess }
        val afterReset = openMenu()
        // A third instance shows the stored defaults, with the auth URL read back as "0".
        idleUntil({ "reset did not store the defaults" }) { fieldText(afterReset, "filledTextFieldAuth") == "0" }
        assertTrue(texts(afterReset).contains("Web membership"))
    }

    /** Each field of the form edits its own entry of the config (the form passes fourteen look-alike callbacks). */
    @Test
    fun eachFieldEditsItsOwnEntry() {
        val menu = openMenu()
        val tags = listOf("Auth", "Configuration", "Coupon", "Customer", "Location", "Loyalty", "Place", "PPOB",
            "Sync ticket", "Ticket", "Membership", "Quick book", "WebMembership", "WuzzOrder")
        // Each field gets a value naming its own tag, for example "u-Auth"; tags containing spaces
        // are used as they stand.
        tags.forEach { tagged(menu, "filledTextField$it").config[SemanticsActions.SetText].action!!(AnnotatedString("u-$it")) }
        // WuzzOrder is set last, so waiting for it waits for all the edits.
        idleUntil { menu.viewModel.uiState.value.wuzzOrder == "u-WuzzOrder" }
        with(menu.viewModel.uiState.value) {
            // The list follows the order of tags, so a callback wired to the wrong field puts a
            // value under the wrong property and breaks the equality.
            assertEquals(tags.map { "u-$it" }, listOf(auth, configuration, coupon, customer, location, loyalty, place,
                ppob, syncTicket, ticket, membership, quickbook, webMembership, wuzzOrder))
        }
    }
}
