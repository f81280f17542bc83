/*
 * Builds the agreement screen and waits until its agree label is shown. It checks the title and
 * that the screen is not finishing, then clicks agree and reads the intent the shadow recorded.
 */
package com.selvinor.loan.agreement

import com.selvinor.loan.LoanActivity
import com.selvinor.loan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robolectric.clickText
import robolectric.idleUntil
import robolectric.texts

/** The loan agreement before the loan page: agreeing opens the loan page and closes the agreement. */
@RunWith(RobolectricTestRunner::class)
class LoanAgreementActivityTest {

    @Test
    fun agreeingOpensTheLoanPageInItsPlace() {
        val activity = Robolectric.buildActivity(LoanAgreementActivity::class.java).setup().get()
        val agree = activity.getString(R.string.loan_agreement_agree)
        // The first lambda builds the failure message from the texts on screen.
        idleUntil({ texts(activity).toString() }) { agree in texts(activity) }
        assertTrue(activity.getString(R.string.loan_agreement_title) in texts(activity))
        // This is checked before the click, so finishing afterwards can only come from agreeing.
        assertFalse(activity.isFinishing)

        clickText(activity, agree)
        // nextStartedActivity takes the intent the click started.
        assertEquals(LoanActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
