/*
 * Turns an integer action id, fixed when the handler is built, into one reaction on a
 * QiqoActivity, run each time the handler is invoked as an (Any?) -> Unit callback with a single
 * value. The type that value must have depends on the id and is cast at the start of each branch,
 * so a value of the wrong type throws there. Branches show a dialog or sheet, put a fragment into
 * a container of activity.binding, or launch a coroutine in activity.viewModel's viewModelScope.
 * Dialog buttons call back into QiqoActivityAction by id, and id 15 builds a payment selector
 * whose change listeners come back here as ids 6, 7 and 8.
 */
package app.peltarix

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.ui.actions.ActionHandler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import com.selvinor.qiqo_qrcode.QiqoActivity
import com.selvinor.qiqo_qrcode.R
import app.parking2.ParkingTicketFragment
import app.coupon2.SelectCouponModel
import app.dialog.AlertDialogFragment
import app.dialog.DialogHelper
import org.threeten.bp.format.DateTimeFormatter
import app.error.ErrorInfo2
import app.result.Failure
import insurance.select.SelectInsuranceFragment
import app.insurance.Insurance
import app.ui3.LoadingDialogHelper
import app.transaction.notification.TransactionNotificationModel
import app.payment5.SelectPaymentMethodModel
import app.qrcode.QrCodeFragment
import app.qrcode.loadQrCode
import app.selectpayment.SelectPaymentBuilder
import app.ui.ErrorDialogs
import ui.MessageBanner
import com.google.android.material.color.MaterialColors

/**
 * Holds nothing but the activity and the id, so a fresh instance per event, as id 15 creates,
 * behaves the same as a reused one.
 */
