@file:JvmName("TicketScreens")
@file:JvmMultifileClass

package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.util.SdkUtils
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.sectionLabelStyle
import parcel.viewdata.ParkingTicketReceiptUiState

/**
 * This has no container of its own. Its surfaces are emitted straight into the caller's layout, so
 * they stack in TicketScreen's column.
 */
@Composable
fun PaymentHistory(
    paymentHistories: List<Any>,
    totalFee: String,
    refundFee: String,
    isRefunded: Boolean
) {
    Surface {
        Text(text = totalFee)
    }
    Surface {
        Column {
            paymentHistories.forEach { history ->
                Text(text = history.toString())
            }
        }
    }
    // The refund section and its separator appear only for refunded tickets. Otherwise the refund
    // text is built but not shown.
    if (isRefunded) {
        Spacer(modifier = Modifier
            .fillMaxWidth(1f)
            .height(dimensionResource(id = 2131166029))
            .background(MaterialTheme.colorScheme.background, RectangleShape))
        Surface {
            Text(text = refundFee)
        }
    }
}

/**
 * All four edges are inclusive, so a point on the border counts as inside. For Rect(0f, 0f, 10f,
 * 10f), the point (10f, 10f) returns true and (10.1f, 5f) returns false. A rect with left > right
 * or top > bottom contains no point.
 */
fun containsPoint(rect: Rect, x: Float, y: Float): Boolean {
    return rect.left <= x && x <= rect.right && rect.top <= y && y <= rect.bottom
}
