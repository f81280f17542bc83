package ticketpayment

// A piece of RegularTicketPaymentHandler.invoke that waits on classes not in the build, moved unchanged: id 3's
// fee click (after its icon line) opens the fee breakdown (ItemClickListener 0: fee.summary.TotalFeeFragment,
// P08's, left out). (Id 13, the payment panel, and id 3's amount line are back in the class.)

                        (layoutTicketDetail as LoyaltyItemBinding).container.setOnClickListener(
                            ItemClickListener(
                                0,
                                screen,
                                totalFeeModel,
                            )
                        )
