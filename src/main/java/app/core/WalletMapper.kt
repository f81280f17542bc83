/*
 * Wraps coroutine undelivered-element handlers so that their exceptions are collected into an
 * UndeliveredElementException and returned, or passed to the context's coroutine exception
 * handler, rather than thrown. The rest converts wallets between the stored entity, two network
 * DTO shapes and the Wallet model. Fields a source does not provide are filled with fixed
 * defaults, so a round trip through the entity does not keep every value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import app.entity.WalletEntity
import app.ovo.Wallet
import com.selvinor.wallet_data.dto.WalletDto
import com.selvinor.wallet_data.dto.WalletListDto
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlin.coroutines.CoroutineContext

// Wraps the handler so that it is invoked for the element once the element cannot be delivered.
internal fun <E> ((E) -> Unit).bindUndeliveredElementHandler(
    element: E,
    context: CoroutineContext
): (Throwable) -> Unit = { _: Throwable -> invokeUndeliveredElementHandler(element, context) }

/**
 * Runs the handler for the element; if it throws, the wrapped exception goes to handleCoroutineException with the
 * context instead of propagating to the caller.
 */
@OptIn(InternalCoroutinesApi::class)
internal fun <E> ((E) -> Unit).invokeUndeliveredElementHandler(element: E, context: CoroutineContext) {
    // Passing no earlier exception means any throw from the handler yields a fresh wrapper.
    val exception = invokeCatchingUndeliveredException(element, null)
    if (exception != null) {
        handleCoroutineException(context, exception as Throwable)
    }
}

/**
 * On success the given exception is returned unchanged, so null stays null.
 */
internal fun <E> ((E) -> Unit).invokeCatchingUndeliveredException(
    element: E,
    undeliveredException: UndeliveredElementException?
): UndeliveredElementException? {
    try {
        invoke(element)
    } catch (ex: Throwable) {
        // Without an earlier exception, or when its cause is this very throwable, a new wrapper
        // replaces it; otherwise the throwable is attached as suppressed and the earlier exception
        // is kept.
        if (undeliveredException == null || undeliveredException.cause === ex) {
            return UndeliveredElementException("Exception in undelivered element handler for $element", ex)
        }
        undeliveredException.addSuppressed(ex)
    }
    return undeliveredException
}

/**
 * Returns null when the handler succeeds and a new wrapper when it throws.
 */
internal fun <E> catchUndeliveredElementException(element: E, handler: (E) -> Unit): UndeliveredElementException? =
    handler.invokeCatchingUndeliveredException(element, null)

/**
 * blacklisted, walletPgp, mdrRate and deleteMessage are fixed values here and are not read from
 * the entity.
 */
fun WalletEntity.fromEntity() = Wallet(
    balance = balance,
    balancePoints = balancePoints,
    blacklisted = false,
    clientMaskIdentifier = clientMaskIdentifier,
    defaultWallet = defaultWallet,
    deleteMessage = null,
    id = walletId,
    identifier = identifier,
    isAvailable = available,
    isPinRequired = requirePin,
    paymentMethod = paymentMethod,
    paymentMethodName = paymentMethodName,
    topUpUrl = topUpUrl,
    transactionUrl = transactionUrl,
    walletPgp = "",
    walletStatus = walletStatus,
    walletUrl = walletUrl,
    largeImageUrl = largeImageUrl,
    smallImageUrl = smallImageUrl,
    mdrRate = 0.0
)


/**
 * Pin requirement and availability come from the nested paymentMethodConfig and fall back to false
 * when it or the field is null; the image URLs are renamed.
 */
fun WalletDto.fromWalletDto() = Wallet(
    balance = balance,
    balancePoints = balancePoints,
    clientMaskIdentifier = clientMaskIdentifier,
    defaultWallet = defaultWallet,
    id = id,
    identifier = identifier,
    blacklisted = blacklisted ?: false,
    isPinRequired = paymentMethodConfig?.requirePin ?: false,
    isAvailable = paymentMethodConfig?.available ?: false,
    mdrRate = mdrRate,
    paymentMethod = paymentMethod,
    paymentMethodName = paymentMethodName,
    topUpUrl = topUpUrl,
    transactionUrl = transactionUrl,
    walletPgp = walletPgp,
    walletStatus = walletStatus,
    walletUrl = walletUrl,
    largeImageUrl = imageWalletUrl,
    smallImageUrl = iconWalletUrl,
    deleteMessage = null
)

/**
 * This flat shape reads requirePin and available directly, has no walletPgp or walletUrl, and is
 * the only source that carries deleteMessage.
 */
fun WalletListDto.fromWalletListDto() = Wallet(
    balance = balance,
    balancePoints = balancePoints,
    clientMaskIdentifier = clientMaskIdentifier,
    defaultWallet = defaultWallet,
    id = id,
    identifier = identifier,
    blacklisted = blacklisted ?: false,
    isPinRequired = requirePin,
    isAvailable = available,
    mdrRate = mdrRate,
    paymentMethod = paymentMethod,
    paymentMethodName = paymentMethodName,
    topUpUrl = topUpUrl,
    transactionUrl = transactionUrl,
    walletStatus = walletStatus,
    largeImageUrl = imageWalletUrl,
    smallImageUrl = iconWalletUrl,
    deleteMessage = deleteMessage,
    walletPgp = null,
    walletUrl = null
)

/**
 * The row id, timestamps and account fields are blank placeholders, and null fields become empty
 * strings, 0 or false, except availability, which defaults to true. Example: a wallet with null id
 * and null isAvailable gives walletId 0 and available true.
 */
fun Wallet.toEntity() = WalletEntity(
    id = 0,
    walletId = id ?: 0,
    createdAt = "",
    updatedAt = "",
    deletedAt = "",
    accountId = 0,
    deviceId = "",
    mandateId = "",
    payerRefNo = "",
    walletUrl = walletUrl ?: "",
    paymentMethod = paymentMethod ?: "",
    paymentMethodName = paymentMethodName ?: "",
    defaultWallet = defaultWallet ?: false,
    balance = balance ?: "",
    topUpUrl = topUpUrl ?: "",
    transactionUrl = transactionUrl ?: "",
    walletStatus = walletStatus ?: "",
    requirePin = isPinRequired ?: false,
    available = isAvailable ?: true,
    identifier = identifier ?: "",
    clientMaskIdentifier = clientMaskIdentifier ?: "",
    balancePoints = balancePoints ?: "",
    largeImageUrl = largeImageUrl,
    smallImageUrl = smallImageUrl
)
