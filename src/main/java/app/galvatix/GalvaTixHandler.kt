package app.galvatix

import android.view.View
import app.AppHelper
import com.google.zxing.MultiFormatWriter
import checkin.CheckInInfoFragment
import app.detail.ItemDetailFragment
import app.parking2.ParkingTicketFragment as ContactUsFragment
import app.ui3.LoadingDialogHelper
import app.payment4.PaymentError
import app.payment5.SelectPaymentMethodModel
import app.ticket.UserGalvaTixRequiredData
import app.dialog.DialogHelper

/**
 * One callback class for the ticket screen. Mode picks the action and the type expected in value,
 * and a value of the wrong type throws at the cast.
 */
internal class GalvaTixHandler(
    private val fragment: GalvaTixFragment,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            11 -> {
                val error = value as PaymentError
                DialogHelper.showUiState(
                    fragment.requireActivity(),
                    fragment.childFragmentManager,
                    error
                )
            }
            10 -> {
                val loading = value as Boolean
                LoadingDialogHelper.setLoading(fragment.childFragmentManager, loading, null)
            }
            0 -> {
                val result = value as UserGalvaTixRequiredData
                // Throws if the fragment's view is gone, so this mode must only run while the
                // binding exists.
                val binding = fragment.binding!!
                val childFragmentManager = fragment.childFragmentManager
                val listBinding = binding.listBinding
                // replace drops any fragment already in the container, so binding the data again
                // doesn't duplicate sections. The commits are asynchronous.
                childFragmentManager.beginTransaction()
                    .replace(
                        listBinding.checkInContainer.id,
                        CheckInInfoFragment().apply {
                            checkInTime = result.checkInTime
                            vehicleType = result.vehicleType
                        },
                        CheckInInfoFragment::class.java.name
                    ).commit()
                fragment.childFragmentManager.beginTransaction()
                    .replace(
                        listBinding.itemDetailContainer.id,
                        ItemDetailFragment().apply {
                            imageUrl = result.logoUrl
                            title = result.locationName
                            description = result.ticketNumber
                            showLinks = true
                            showBadge = result.isLpr
                        },
                        ItemDetailFragment::class.java.name
                    ).commit()
                // A failure while setting up the images is only logged, so the contact section
                // below still gets bound. Work inside the posted runnables runs later and is not
                // caught here.
                try {
                    if (result.isLpr) {
                        listBinding.logoImage.visibility = View.GONE
                        listBinding.vehicleImage.visibility = View.GONE
                        listBinding.divider.visibility = View.GONE
                    } else {
                        val generator = MultiFormatWriter()
                        val appHelper = AppHelper(0)
                        // Posted to each view's queue so the work runs after layout. Both slots
                        // share one generator and one helper.
                        listBinding.logoImage.post(
                            SlotUpdateLambda(
                                appHelper,
                                generator,
                                result,
                                listBinding,
                                fragment,
                                0
                            )
                        )
                        listBinding.vehicleImage.post(
                            SlotUpdateLambda(
                                appHelper,
                                generator,
                                result,
                                listBinding,
                                fragment,
                                1
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A null valet counts as false. This branch only ever shows the container and
                // never hides it.
                if (result.valet == true && !result.isLpr) {
                    binding.contactUsContainer.visibility = View.VISIBLE
                    val titleText = fragment.getString(2131952748, "")
                    // A missing contact number becomes an empty string.
                    val btn = result.contactNumber ?: ""
                    val screenTag = binding.contactUsContainer.tag?.toString() ?: ""
                    fragment.childFragmentManager.beginTransaction()
                        .replace(
                            binding.contactUsContainer.id,
                            ContactUsFragment().apply {
                                ticketId = titleText
                                phoneNumber = btn
                                screenName = screenTag
                            },
                            "ContactUsFragment"
                        ).commit()
                }
            }
            else -> {
                // Handles mode 13 and any other unlisted mode. A null method is stored as is.
                val state = value as SelectPaymentMethodModel?
                fragment.viewModel.ticketData = state
            }
        }
    }
}
