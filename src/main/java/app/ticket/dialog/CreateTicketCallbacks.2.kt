package app.ticket.dialog

// Lines of CreateTicketCallbacks mode 4 moved out unchanged: the payment panel (app.payment2.SelectPaymentFragment,
// built by app.selectpayment.SelectPaymentBuilder) has no separate action callback (app.ui.FragmentCallbacks is in
// no file) and no header; the amount goes on its pay button (updateLabel). This file stays out of the build.

import app.ui.FragmentCallbacks
import app.detail.ItemDetailFragment
import androidx.fragment.app.commit
import app.ticket.model.CreateGalvaTixRequiredData

private fun CreateTicketCallbacks.moved(fragment: CreateGalvaTixFragment, builder: app.selectpayment.SelectPaymentBuilder, paymentFragment: app.payment2.SelectPaymentFragment, param0: Int) {
                    builder.amount = param0
                    builder.onAction = FragmentCallbacks(fragment, 4)
                    paymentFragment.setHeader(null, paymentFragment.getString(R.string.payment_ticket_title))
}

// Lines of CreateTicketCallbacks mode 0 moved out unchanged: the insurance detail (an ItemDetailFragment shape with
// logoUrl/insuranceProvider/expiredAt/showAction/isLpr) lacks those members. (The insurance choice and the change-window
// card, LocationMapHelper, are in the class.)
private fun CreateTicketCallbacks.movedMode0(fragment: CreateGalvaTixFragment, requiredData: CreateGalvaTixRequiredData) {
                val insuranceDetailContainer = fragment.binding!!.summaryContainer.insuranceDetailContainer
                val childFragmentManager2 = fragment.childFragmentManager
                childFragmentManager2.commit {
                    replace(
                        insuranceDetailContainer.id,
                        ItemDetailFragment().apply {
                            logoUrl = requiredData.logoUrl
                            insuranceProvider = requiredData.insuranceProvider
                            expiredAt = requiredData.expiredAt
                            showAction = false
                            isLpr = requiredData.isLpr
                        },
                        ItemDetailFragment::class.java.name
                    )
                }
}
