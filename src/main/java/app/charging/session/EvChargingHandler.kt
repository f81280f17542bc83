/*
 * Handles events for the EV charging screen through a single (Any?) -> Unit, where kind picks the
 * branch and how arg is cast. Ticket info is bound to the views, and Boolean flags show or dismiss
 * the loading, ready-to-charge, progress and failure dialogs. Other kinds open ElneLixActivity,
 * update the session, open a WhatsApp chat, show an error or start the polling timer. Dialogs are
 * found by fragment tag, so showing and dismissing must use the same tag. Kind 0 wires the
 * secondary button to a fresh kind-2 handler, and kind 6 creates the kind-0 ActivityCountDownTimer
 * that reloads status and restarts itself. An arg of the wrong type throws at its cast.
 */
package app.charging.session

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.binding.TextPairBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.dialog.AlertDialogFragment
import app.dialog.DialogHelper
import app.dialog.FullHeightSheetFragment
import org.threeten.bp.Instant
import org.threeten.bp.Duration
import app.error.ErrorInfo2
import androidx.core.content.ContextCompat
import app.ui.ViewClickBinder
import app.ui3.LoadingDialogHelper
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.selvinor.zaldevio.ElneLixActivity
import com.selvinor.ev_charging.EvChargingActivity
import evcharging.EvChargingInfo
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EvChargingHandler(
  @JvmField val activity: EvChargingActivity,
  @JvmField val kind: Int,
) : (Any?) -> Unit {
  override fun invoke(arg: Any?) {
    when (kind) {
      0 -> {
        // A null ticket leaves every view as it was.
        val evChargingTicketInfo = arg as EvChargingInfo?
        if (evChargingTicketInfo != null) {
          (activity.binding.groupView as TextPairBinding).run {
            titleView.text = evChargingTicketInfo.locationName
            subtitleView.text = evChargingTicketInfo.slotName
          }
          val historyStatus = evChargingTicketInfo.quickbookChargingHistoryStatus
          // Only CHARGING, STANDBY and DONE change the animation, the icon and the hint. Any other
          // status leaves those three as they were, but the button, card and duration below are
          // still updated.
          when (historyStatus) {
            "CHARGING" -> {
              (activity.binding.extraView2 as LottieAnimationView).apply {
                setAnimation(R.raw.anim_charging_green)
                repeatCount = ValueAnimator.INFINITE
                playAnimation()
              }
              (activity.binding.iconView as ImageView).setImageResource(
                  R.drawable.ic_charging_light_blue,
              )
              (activity.binding.subtitleView as MaterialTextView).text = activity.getString(
                  R.string.success_tap_to_scan_hint,
              )
            }

            "STANDBY" -> {
              (activity.binding.extraView2 as LottieAnimationView).apply {
                setAnimation(R.raw.anim_standby)
                repeatCount = ValueAnimator.INFINITE
                playAnimation()
              }
              (activity.binding.iconView as ImageView).setImageResource(
                  R.drawable.ic_standby_light_green,
              )
              (activity.binding.subtitleView as MaterialTextView).text = activity.getString(
                  R.string.standby_mode_hint,
              )
            }

            "DONE" -> {
              // DONE shows a still drawable where the looping animation was.
              val statusIcon = ContextCompat.getDrawable(activity, R.drawable.ic_paid)
              (activity.binding.extraView2 as LottieAnimationView).setImageDrawable(statusIcon)
              (activity.binding.iconView as ImageView).setImageResource(
                  R.drawable.ic_done_green,
              )
              (activity.binding.subtitleView as MaterialTextView).text = activity.getString(
                  R.string.charging_finished,
              )
            }
          }
          (activity.binding.secondaryButton as MaterialButton).text = activity.getString(
              if (historyStatus != "STANDBY") R.string.continue_ev_charging_session else R.string.start_charging,
          )
          // The refresh icon is used unless the session is DONE and checkout is not after now,
          // which gets the scanner icon. So CHARGING gets refresh, and DONE with
          // isCheckoutAfterNow false gets the scanner.
          val buttonIcon = ContextCompat.getDrawable(
              activity,
              if (historyStatus != "DONE" || evChargingTicketInfo.isCheckoutAfterNow) {
                R.drawable.baseline_refresh_white_24
              } else {
                R.drawable.ic_barcode_scanner
              },
          )
          (activity.binding.secondaryButton as MaterialButton).icon = buttonIcon
          // Each kind-0 call binds the button to a new kind-2 handler, which asks the view model
          // to update the session with true.
          ViewClickBinder.bindClickHandler(
              activity.binding.secondaryButton as MaterialButton,
              EvChargingHandler(activity, 2),
          )
          val button = activity.binding.secondaryButton as MaterialButton
          // The button shows for STANDBY, or for DONE when checkout is not after now, and is
          // hidden for CHARGING. Together with the text and icon above, STANDBY shows start
          // charging with refresh, and the visible DONE case shows continue with the scanner icon.
          var buttonVisible = historyStatus == "STANDBY"
          if (!buttonVisible && historyStatus == "DONE" && !evChargingTicketInfo.isCheckoutAfterNow) {
            buttonVisible = true
          }
          button.visibility = if (buttonVisible) View.VISIBLE else View.GONE
          (activity.binding.cardView as MaterialCardView).visibility = if (evChargingTicketInfo.isCheckoutAfterNow) {
            View.VISIBLE
          } else {
            View.GONE
          }
          (activity.binding.primaryButton as MaterialButton).visibility = if (evChargingTicketInfo.isCheckoutAfterNow) {
            View.VISIBLE
          } else {
            View.GONE
          }
          (activity.binding.extraView as TextPairBinding).run {
            val startTime = evChargingTicketInfo.startTime
            titleView.text = if (!startTime.isNullOrEmpty()) {
              val endTime = evChargingTicketInfo.endTime
              // Without an end time the session is still running, so measure up to now
              val duration = if (!endTime.isNullOrEmpty()) {
                // Instant.parse expects an ISO-8601 instant ending in Z and throws
                // DateTimeParseException on any other text.
                Duration.between(Instant.parse(startTime), Instant.parse(endTime))
              } else {
                Duration.between(Instant.parse(startTime), Instant.now())
              }
              // toHours gives the whole hours and toMinutes % 60 gives the rest, so a 155-minute
              // session prints 02 hours 35 mins. Past 99 hours the hour field grows wider.
              String.format(
                  "%02d hours %02d mins",
                  duration.toHours(),
                  duration.toMinutes() % 60,
              )
            } else {
              // A null or empty start time shows zero duration.
              String.format(
                  "%02d hours %02d mins",
                  0,
                  0,
              )
            }
            // A missing energy value shows a dash.
            subtitleView.text = evChargingTicketInfo.energyInKwh ?: "-"
          }
        }
      }

      // CLEAR_TOP with SINGLE_TOP reuses an existing ElneLixActivity in the task. It
      // finishes the activities above it and delivers this intent to it instead of creating a new
      // one.
      1 -> {
        val intent = Intent(
            activity,
            ElneLixActivity::class.java,
        ).apply {
          // Carries the same ticket uuid that kind 2 and the kind-0 timer use.
          putExtra("QuickBookTicketUuid", activity.getQuickbookUuid())
          flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        activity.startActivity(intent)
      }

      2 -> {
        // Reached from the secondary button through the click handler bound in kind 0.
        activity.viewModel.updateSession(
            activity.getQuickbookUuid(),
            true,
        )
      }

      3 -> {
        // arg must be a Triple of phone number, plate number and location name, each a String or
        // null. A null phone number skips the chat entirely, while a null plate or location is
        // still passed into the message text.
        val customText = arg as Triple<*, *, *>
        val phoneNumber = customText.first as String?
        val plateNumber = customText.second as String?
        val locationName = customText.third as String?
        if (phoneNumber != null) {
          DialogHelper.openWhatsAppChat(
              activity,
              activity.supportFragmentManager,
              phoneNumber,
              activity.getString(
                  R.string.wuzz_whatsapp_helpdesk_customtext_5,
                  plateNumber,
                  locationName,
              ),
          )
        }
      }

      4 -> {
        // The bare cast checks arg and smart-casts it to Boolean for the call below; a non-Boolean
        // throws ClassCastException.
        arg as Boolean
        LoadingDialogHelper.setLoading(
            activity.supportFragmentManager,
            arg,
            null,
        )
      }

      5 -> {
        // arg must be an ErrorInfo2, which is shown with the helper's default dialog settings.
        val info = arg as ErrorInfo2
        DialogHelper.showResultWithDefaults(
            activity,
            activity.supportFragmentManager,
            info,
        )
      }

      6 -> {
        // arg is the countdown length in ms. The started timer is stored in StartTime, which the
        // kind-0 timer's onFinish restarts after each status reload. Each tick writes the time
        // left to viewModel.remainingMillis.
        arg as Long
        activity.StartTime = ActivityCountDownTimer(
            arg,
            activity,
            0,
        ).start()
      }

      7 -> {
        arg as Boolean
        if (arg) {
          val supportFragmentManager = activity.supportFragmentManager
          val titleText = activity.getString(R.string.ready_to_charge)
          val messageText = activity.getString(R.string.please_plug_the_charging_cable)
          val positiveText = activity.getString(R.string.start_charging)
          val listener = EvChargingActions(activity, 0)
          // The tag lookup keeps a repeated true from adding a second sheet while one is already
          // attached.
          if (supportFragmentManager.findFragmentByTag("READY_TO_CHARGE_BOTTOM_SHEET") == null) {
            val sheet = AlertDialogFragment()
            sheet.title = titleText
            sheet.message = messageText
            sheet.imageContent = null
            sheet.isVerticalButtonMode = false
            sheet.positiveText = positiveText
            sheet.negativeText = null
            sheet.imageAnimation = null
            sheet.dismissListener = null
            sheet.isDialogCancelable = true
            sheet.isDismissAfterOkClick = true
            // EvChargingActions of kind 0 runs when OK is pressed, and the sheet then dismisses
            // itself.
            sheet.okListener = listener
            sheet.cancelListener = null
            sheet.show(supportFragmentManager, "READY_TO_CHARGE_BOTTOM_SHEET")
          }
        } else {
          // Whatever fragment holds this tag is cast to BottomSheetDialogFragment, and the cast throws
          // if it is anything else.
          val fragment = activity.supportFragmentManager.findFragmentByTag("READY_TO_CHARGE_BOTTOM_SHEET")
          if (fragment != null) {
            (fragment as BottomSheetDialogFragment).dismiss()
          }
        }
      }

      8 -> {
        arg as Boolean
        if (arg) {
          val supportFragmentManager = activity.supportFragmentManager
          val listener = EvChargingActions(activity, 1)
          // The user cannot cancel this dialog. Its listener is the one that a kind-1
          // ActivityCountDownTimer built on this dialog calls in onFinish after 30 s.
          val dialog = ChargingProgressDialog()
          dialog.isCancelable = false
          dialog.listener = listener
          dialog.show(supportFragmentManager, "Aa.j")
        } else {
          // Dismissal finds the dialog by the same tag and casts it to FullHeightSheetFragment.
          val fragment = activity.supportFragmentManager.findFragmentByTag("Aa.j")
          if (fragment != null) {
            (fragment as FullHeightSheetFragment).dismiss()
          }
        }
      }

      9 -> {
        arg as Boolean
        if (arg) {
          val supportFragmentManager = activity.supportFragmentManager
          val titleText = activity.getString(R.string.charging_failed)
          val messageText = activity.getString(R.string.charging_failed_hint)
          val positiveText = activity.getString(R.string.got_it)
          val listener = EvChargingActions(activity, 2)
          // Uses the same guard as kind 7 under its own tag, so the failure sheet and the ready
          // sheet are tracked separately.
          if (supportFragmentManager.findFragmentByTag("CHARGE_FAILED_BOTTOM_SHEET") == null) {
            val sheet = AlertDialogFragment()
            sheet.title = titleText
            sheet.message = messageText
            sheet.imageContent = null
            sheet.isVerticalButtonMode = false
            sheet.positiveText = positiveText
            sheet.negativeText = null
            sheet.imageAnimation = null
            sheet.dismissListener = null
            sheet.isDialogCancelable = true
            sheet.isDismissAfterOkClick = true
            sheet.okListener = listener
            sheet.cancelListener = null
            sheet.show(supportFragmentManager, "CHARGE_FAILED_BOTTOM_SHEET")
          }
        } else {
          val fragment = activity.supportFragmentManager.findFragmentByTag("CHARGE_FAILED_BOTTOM_SHEET")
          if (fragment != null) {
            (fragment as BottomSheetDialogFragment).dismiss()
          }
        }
      }

      else -> {
        // Any kind not listed above, including negative values and values of 10 or more, ignores
        // arg and launches SessionDetailsLoader in viewModelScope.
        val model = activity.viewModel
        model.viewModelScope.launch { SessionDetailsLoader(model).load() }
      }
    }
  }
}
