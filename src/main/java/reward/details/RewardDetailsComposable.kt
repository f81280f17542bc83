/*
 * Draws one of two parts of the reward details screen from a RewardDetailsState, chosen by kind.
 * Kind 0 draws an uppercase "about" heading followed by label and value rows for expiry date,
 * price, coupon quota and validity period. Any other kind draws only the reward's about text. The
 * two parallel lists, titles and items, must stay the same length and in the same order, because
 * rows pair them by index.
 */
package reward.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.titleTextColor
import app.theme.AppTextStyles
import app.utils.parseWithCommas
import com.selvinor.user_loyalty.R
import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class RewardDetailsComposable(
    private val rewardDetailsState: RewardDetailsState,
    private val kind: Int
) {

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    val about =
                        stringResource(id = R.string.about_key).uppercase(Locale.ROOT)
                    val subtitleStyle = AppTextStyles.subtitleStyle()
                    Text(
                        text = about,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = dimensionResource(id = R.dimen.default_margin),
                                bottom = dimensionResource(id = R.dimen.horizontal_margin)
                            )
                            .padding(horizontal = dimensionResource(id = R.dimen.default_margin)),
                        color = titleTextColor(),
                        style = subtitleStyle
                    )

                    // This list is mutable so the quota entry can be removed below. Its order must
                    // match items exactly.
                    val titles = mutableListOf(
                        R.string.expired_at_key,
                        R.string.price_key,
                        R.string.quota_left_key,
                        R.string.validity_period_key
                    )

                    var expiredAt = ""
                    // A missing expiry gives an empty string. Instant.parse then throws, the
                    // exception is caught, and the expiry row shows blank.
                    val expiredAtText = rewardDetailsState.rewardDetails?.expiredAt ?: ""
                    try {
                        // Expects an ISO-8601 instant, such as one ending in Z. The date is
                        // formatted in the device's time zone as day, short month and four-digit
                        // year.
                        val zonedDateTime = ZonedDateTime.ofInstant(
                            Instant.parse(expiredAtText),
                            ZoneId.systemDefault()
                        )
                        expiredAt = DateTimeFormatter.ofPattern("dd MMM yyyy").format(zonedDateTime)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The entries line up one-to-one with titles: expiry, price with thousands
                    // separators plus the coins word, coupons left, and validity period plus the
                    // days word.
                    val items = mutableListOf(
                        expiredAt,
                        "${rewardDetailsState.rewardDetails?.rewardPrice.toString().parseWithCommas()} ${
                            stringResource(
                                id = R.string.coins_key
                            )
                        }",
                        rewardDetailsState.rewardDetails?.couponsLeft.toString(),
                        "${rewardDetailsState.rewardDetails?.validityPeriod} ${
                            stringResource(id = R.string.days_key)
                        }"
                    )

                    // Unlimited coupons have no meaningful quota, so index 2 is removed from both
                    // lists together to keep them aligned. The result is three rows: expiry, price
                    // and validity.
                    if (rewardDetailsState.rewardDetails?.isCouponUnlimited == true) {
                        titles.removeAt(2)
                        items.removeAt(2)
                    }

                    // Each index produces one row, with the label on the left and its value on the
                    // right.
                    for (index in titles.indices) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = dimensionResource(id = R.dimen.default_margin),
                                    vertical = dimensionResource(id = R.dimen.horizontal_margin)
                                ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(id = titles[index]),
                                style = MaterialTheme.typography.bodyMedium
                            )

                            val item = items[index]
                            val valueStyle = MaterialTheme.typography.headlineSmall
                            // The weight lets the value take up the rest of the row after the
                            // label, and TextAlign.End pushes it to the right edge.
                            Text(
                                text = item,
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = dimensionResource(id = R.dimen.default_margin)),
                                textAlign = TextAlign.End,
                                style = valueStyle
                            )
                        }
                    }
                }
            }

            else -> {
                // With no reward details, this is an empty string, so the Text renders nothing but
                // keeps its padding.
                val about = rewardDetailsState.rewardDetails?.about.orEmpty()
                val aboutStyle = MaterialTheme.typography.bodyMedium
                Text(
                    text = about,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(id = R.dimen.default_margin)),
                    style = aboutStyle
                )
            }
        }
    }
}
