/*
 * Starts LoanAgreementActivity from the given context with an explicit intent that carries no
 * extras.
 */
package app.ui

import android.content.Context
import android.content.Intent
import com.selvinor.loan.agreement.LoanAgreementActivity

fun openLoanAgreement(context: Context) {
    val intent = Intent(context, LoanAgreementActivity::class.java)

    context.startActivity(intent)
}
