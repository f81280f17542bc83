/*
 * Holds one wallet entry's payment method, display name and image URL, each nullable.
 */
package app.wallet.onboarding

data class PreferredWalletModel(
    val paymentMethod: String?,
    val paymentMethodName: String?,
    val imageUrl: String?,
)
