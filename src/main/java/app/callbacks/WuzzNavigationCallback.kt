package app.callbacks

import com.selvinor.user_wallet.WalletActivity

/**
 * Where the Wuzz member's ticket screen ([ParkingTicketFragment]) goes from one of its dialogs; [kind] picks which.
 * Kind 0: the notice shown when a Midtrans method is picked for a smart-tag ticket (TicketScreenHandler case 8),
 * whose button leads to the wallet screen to link an e-wallet, as the same notice does for a wallet that is not
 * registered (WalletNotRegisteredBtmSheetActivity). Kind 2: the ticket's wallet notice (TicketScreenHandler case 15),
 * which cannot be dismissed otherwise, was cancelled: the member leaves the ticket screen.
 */
class WuzzNavigationCallback(
    private val owner: ParkingTicketFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> WalletActivity.start(owner.requireActivity())
            2 -> owner.requireActivity().finish()
            else -> throw IllegalArgumentException("no navigation of kind $kind in the build")
        }
    }
}
