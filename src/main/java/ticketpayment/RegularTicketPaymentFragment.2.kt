package ticketpayment

// Pieces of RegularTicketPaymentFragment that wait on classes not in the build, moved unchanged. They go back
// into the class once those compile: the payment panel's field (app.selectpayment.SelectPaymentFragment, P08's,
// left out), and onViewCreated's card binding (Button2.bindCard: no file declares it), after setTitle; and the
// observer of the panel's settings (id 13 builds the panel), whose handler
// branch waits in RegularTicketPaymentHandler.2.kt (their calls go after loadTicketState() and loadRefreshSignal()).

import app.selectpayment.SelectPaymentFragment

    private var selectPaymentFragment: SelectPaymentFragment? = null

        Button2.bindCard(
            binding.loyalty.detailCard,
            requireActivity(),
            binding.loyalty.divider
        )

        loadShowToastEvent()

    private fun loadShowToastEvent() {
        viewModel.showToastEvent.observe(viewLifecycleOwner, ChangeListenerAdapter(7, RegularTicketPaymentCallbacks(this, 13)))
    }


