package ticketpayment

// A piece of RegularTicketPaymentFragment that waits on a class not in the build, moved unchanged: onViewCreated's
// card binding (Button2.bindCard: no file declares it), after setTitle. (The payment panel's field, as formatter, and
// the observer of the panel's settings are back in the class.)

        Button2.bindCard(
            binding.loyalty.detailCard,
            requireActivity(),
            binding.loyalty.divider
        )



