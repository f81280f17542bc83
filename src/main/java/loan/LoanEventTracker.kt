/*
 * Passes profileTracker and the label "Loan" to FragmentUtils.trackEvent.
 */
package loan

import utils.FragmentUtils
import com.selvinor.loan.LoanViewModel

suspend fun trackLoan(model: LoanViewModel) {
    FragmentUtils.trackEvent(model.profileTracker, "Loan")
}
