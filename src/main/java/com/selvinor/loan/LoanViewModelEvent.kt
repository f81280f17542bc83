package com.selvinor.loan

/**
 * What LoanViewModel tells LoanActivity once the loan check is done: open the loan page for the phone, or close
 * the screen, after showing the message for a warning.
 */
sealed class LoanViewModelEvent {
    data class Loaded(val phoneId: String) : LoanViewModelEvent()
    data class Error(val message: String) : LoanViewModelEvent()
    data class Warning(val message: String) : LoanViewModelEvent()
}
