package com.selvinor.wuzz_approval

// The rest of GarnoVelActivity.onCreate (left out): the bindings of GarnoVelEventHandler kinds 8 (a payment error
// of the ticket exit), 12 and 14 (the exit details sheet with its photos), which wait in
// app/renberia/exit/GarnoVelEventHandler.2.kt. Put them back after the primary button's binding and among the
// observers once those kinds build.
private fun GarnoVelActivity.rest() {
            ViewClickBinder.bindClickHandler(binding.extraView, GarnoVelEventHandler(this, 12))
            viewModel.errorMessage.observe(this, ObserverFunctionAdapter(19, GarnoVelEventHandler(this, 8)))
            viewModel.approveState.observe(this, ObserverFunctionAdapter(19, GarnoVelEventHandler(this, 14)))
}
