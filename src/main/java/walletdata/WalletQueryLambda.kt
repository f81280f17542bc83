package walletdata

import app.core.WalletMapper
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
        // Variant 0 lists wallets and 1 lists payment methods. Any other value, negatives
        // included, fetches top-up instructions.
        when (variant) {
            0 -> {
                // all=true is always sent, so the filtered listing is never requested here.
                val response = api.getWalletsWithoutCreated(true)
                return if (response.isSuccessful) {
                    // A missing body is a Failure, but a body with null pageElements is a Success
                    // with an empty list.
                    response.body()?.let { body ->
                        val list = body.pageElements?.map { WalletMapper.fromWalletListDto(it) }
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
                    // Payment methods become placeholder Wallets. Only type, typeDescription,
                    // snapUrl and imageUrl come from the DTO: imageWalletUrl feeds snapUrl and
                    // iconWalletUrl feeds imageUrl. The id is null and the flags are fixed as not
                    // default, active and next.
                    response.body()?.let { body ->
                        val list = body.pageElements?.map { dto ->
                            Wallet(
                                id = null,
                                customerName = null,
                                isDeleted = false,
                                licensePlate = null,
                                isDefault = false,
                                paymentMethod = null,
                                statusCode = 0,
                                statusDescription = null,
                                isActive = true,
                                isNext = true,
                                minimumBalance = 0.0,
                                type = dto.paymentMethod,
                                typeDescription = dto.paymentMethodName,
                                authenticationLink = null,
                                status = null,
                                maskedWalletNumber = null,
                                errorMessage = null,
                                qrImageUrl = null,
                                snapUrl = dto.imageWalletUrl,
                                imageUrl = dto.iconWalletUrl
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
                    // Unlike the lists above, null instructions stay null rather than becoming an
                    // empty list. The balance is passed through unchanged.
                    response.body()?.let { body ->
                        val instructions = body.instructions?.map { dto ->
                            Instruction().apply {
                                displayText = dto.displayText
                                icon = dto.icon
                                url = dto.url
                            }
                        }
                        Success(TopUpOvoInstruction(body.balance, instructions))
                    } ?: Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                } else {
                    Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                }
            }
        }
    }
}
