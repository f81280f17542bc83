/*
 * Supplies two Compose pieces for loyalty screens and two helpers for Material shape drawables
 * used with classic Android views. The card shows a fixed-height clickable row that forwards taps
 * to a caller callback. The tag picks its label and colour from an integer. The two helpers keep
 * no shared state and can be called in any order. The two file annotations compile these top-level
 * functions into a facade class named LoyaltyComponents, which other files with the same JvmName
 * may share.
 */
@file:JvmName("LoyaltyComponents")
@file:JvmMultifileClass

package app.core

import android.view.View
import android.view.ViewParent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import app.loyalty.FilterLoyaltyItem
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import coupon.CouponModel

/**
 * Builds a full-width card, 56dp tall, with a 1dp border in the theme's primary colour, and makes
 * the whole card one tap target that calls onLoyaltyPointsHistoryClicked.
 */
@Composable
fun LoyaltyPointsHistoryCard(
    modifier: Modifier,
    loyaltyPoints: Int = 0,
    onLoyaltyPointsHistoryClicked: () -> Unit,
) {
    // All four elevation states are set to 4dp, so the card's shadow stays the same when it is
    // pressed, focused or hovered; the test tag lets UI tests find the card.
    OutlinedCard(
        modifier = modifier
            .fillMaxWidth(1f)
            .height(56.dp)
            .clickable(onClick = onLoyaltyPointsHistoryClicked)
            .testTag("OutlinedCardLoyaltyPointsHistory"),
        elevation = CardDefaults.outlinedCardElevation(
            defaultElevation = 4.dp,
            pressedElevation = 4.dp,
            focusedElevation = 4.dp,
            hoveredElevation = 4.dp,
        ),
        border = BorderStroke(
            1.dp,
            MaterialTheme.colorScheme.primary,
        ),
    ) {

        // Icon, title and arrow sit in one vertically centred row inside 4dp of padding.
        Row(
            modifier = Modifier.padding(
                horizontal = 4.dp,
                vertical = 4.dp,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has a null content description, so accessibility services treat it as
            // decoration; its 16dp end padding separates it from the title.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_docking_station),
                modifier = Modifier.padding(end = 16.dp),
                contentDescription = null,
            )
            // weight(1f) gives the title all width left after both icons, which pushes the arrow
            // to the card's far edge; FontWeight(500) replaces the weight that comes from
            // labelLarge.
            Text(
                "Lịch sử điểm loyalty",
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight(500),
                style = MaterialTheme.typography.labelLarge,
            )
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_forward),
                contentDescription = "Arrow forward",
            )
        }
    }
}

/**
 * Draws a 16 by 10 dp tag whose top-start corner is rounded by 4dp; the caller's modifier is
 * applied before the fixed size and clip.
 */
@Composable
fun Placeholder(
    modifier: Modifier,
    ticketTypeIndex: Int,
) {
    Surface {
        // Only index 2 gives the "KM" tag on the secondary colour; every other value, such as 0, 1
        // or 3, falls to the "EVENT" tag on the error colour.
        when (ticketTypeIndex) {
            2 -> {
                Box(
                    modifier = modifier
                        .width(16.dp)
                        .height(10.dp)
                        .clip(
                            RoundedCornerShape(
                                topStart = 4.dp,
                                topEnd = 0.dp,
                            ),
                        )
                        .background(
                            MaterialTheme.colorScheme.secondary,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The 8sp font with a 10sp line height keeps the text within the 10dp-tall
                    // box, and merge keeps the remaining labelSmall attributes.
                    Text(
                        text = "KM",
                        color = Color.White,
                        style = MaterialTheme.typography.labelSmall.merge(
                            TextStyle(
                                fontSize = 8.sp,
                                lineHeight = 10.sp,
                            ),
                        ),
                        fontWeight = FontWeight.Bold,
                    )
                }
            }

            else -> {
                Box(
                    modifier = modifier
                        .width(16.dp)
                        .height(10.dp)
                        .clip(
                            RoundedCornerShape(
                                topStart = 4.dp,
                                topEnd = 0.dp,
                            ),
                        )
                        .background(
                            MaterialTheme.colorScheme.error,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // This uses the same text sizing as the other branch, so both tags keep the
                    // same height.
                    Text(
                        text = "EVENT",
                        color = Color.White,
                        style = MaterialTheme.typography.labelSmall.merge(
                            TextStyle(
                                fontSize = 8.sp,
                                lineHeight = 10.sp,
                            ),
                        ),
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

// 1 selects a cut corner; 0 and any other value select a rounded corner.
fun createCornerTreatment(cornerFamily: Int): CornerTreatment =
    when (cornerFamily) {
        0 -> RoundedCornerTreatment()
        // For example, 1 returns a cut corner, while 0 and 5 both return a rounded corner.
        1 -> CutCornerTreatment()
        else -> RoundedCornerTreatment()
    }

// Sums the elevations of all ancestor views and hands them to the drawable when its elevation overlay is on.
fun setParentAbsoluteElevation(view: View, drawable: MaterialShapeDrawable) {
    // When the overlay is off, no walk happens and the drawable's parent elevation is left
    // unchanged.
    if (drawable.isElevationOverlayEnabled) {
        var parentElevation = 0f
        // The walk starts at the parent, so the view's own elevation is not counted.
        var parent: ViewParent? = view.parent
        // The walk stops at the first parent that is not a View, such as the window's view root.
        // For example, two ancestors with elevations 2 and 4 give a sum of 6.
        while (parent is View) {
            parentElevation += ViewCompat.getElevation(parent)
            parent = parent.parent
        }
        // The drawable receives the ancestors' total elevation to use for its overlay.
        drawable.setParentAbsoluteElevation(parentElevation)
    }
}
