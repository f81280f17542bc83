/*
 * Holds the Parcelable state of the approved receipt screen; only price and date must be given.
 */
package app.actions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class PaymentApprovedUiState public constructor(
  public val description: String? = null,
  public val price: String,
  public val date: String,
  public val locationName: String?,
  public val detailsTitle: String? = null,
): Parcelable
