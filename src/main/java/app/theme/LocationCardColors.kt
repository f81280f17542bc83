package app.theme

import androidx.compose.ui.graphics.Color

// Colours of the parking location card: availability tints, the price, and the status badge.

/** Tint of an available location's icon and label. */
val ActiveTint = AppColors.successText

/** Tint of an unavailable location's icon and label. */
val InactiveTint = AppColors.inactiveTint

/** The price and its prefix. */
val PriceColor = AppColors.Accent

/** Status badge of a location whose status is "Available". */
val StatusAvailableColor = Color(0xFF10BE0F)

/** Status badge of any other status. */
val StatusUnavailableColor = Color(0xFF9E9E9E)
