/*
 * Holds the Parcelable state of the declined receipt screen; only description may be null.
 */
package app.actions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class PaymentDeclinedUiState public constructor(
  public val price: String,
  public val message: String,
  public val date: String,
  public val description: String?
): Parcelable
