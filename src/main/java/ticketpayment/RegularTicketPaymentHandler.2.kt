package ticketpayment

// Branches of RegularTicketPaymentHandler.invoke that wait on classes not in the build, moved unchanged; they go
// back into its when (and id 3's amount line after its fee views) once those compile: id 13 builds the
// payment panel (app.selectpayment.SelectPaymentBuilder/SelectPaymentFragment, P08's, left out); id 3's fee click
// (after its icon line) opens the fee breakdown (ItemClickListener 0: fee.summary.TotalFeeFragment, P08's, left out).

import app.selectpayment.SelectPaymentBuilder

                // Skipped while formatter is null, that is until id 13 has built it; a null total
                // is passed on as a null amount.
                screen.formatter?.updateSelectedAmount(
                    amount = totalFeeModel?.totalFee,
                    text = screen.getString(R.string.title_payable_amount)
                )

            13 -> {
                val triple = value as Triple<Int, Boolean, SelectCouponModel?>
                screen.formatter = SelectPaymentBuilder(
                    screen.childFragmentManager,
                    screen.binding.paymentContainer
                )
                    .setLocationId(triple.first)
                    .setPaymentData(
                        isCheckedPointsAmount = triple.second,
                        selectedCoupon = triple.third,
                        ticketId = screen.regularTicketPaymentRequiredData?.ticketUuid,
                        screenName = "TICKET",
                    )
                    .setPaymentMethodChangeListener(RegularTicketPaymentHandler(screen, 5))
                    .setPointsChangeListener(RegularTicketPaymentHandler(screen, 6))
                    .setCouponChangeListener(RegularTicketPaymentHandler(screen, 7))
                    .setPaymentButtonClicked(RegularTicketPaymentHandler(screen, 8))
                    .setCompleteLoadListener(RegularTicketPaymentCallback(screen, 0))
                    .build()

            }

                        (layoutTicketDetail as LoyaltyItemBinding).container.setOnClickListener(
                            ItemClickListener(
                                0,
                                screen,
                                totalFeeModel,
                            )
                        )