class QiqoActionHandler(
    private val activity: QiqoActivity,
    private val actionId: Int
) : (Any?) -> Unit {

    /**
     * Each branch returns Unit; Unit.apply only runs its block. Any id other than 0 to 15 takes
     * the else branch, which treats the value as QR code text.
     */
    override fun invoke(value: Any?): Unit {
        when (actionId) {
            0 -> {
                // Id 0 needs a Boolean that switches the shared loading dialog on or off.
                val isLoading = value as Boolean
                return Unit.apply {
                    LoadingDialogHelper.setLoading(activity.supportFragmentManager, isLoading, null)
                }
            }
            1 -> {
                return Unit.apply {
                    val fragmentManager = activity.supportFragmentManager
                    val titleText = activity.getString(R.string.gpsDisabledTitle)
                    val messageText = activity.getString(R.string.gpsDisabledMessage)
                    val okText = activity.getString(R.string.ok)
                    // OK runs QiqoActivityAction 7, which opens VehicleListActivity and keeps this
                    // activity open; dismissing runs action 8, which finishes the activity.
                    val okAction = QiqoActivityAction(activity, 7)
                    val dismissAction = QiqoActivityAction(activity, 8)
                    // Ids 1, 2 and 3 all show under the tag F8.w and skip showing while a fragment
                    // with that tag is present, so a second request is dropped rather than
                    // stacked.
                    if (fragmentManager.findFragmentByTag("F8.w") == null) {
                        val dialog = AlertDialogFragment().apply {
                            title = titleText
                            message = messageText
                            messageSpannableString = null
                            isContentUsingLinkMovement = false
                            isVerticalButtonMode = false
                            positiveText = okText
                            negativeText = null
                            imageContent = R.drawable.checkmark_large
                            imageAnimation = null
                            dismissListener = dismissAction
                            isDialogCancelable = true
                            isDismissAfterOkClick = true
                            okListener = okAction
                            cancelListener = null
                        }
                        dialog.show(fragmentManager, "F8.w")
                    }
                }
            }
            2 -> {
                return Unit.apply {
                    val fragmentManager = activity.supportFragmentManager
                    val titleText = activity.getString(R.string.pleaseConfirm)
                    val messageText = activity.getString(R.string.areYouWantToCancelTrx)
                    val yesText = activity.getString(R.string.yes)
                    // Yes runs QiqoActivityAction 4, which opens WalletActivity and finishes; No
                    // runs action 5, which only finishes, so either answer closes this screen.
                    val okAction = QiqoActivityAction(activity, 4)
                    val noText = activity.getString(R.string.no)
                    val cancelAction = QiqoActivityAction(activity, 5)
                    if (fragmentManager.findFragmentByTag("F8.w") == null) {
                        val dialog = AlertDialogFragment().apply {
                            title = titleText
                            message = messageText
                            messageSpannableString = null
                            isContentUsingLinkMovement = false
                            isVerticalButtonMode = false
                            positiveText = yesText
                            negativeText = noText
                            imageContent = null
                            imageAnimation = null
                            dismissListener = null
                            isDialogCancelable = true
                            isDismissAfterOkClick = true
                            okListener = okAction
                            cancelListener = cancelAction
                        }
                        dialog.show(fragmentManager, "F8.w")
                    }
                }
            }
            3 -> {
                // Id 3 needs a Pair whose first item is a String shown highlighted and whose
                // second is instant text for Instant.parse; text that is not an ISO-8601 instant
                // throws while parsing, before any dialog is built.
                val pair = value as Pair<*, *>
                return Unit.apply {
                    val spannableStringBuilder = SpannableStringBuilder()
                    val spannableString = SpannableString(pair.first as String)
                    // The span covers the whole first string in the theme's colorPrimary, with 0
                    // as the colour used when the attribute does not resolve.
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            MaterialColors.getColor(
                                activity,
                                R.attr.colorPrimary,
                                0
                            )
                        ), 0, spannableString.length, 33
                    )
                    val instant = Instant.parse(pair.second as String)
                    // The instant is shown in the device's default zone; for example, 01:30 UTC on
                    // a device set to UTC+7 becomes 08:30 after the HH:mm format.
                    val atZone = ZonedDateTime.ofInstant(instant, ZoneId.systemDefault())
                    val new_sdf = DateTimeFormatter.ofPattern("HH:mm")
                    val textTimeCheckIn = new_sdf.format(atZone.toLocalDateTime())
                    val spannableString2 = SpannableString(textTimeCheckIn)
                    spannableString2.setSpan(
                        ForegroundColorSpan(
                            MaterialColors.getColor(
                                activity,
                                R.attr.colorPrimary,
                                0
                            )
                        ), 0, spannableString2.length, 33
                    )

                    // The message reads: first label, space, highlighted first value, space,
                    // second label, space, highlighted time; only the two values carry the colour
                    // span.
                    spannableStringBuilder.append(activity.getString(R.string.textCheckOutTicketTileOne))
                    spannableStringBuilder.append(" ")
                    spannableStringBuilder.append(spannableString)
                    spannableStringBuilder.append(" ")
                    spannableStringBuilder.append(activity.getString(R.string.textTicketTileTwo))
                    spannableStringBuilder.append(" ")
                    spannableStringBuilder.append(spannableString2)

                    val fragmentManager = activity.supportFragmentManager

                    val titleText = activity.getString(R.string.textCekOutSubTopTicket)
                    val drawable = R.drawable.parked_vehicle_tenter

                    val spannableString3 =
                        SpannableString.valueOf(spannableStringBuilder as CharSequence)
                    // Both OK (action 2) and dismiss (action 3) finish the activity.
                    val okAction = QiqoActivityAction(activity, 2)

                    val dismissAction = QiqoActivityAction(activity, 3)
                    if (fragmentManager.findFragmentByTag("F8.w") == null) {
                        val dialog = AlertDialogFragment().apply {
                            this.title = titleText
                            this.message = null
                            this.messageSpannableString = spannableString3
                            this.isContentUsingLinkMovement = false
                            this.isVerticalButtonMode = false
                            this.positiveText = ""
                            this.negativeText = null
                            this.imageContent = drawable
                            this.imageAnimation = null
                            this.dismissListener = dismissAction
                            this.isDialogCancelable = true
                            this.isDismissAfterOkClick = true
                            this.okListener = okAction
                            this.cancelListener = null
                        }
                        dialog.show(fragmentManager, "F8.w")
                    }
                }
            }
            4 -> {
                // Id 4 expects a View value; it shows a new QiqoGuideFragment on each call without
                // looking for one already added under the same tag.
                val view1 = value as View
                return Unit.apply {
                    val qiqoGuideFragment2 = QiqoGuideFragment()
                    qiqoGuideFragment2.show(activity.supportFragmentManager, "QiqoGuideBottomSheet")
                }
            }
            5 -> {
                // Id 5 needs a Pair of Strings: a phone number and a ticket number, the latter
                // formatted into the TicketNumberIs string.
                val pair = value as Pair<*, *>
                return Unit.apply {
                    val binding = activity.binding
                    // The container is made visible before the fragment is placed in it.
                    binding.contactUsContainer.setVisibility(View.VISIBLE)
                    val phone = pair.first as String
                    val ticketText: String = activity.getString(R.string.TicketNumberIs, pair.second as String)

                    val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                    val containerBinding = activity.binding

                    val fragmentContainerView = containerBinding.contactUsContainer
                    val contactUsFragment = ParkingTicketFragment()
                    contactUsFragment.ticketId = ticketText
                    contactUsFragment.phoneNumber = phone
                    // The screen name is the container view's tag as text, or empty text when the
                    // tag is null.
                    contactUsFragment.screenName = fragmentContainerView.tag?.toString() ?: ""
                    val transaction = supportFragmentManager.beginTransaction()
                    // replace removes whatever fragment the container already holds, so repeated
                    // calls leave one ParkingTicketFragment there; commit schedules the change
                    // instead of running it at once.
                    transaction.replace(fragmentContainerView.id, contactUsFragment, "ContactUsFragment")
                    transaction.commit()
                }
            }
            6 -> {
                // Ids 6, 7 and 8 hand the new payment method, points flag or coupon to a coroutine
                // in the activity view model's scope, so the work is cancelled when that view
                // model is cleared.
                val selectPaymentMethodModel = value as SelectPaymentMethodModel
                return Unit.apply {
                    val libVM = activity.viewModel
                    // isReceiverRegistered is read now and passed as a value, so the coroutine
                    // does not see a later change such as the one QiqoActivityAction 6 makes.
                    val isReceiverRegistered = activity.isReceiverRegistered
                    val scope = libVM.viewModelScope
                    scope.launch(block = SaveRecordLambda(
                            libVM,
                            selectPaymentMethodModel,
                            isReceiverRegistered,
                            null
                        ))
                }
            }
            7 -> {
                val bool = value as Boolean
                return Unit.apply {
                    val libVM = activity.viewModel
                    val isReceiverRegistered = activity.isReceiverRegistered
                    val scope = libVM.viewModelScope
                    scope.launch(block = SetFlagLambda(
                            libVM,
                            bool,
                            isReceiverRegistered,
                            null
                        ))
                }
            }
            8 -> {
                // Id 8 needs a SelectCouponModel, or null when the coupon is removed.
                val selectCouponModel = value as SelectCouponModel?
                return Unit.apply {
                    val libVM = activity.viewModel
                    val isReceiverRegistered = activity.isReceiverRegistered
                    val scope = libVM.viewModelScope
                    scope.launch(block = RefreshAfterUpdateLambda(
                            libVM,
                            selectCouponModel,
                            isReceiverRegistered,
                            null
                        ))
                }
            }
            9 -> {
                // Id 9 needs an ErrorInfo2; the error dialog gets QiqoActivityAction 1, which
                // finishes the activity.
                val failure = value as ErrorInfo2
                return Unit.apply {
                    ErrorDialogs.showErrorDialog(
                        activity,
                        activity.supportFragmentManager,
                        QiqoActivityAction(activity, 1),
                        failure
                    )
                }
            }
            10 -> {
                val transactionNotificationModel = value as TransactionNotificationModel
                return Unit.apply {
                    // Id 10 passes the notification model, together with the activity, to the
                    // activity's routing object.
                    activity.transactionNotificationRouting.dispatchChallenge(activity, transactionNotificationModel)
                }
            }
            11 -> {
                val errorInfo2 = value as ErrorInfo2
                return Unit.apply {
                    DialogHelper.showResultWithDefaults(
                        activity,
                        activity.supportFragmentManager,
                        errorInfo2
                    )
                }
            }
            12 -> {
                val bool3 = value as Boolean
                return Unit.apply {
                    // Id 12 and the else branch both require the QrCodeFragment tagged kc.h to be
                    // in the fragment manager, or the cast fails. The flag set here is what the
                    // else branch reads and passes to loadQrCode, so it only affects loads started
                    // after it.
                    val f = activity.supportFragmentManager.findFragmentByTag("kc.h")
                    (f as QrCodeFragment).viewModel.flagLive.value = bool3
                }
            }
            13 -> {
                // Id 13 needs a Pair of a phone String and a Number of hours; taking Number lets
                // an Int or a Long pass, and toInt converts it.
                val pair = value as Pair<*, *>
                return Unit.apply {
                    val phone = pair.first as String
                    val hours = (pair.second as Number).toInt()
                    val fragmentManager: FragmentManager = activity.supportFragmentManager
                    val containerView: FragmentContainerView = activity.binding.messageContainer
                    MessageBanner.show(phone, hours, fragmentManager, containerView)
                }
            }
            14 -> {
                // Id 14 needs a Triple of an optional Insurance, an insurance id String and a
                // Boolean for the initial selection; a null Insurance leaves insuranceType null.
                val triple = value as Triple<*, *, *>
                return Unit.apply {
                    val first = triple.first as Insurance?
                    val second = triple.second as String

                    val third = triple.third as Boolean
                    val supportFragmentManager = activity.supportFragmentManager

                    val inchi = activity.binding.insuranceContainer

                    val type = first?.type
                    // The selection callback forwards each selected value to ActionHandler 25,
                    // built with the insurance id.
                    val onSelected = ActionHandler(25, activity, second)

                    val fm = supportFragmentManager.beginTransaction()
                    val viewId = inchi.id
                    val fragment = SelectInsuranceFragment()
                    fragment.insuranceId = second
                    fragment.initialSelected = third
                    fragment.insuranceType = type
                    fragment.onSelected = { onSelected(it) }
                    // The fragment is tagged with its class name and replaces whatever sits in the
                    // insurance container.
                    fm.replace(viewId, fragment, fragment.javaClass.name)
                    fm.commit()
                }
            }
            15 -> {
                // Id 15 needs a Pair whose first item is a Triple of a Number location id, a
                // Boolean for whether the payment is editable and a second Boolean passed to
                // setCoupon, and whose second item is an optional SelectCouponModel.
                val triple = value as Pair<*, *>
                return Unit.apply {
                    val triple1 = triple.first as Triple<*, *, *>
                    val selectCouponModel = triple.second as SelectCouponModel?
                    val int = (triple1.first as Number).toInt()
                    val boolean = triple1.second as Boolean
                    val boolean2 = triple1.third as Boolean

                    val supportFragmentManager = activity.supportFragmentManager
                    val fragmentContainer =
                        activity.binding.paymentContainer

                    val builder = SelectPaymentBuilder(supportFragmentManager, fragmentContainer)
                    builder.locationId = int
                    val getParcelableExtra = activity.intent.getStringExtra("TICKET_UUID")
                    // The last setCoupon argument is TICKET when the activity was started with a
                    // non-empty TICKET_UUID extra and null when that extra is missing or empty;
                    // the extra's own value goes in just before it.
                    builder.setCoupon(
                        false,
                        boolean2,
                        selectCouponModel,
                        getParcelableExtra,
                        if (activity.intent.getStringExtra("TICKET_UUID")
                                .isNullOrEmpty()
                        ) null else "TICKET"
                    )
                    builder.isQiqo = true
                    builder.isPaymentEditable = boolean
                    // Each listener builds a fresh handler for id 6, 7 or 8, and load completion
                    // runs QiqoActivityAction 6, which reloads the view model and sets
                    // isReceiverRegistered to true.
                    builder.paymentMethodChangeListener = { QiqoActionHandler(activity, 6)(it) }
                    builder.pointsChangeListener = { QiqoActionHandler(activity, 7)(it) }
                    builder.couponChangeListener = { QiqoActionHandler(activity, 8)(it) }
                    builder.completeLoadListener = { QiqoActivityAction(activity, 6)() }
                    builder.build()
                }

            }
            else -> {
                // The else branch needs nullable QR code text and does nothing when it is null.
                val qrCodeString = value as String?
                return Unit.apply {
                    val fragment = activity.supportFragmentManager
                        .findFragmentByTag("kc.h") as QrCodeFragment
                    val viewModel = fragment.viewModel
                    // The flag is read at call time, so a change made through id 12 after this
                    // point does not reach this load.
                    val fallbackImagePath = viewModel.flagLive.value
                    if (qrCodeString != null) {
                        val scope = viewModel.viewModelScope
                        scope.launch { viewModel.loadQrCode(fallbackImagePath, qrCodeString) }
                    }
                }

            }
        }
    }

}
