/*
 * Declares two composable screens in the ReferralScreens multifile facade. Each one draws only an
 * empty Material Surface, holds no state and calls nothing else.
 */
@file:JvmName("ReferralScreens")
@file:JvmMultifileClass

package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.approval.ApprovalRequiredData
import app.loyalty2.LoyaltyPointsHistoryModel

@Composable
fun ApprovalScreen(model: LoyaltyPointsHistoryModel) {
    Surface { }
}

@Composable
fun PlaceholderScreen() {
    Surface { }
}
