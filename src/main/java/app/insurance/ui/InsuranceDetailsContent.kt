/*
 * Renders an insurance detail card inside an animated visibility scope. While loading it shows
 * placeholders. Otherwise it turns the contact, start and end times, duration and fee into display
 * strings and hands them all to ParkingTicketCard. Every value shown comes from the constructor
 * arguments, combined with string resources and formatters.
 */
package app.insurance.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.compose.ComposableLambdaFactory
import app.compose.screens.ScreenComposables
import app.dispatch.FileNameBuilder
import app.onboarding.OnboardingScreens
import app.time.Clock
import app.time.DurationSpan
import app.common.util.SdkUtils
import app.format.CoordinateFormatter
import app.ui.DateFormatter
import app.ui.LoadingPlaceholders
import app.ui.ParkingTicketCard

class InsuranceDetailsContent(
    private val loading: Boolean,
    private val provider: String,
    private val name: String,
    private val contact: String,
    private val startTime: Clock,
    private val endTime: Clock,
    private val durationMillis: Long,
    private val image: String,
    private val fee: PaymentSummaryCheckListener?
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        if (loading) {
            LoadingPlaceholders()
        } else {
            // An empty contact, or the literal text "null", is shown as a dash.
            val displayContact = if (contact.isEmpty() || contact == "null") "-" else contact
            // Each timestamp is formatted twice: once for the "dd MMM yyyy" date and once for the
            // "HH:mm" time. The two results are then joined as "date, time".
            val formattedStart = CoordinateFormatter.format(startTime)
            val startDate = DateFormatter.formatDate(formattedStart, "dd MMM yyyy")
            val formattedStartTime = CoordinateFormatter.format(startTime)
            val startTimeStr = DateFormatter.formatDate(formattedStartTime, "HH:mm")
            val startString = String.format("%s, %s", startDate, startTimeStr)

            val formattedEnd = CoordinateFormatter.format(endTime)
            val endDate = DateFormatter.formatDate(formattedEnd, "dd MMM yyyy")
            val formattedEndTime = CoordinateFormatter.format(endTime)
            val endTimeStr = DateFormatter.formatDate(formattedEndTime, "HH:mm")
            val endString = String.format("%s, %s", endDate, endTimeStr)

            val durationSpan = DurationSpan.ofMillis(durationMillis)
            // The span's hours and minutes fill the two arguments of the duration string resource,
            // in that order.
            val durationString = OnboardingScreens.resolveFormattedString(
                R.string.durationString,
                arrayOf(
                    durationSpan.hours().toString(),
                    durationSpan.minutes().toString()
                )
            )
            ParkingTicketCard(
                provider = provider,
                name = name,
                contact = displayContact,
                startTime = startString,
                endTime = endString,
                duration = durationString,
                image = image,
                price = SdkUtils.formatPrice(fee?.price),
                tax = SdkUtils.formatPrice(fee?.tax),
                benefits = FileNameBuilder.concat("-", SdkUtils.formatPrice(fee?.discount)),
                totalPrice = SdkUtils.formatPrice(fee?.total),
                content = ComposableLambdaFactory.rememberLambda(168470519, ScreenComposables(fee, 28))
            )
        }
    }
}
