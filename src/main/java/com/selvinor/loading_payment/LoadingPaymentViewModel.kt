/*
 * Holds an AppHelper that callers must assign before the first read, or lateinit throws.
 */
package com.selvinor.loading_payment

import app.AppHelper
import androidx.lifecycle.ViewModel

class LoadingPaymentViewModel : ViewModel() {
    lateinit var appHelper: AppHelper
}
