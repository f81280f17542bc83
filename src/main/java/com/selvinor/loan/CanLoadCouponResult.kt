package com.selvinor.loan

/**
 * The answer of the check whether the user may open the loan page: yes for the phone [Success.phoneId], an error
 * to close on, a user who has not registered yet, or a warning to show first.
 */
sealed class CanLoadCouponResult {
    data class Success(val phoneId: String) : CanLoadCouponResult()
    data class RegularError(val message: String) : CanLoadCouponResult()
    object UnregisteredError : CanLoadCouponResult()
    data class Warning(val message: String) : CanLoadCouponResult()
}
