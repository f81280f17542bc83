/*
 * Fetches the loan from the repository and sets the result on liveData.
 */
package loan

import com.selvinor.loan.LoanViewModel

suspend fun loadLoanData(model: LoanViewModel) {
    model.liveData.setValue(model.repository.fetchLoan())
}
