package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Border of a filter chip that is not selected. */
val UnselectedChipBorderColor = Color(0xFFE3E3E3)

/** Outline of an unselected rating star or review field. */
val BorderGray = Color(0xFFE3E3E3)

/** Border of history and ticket cards. */
val colorBorder = Color(0xFFEEEEEE)

/** Text of a finished or paid status. */
val colorGreen = Color(0xFF10BE0F)

/** Text that sits under a title: dates, hints, captions. */
@Composable
fun secondaryTextColor(): Color = Color(0xFF4A4A4A)

/** Border of a card that holds a code or a value. */
val CardBorderColor = Color(0xFFE3E3E3)

/** Background of a control that cannot be used now, such as a full attachment list's add card. */
val DisabledContainerColor = Color(0xFFE1E1E1)
