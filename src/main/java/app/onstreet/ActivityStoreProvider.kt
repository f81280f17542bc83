package app.onstreet

import com.selvinor.on_street_receipt.receipt.OnStreetTicketReceiptActivity

// Supplies the activity's view model factory (0), view model store (1) or creation extras (any other kind).
internal class ActivityStoreProvider(
    private val owner: OnStreetTicketReceiptActivity,
    private val kind: Int,
) : () -> Any {
    /**
     * The return type is Any, so callers must cast to the kind they asked for.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> owner.defaultViewModelProviderFactory
            1 -> owner.viewModelStore
            else -> owner.defaultViewModelCreationExtras
        }
    }
}
