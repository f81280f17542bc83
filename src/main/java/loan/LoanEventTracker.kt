package loan

import app.fragment.FragmentUtils
import com.selvinor.loan.LoanViewModel

suspend fun trackLoan(model: LoanViewModel) {
    // Logs the fixed event name "Loan" through the model's tracker.
    FragmentUtils.logEvent(model.tracker, "Loan")
}
