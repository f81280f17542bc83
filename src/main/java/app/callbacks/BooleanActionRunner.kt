/*
 * Dispatches on an integer id to one of five UI actions that each take a single Boolean, such as
 * toggling auto-renew on a ticket view model or clearing the insert-ticket screen's events. An id
 * with no branch throws IllegalArgumentException.
 */
package app.callbacks

import com.selvinor.scan_barcode.ScanBarcodeActivity
import com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel
import com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel
import app.insertticket.ui.InsertTicketFragment
import app.invalidticket.InvalidTicketDialogFragment

class BooleanActionRunner(
    val receiver: Any?,
    val argument: Boolean,
    val id: Int,
) : () -> Unit {
    /**
     * Takes the same three values with receiver and argument swapped, so either argument order
     * builds an identical runner.
     */
    constructor(argument: Boolean, receiver: Any?, id: Int) : this(receiver, argument, id)

    override fun invoke() {
        when (id) {
            0 -> (receiver as UserWuzzParkingTicketViewModel).run {
                // The stored value is inverted, so the runner flips auto-renew: built with true,
                // it writes false to both the observable state and the plain flag, keeping the two
                // equal.
                val booleanValue = !argument
                autoRenewState.value = booleanValue
                isAutoRenewEnabled = booleanValue
            }
            1 -> (receiver as UserGalvaTixViewModel).run {
                val booleanValue = !argument
                autoRenewState.value = booleanValue
                isAutoRenewEnabled = booleanValue
            }
            3 -> (receiver as ScanBarcodeActivity).run {
                // When false, the insert-ticket fragment found by its tag has its error and
                // navigation events cleared one after the other, with submitEnabled recomputed
                // after each; when true, the activity's own view model stops loading and resets.
                if (!argument) {
                    val fragment = supportFragmentManager.findFragmentByTag("Oc.e")
                    // With no fragment under that tag, nothing is cleared.
                    if (fragment != null) {
                        val insertTicketFragment = fragment as InsertTicketFragment
                        insertTicketFragment.viewModel.run {
                            errorEvent.setValue(null)
                            val success = navigateEvent.value != null && errorEvent.value != null
                            submitEnabled.setValue(success)
                        }
                        insertTicketFragment.viewModel.run {
                            navigateEvent.setValue(null)
                            val success = navigateEvent.value != null && errorEvent.value != null
                            submitEnabled.setValue(success)
                        }
                    }
                } else {
                    viewModel.run {
                        setLoading(false)
                        reset()
                    }
                }
            }
            // This branch and the next act only on true and ignore false.
            4 -> if (argument) {
                (receiver as InvalidTicketDialogFragment).checkContextWrapper()
            }
            5 -> if (argument) {
                (receiver as () -> Unit).invoke()
            }
            else -> throw IllegalArgumentException("no action of kind $id in the build")
        }
    }
}
