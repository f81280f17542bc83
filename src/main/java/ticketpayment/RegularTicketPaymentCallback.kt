package ticketpayment

/**
 * The payment screen's own callbacks; [kind] picks one. 0: the payment panel has loaded its choices, so the
 * price follows them from now on and is fetched; 1: the changed-fee message was read, 2: an error dialog was
 * closed; both fetch the price again.
 */
class RegularTicketPaymentCallback(
    private val screen: RegularTicketPaymentFragment,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        val model = screen.viewModel
        if (kind == 0) model.shouldFetchData = true
        model.refreshIfNeeded()
    }
}
