package com.selvinor.processing_parking_ticket

// The observers of ProcessingParkingTicketActivity.onCreate whose screens (the digital ticket and
// result screens, and ProcessingParkingTicketNavigation's open* members) are not in the build yet, moved
// unchanged. They go back into onCreate, after the loading observer, once those screens compile.
internal fun ProcessingParkingTicketActivity.observeTicketStates() {
        viewModel.ticketAlreadyUsedMutableState.observe(this) {
            processingParkingTicketNavigation.openTicketAlreadyUsed(this)
        }
        viewModel.ticketAlreadyDeletedMutableState.observe(this) {
            processingParkingTicketNavigation.openTicketAlreadyDeleted(this)
        }
        viewModel.ticketAlreadyExpiredMutableState.observe(this) {
            processingParkingTicketNavigation.openTicketAlreadyExpired(this)
        }
        viewModel.ticketActionRequiredMutableState.observe(this) {
            processingParkingTicketNavigation.openTicketActionRequired(this)
        }
        viewModel.ticketAlreadyPaidMutableState.observe(this) {
            processingParkingTicketNavigation.openPaymentCompleted(this, it)
        }
}
