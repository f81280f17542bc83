/*
 * Runs one of three wallet reads, picked by variant, and maps each reply into domain types. 0
 * lists wallets including not-created ones, 1 turns available payment methods into Wallet entries,
 * and any other value fetches the OVO top-up instructions with the balance. Every branch has the
 * same shape: a successful reply with a body gives Success, and an unsuccessful reply or a missing
 * body gives Failure from the error body.
 */
package walletdata

import app.core.fromWalletListDto
import app.core2.ProviderHelpers
import app.db.statements.NotificationRouter
import app.ovo.Instruction
import app.ovo.TopUpOvoInstruction
import app.ovo.Wallet
import app.result.Failure
import app.result.Result2
import app.result.Success

class WalletQueryLambda(
    private val repository: NotificationRouter,
    private val variant: Int
) {
    suspend operator fun invoke(): Result2 {
        val api = repository.primary as WalletApi
        when (variant) {
            0 -> {
                // Always sends all=true, whatever the caller wants.
                val response = api.getWalletsWithoutCreated(true)
                return if (response.isSuccessful) {
                    response.body()?.let { body ->
                        val list = body.pageElements?.map { it.fromWalletListDto() }
                            ?: emptyList()
                        Success(list)
                    } ?: Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                } else {
                    Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                }
            }
            1 -> {
                val response = api.getAvailablePaymentMethods()
                return if (response.isSuccessful) {
                    // Payment methods become placeholder Wallets. Only the payment method, its
                    // name and the two images come from the DTO: imageWalletUrl feeds
                    // largeImageUrl and iconWalletUrl feeds smallImageUrl. The id is null, and the
                    // wallet is not default and available.
                    response.body()?.let { body ->
                        val list = body.pageElements?.map { dto ->
                            Wallet(
                                defaultWallet = false,
                                isAvailable = true,
                                paymentMethod = dto.paymentMethod,
                                paymentMethodName = dto.paymentMethodName,
                                largeImageUrl = dto.imageWalletUrl,
                                smallImageUrl = dto.iconWalletUrl
                            )
                        } ?: emptyList()
                        Success(list)
                    } ?: Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                } else {
                    Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                }
            }
            else -> {
                val response = api.getOvoTopUpInstructions()
                return if (response.isSuccessful) {
                    response.body()?.let { body ->
                        val instructions = body.instructions?.map { dto ->
                            Instruction(dto.displayText, dto.icon, dto.url)
                        }
                        Success(TopUpOvoInstruction(body.balance, instructions?.let { ArrayList(it) }))
                    } ?: Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                } else {
                    Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                }
            }
        }
    }
}
