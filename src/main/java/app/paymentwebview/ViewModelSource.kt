/*
 * Supplies a view-model object of the activity by kind: 0 gives the default factory, 1 the
 * view-model store, and any other value the default creation extras.
 */
package app.paymentwebview

import com.selvinor.payment_webview.PaymentWebViewActivity

class ViewModelSource(private val activity: PaymentWebViewActivity, private val providerKind: Int) : Function0<Any> {
    override fun invoke(): Any {
        when(providerKind) {
            0 ->return activity.defaultViewModelProviderFactory
            1 ->return activity.viewModelStore
        }
        return activity.defaultViewModelCreationExtras
    }
}
