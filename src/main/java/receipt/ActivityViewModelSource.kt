package receipt

import com.selvinor.qiqo_receipt.receipt.QiqoReceiptActivity

// Supplies the activity's view-model factory, store or creation extras, chosen by kind
class ActivityViewModelSource(private val activity: QiqoReceiptActivity, private val kind: Int) :
    kotlin.jvm.functions.Function0<Any?> {
    /**
     * kind 0 gives the factory and 1 the store; every other value, including negatives, gives the
     * creation extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
