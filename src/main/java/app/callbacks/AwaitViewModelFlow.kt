/*
 * Suspends while the view model's flow loads and is invoked like a function.
 */
package app.callbacks

import com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel

class AwaitViewModelFlow(
    private val model: UserWuzzParkingTicketViewModel
) {
    suspend operator fun invoke() {
        model.flow.load()
    }
}
