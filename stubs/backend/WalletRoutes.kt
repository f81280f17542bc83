/*
 * Part of the stand-in for the app's backend (see BackendServer): the endpoints of the app's WalletApi
 * (walletdata.WalletApi: the signed-in user's e-wallets, linking, default, sync, delete, the payment methods on
 * offer and OVO's top-up instructions), written from that interface, its DTOs (WalletDto, WalletListDto,
 * PaymentMethodDto, TopUpOvoInstructionDto, CreateWalletRequest) and their callers. Not a payment provider: a wallet
 * holds only the balance the stand-in's own flows put there (it starts at 0), and nothing here pays by itself.
 */
package backend

import java.time.Instant

class WalletRoutes(private val server: BackendServer) {

    /** A payment method the app can link, as PaymentMethodDto names it. */
    class Method(val code: String, val name: String)

    /** One linked wallet of one account; [clientMaskIdentifier] is the number it was linked with, masked. */
    class Linked(val id: Int, val accountId: Int, val method: Method, val identifier: String?, val createdAt: String,
                 val clientMaskIdentifier: String) {
        var default = false
        var balance = 0
        /** The wallet's own points (OVO Points, ShopeePay Coins) a payment may use: none unless a flow gave some. */
        var points = 0
    }

    val methods = listOf(
        Method("OVO", "OVO"), Method("DANA", "DANA"), Method("GOPAY", "GoPay"),
        Method("SHOPEEPAY", "ShopeePay"), Method("SAKUKU", "Sakuku"), Method("TCASH", "LinkAja"),
    )

    private val linked = mutableListOf<Linked>()
    private var lastId = 0

    init {
        server.route("GET", "customer/v5/wallets/mobile/with-not-created-wallet") { call ->
            signedIn(call) { account ->
                val own = linked.filter { it.accountId == account.id }
                // all=true adds the methods not linked yet, without an id, so the wallet tab can offer them.
                val rest = if (call.query["all"] == "true") methods.filter { m -> own.none { it.method === m } } else emptyList()
                Reply.ok(mapOf("pageElements" to own.map(::toListDto) + rest.map(::notCreated)))
            }
        }
        server.route("GET", "customer/v6/wallets/mobile/available-wallet") { call ->
            signedIn(call) { account ->
                Reply.ok(mapOf("pageElements" to linked.filter { it.accountId == account.id }.map(::toListDto)))
            }
        }
        server.route("GET", "customer/v5/wallets/mobile/available-payment-method") { call ->
            signedIn(call) { _ ->
                Reply.ok(mapOf("pageElements" to methods.map {
                    mapOf("paymentMethod" to it.code, "paymentMethodName" to it.name,
                        "imageWalletUrl" to server.url + "wallets/${it.code.lowercase()}.png",
                        "iconWalletUrl" to server.url + "wallets/${it.code.lowercase()}-icon.png")
                }))
            }
        }
        server.route("POST", "customer/v4/wallets/mobile") { call ->
            signedIn(call) { account ->
                val method = methods.firstOrNull { it.code == call.string("paymentMethod") }
                    ?: return@signedIn Reply.error(400, "PaymentMethodNotSupportedException", "This wallet is not supported")
                if (linked.any { it.accountId == account.id && it.method === method }) {
                    return@signedIn Reply.error(409, "WalletAlreadyExistException", "This wallet is linked already")
                }
                // Linked with the number given (the account's phone when none), shown as 0812****90.
                val number = call.string("identifier") ?: account.msisdn
                val wallet = Linked(++lastId, account.id, method, call.string("identifier"), Instant.now().toString(),
                    number.take(4) + "****" + number.takeLast(2))
                // The first wallet, or one asked for as default, becomes the default.
                val own = linked.filter { it.accountId == account.id }
                if (own.isEmpty() || (call.body as? Map<*, *>)?.get("defaultWallet") == true) {
                    own.forEach { it.default = false }
                    wallet.default = true
                }
                linked += wallet
                Reply.ok(toDto(wallet))
            }
        }
        server.route("PUT", "customer/v4/wallets/mobile/{id}/sync") { call ->
            owned(call) { wallet -> Reply.ok(toDto(wallet)) }
        }
        server.route("PUT", "customer/v1/wallets/mobile/{id}/set-default") { call ->
            owned(call) { wallet ->
                linked.filter { it.accountId == wallet.accountId }.forEach { it.default = it === wallet }
                Reply.ok(toDto(wallet))
            }
        }
        server.route("DELETE", "customer/v2/wallets/mobile/{id}") { call ->
            owned(call) { wallet ->
                linked.remove(wallet)
                // The default moves to the oldest wallet left.
                if (wallet.default) linked.firstOrNull { it.accountId == wallet.accountId }?.default = true
                Reply.ok(toDto(wallet))
            }
        }
        server.route("GET", "customer/v1/wallets/mobile/ovo/top-up-instructions") { call ->
            signedIn(call) { account ->
                val ovo = linked.firstOrNull { it.accountId == account.id && it.method.code == "OVO" }
                    ?: return@signedIn Reply.error(404, "WalletNotFoundException", "Link your OVO wallet first")
                Reply.ok(mapOf(
                    "balance" to ovo.balance,
                    "instructions" to TOP_UP_CHANNELS.mapIndexed { index, channel ->
                        mapOf("displayText" to channel, "icon" to server.url + "wallets/ovo/top-up/$index.png",
                            "url" to server.url + "wallets/ovo/top-up/$index")
                    },
                ))
            }
        }
    }

    init {
        // The top-up page of a wallet (the app opens its topUpUrl): shows the balance; posting an amount adds it.
        server.route("GET", "wallets/{id}/top-up") { call ->
            linked.firstOrNull { it.id == call.pathParams["id"]?.toIntOrNull() }
                ?.let { Reply.ok(mapOf("paymentMethod" to it.method.code, "balance" to it.balance)) }
                ?: Reply.error(404, "WalletNotFoundException", "This wallet is not linked")
        }
        server.route("POST", "wallets/{id}/top-up") { call ->
            val wallet = linked.firstOrNull { it.id == call.pathParams["id"]?.toIntOrNull() }
                ?: return@route Reply.error(404, "WalletNotFoundException", "This wallet is not linked")
            val amount = call.query["amount"]?.toIntOrNull()?.takeIf { it > 0 }
                ?: return@route Reply.error(400, "ValidationException", "amount must be a positive number")
            wallet.balance += amount
            Reply.ok(mapOf("paymentMethod" to wallet.method.code, "balance" to wallet.balance))
        }
        // The linking page of a wallet (the app opens its walletUrl): once agreed it sends the browser on to the app's
        // callback address, which the app catches and then reads the wallet again.
        server.route("GET", "wallets/{id}/link") { call ->
            linked.firstOrNull { it.id == call.pathParams["id"]?.toIntOrNull() }
                ?.let { Reply.ok(mapOf("paymentMethod" to it.method.code, "walletStatus" to "ACTIVE",
                    "redirectUrl" to "https://app.example/wallets/${it.id}/agreement-notification?result=100&LinkingReferenceId=${it.id}&authCode=${it.createdAt.hashCode()}")) }
                ?: Reply.error(404, "WalletNotFoundException", "This wallet is not linked")
        }
        // The instructions page of one OVO top-up channel (the app opens the instruction's url).
        server.route("GET", "wallets/ovo/top-up/{index}") { call ->
            TOP_UP_CHANNELS.getOrNull(call.pathParams["index"]?.toIntOrNull() ?: -1)
                ?.let { Reply.ok(mapOf("title" to "Top up OVO by $it", "steps" to listOf("Choose OVO as the destination", "Enter your OVO phone number", "Enter the amount and confirm"))) }
                ?: Reply.error(404, "NotFoundException", "No such top-up channel")
        }
    }

    /** The wallets of an account, for the other groups (a payment draws on their balances). */
    fun of(accountId: Int): List<Linked> = linked.filter { it.accountId == accountId }

    /**
     * Pays [amount] from the account's linked wallet of [method] (its default wallet when [method] is null): true
     * when paid, false when no such wallet is linked or its balance is short. Nothing to pay is always paid.
     */
    fun charge(accountId: Int, method: String?, amount: Int): Boolean {
        if (amount <= 0) return true
        val wallet = of(accountId).firstOrNull { if (method == null) it.default else it.method.code == method } ?: return false
        if (wallet.balance < amount) return false
        wallet.balance -= amount
        return true
    }

    /** The answer of a payment that [charge] refused. */
    fun short(method: String?): Reply =
        Reply.error(400, "InsufficientBalanceException", "Your ${method ?: "default"} wallet has not enough balance for this payment")

    private fun signedIn(call: Call, answer: (Account) -> Reply): Reply = server.accounts.signedIn(call, answer)

    private fun owned(call: Call, answer: (Linked) -> Reply): Reply = signedIn(call) { account ->
        val id = call.pathParams["id"]?.toIntOrNull()
        linked.firstOrNull { it.id == id && it.accountId == account.id }?.let(answer)
            ?: Reply.error(404, "WalletNotFoundException", "This wallet is not linked")
    }

    /** The wallet as WalletDto reads it (id, defaultWallet and mdrRate must be present). */
    private fun toDto(wallet: Linked): Map<String, Any?> = mapOf(
        "accountId" to wallet.accountId, "id" to wallet.id, "identifier" to wallet.identifier, "clientMaskIdentifier" to wallet.clientMaskIdentifier,
        "balance" to wallet.balance.toString(), "balancePoints" to wallet.points.takeIf { it > 0 }?.toString(), "defaultWallet" to wallet.default, "mdrRate" to 0.0,
        "paymentMethod" to wallet.method.code, "paymentMethodName" to wallet.method.name,
        "walletStatus" to "ACTIVE", "createdAt" to wallet.createdAt, "updatedAt" to wallet.createdAt,
        "topUpUrl" to server.url + "wallets/${wallet.id}/top-up", "walletUrl" to server.url + "wallets/${wallet.id}/link",
    )

    private fun toListDto(wallet: Linked): Map<String, Any?> = mapOf(
        "id" to wallet.id, "identifier" to wallet.identifier, "clientMaskIdentifier" to wallet.clientMaskIdentifier, "balance" to wallet.balance.toString(),
        "balancePoints" to wallet.points.takeIf { it > 0 }?.toString(), "available" to true, "requirePin" to false, "mdrRate" to 0.0, "defaultWallet" to wallet.default,
        "paymentMethod" to wallet.method.code, "paymentMethodName" to wallet.method.name,
        "walletStatus" to "ACTIVE", "topUpUrl" to server.url + "wallets/${wallet.id}/top-up",
        "imageWalletUrl" to server.url + "wallets/${wallet.method.code.lowercase()}.png",
        "iconWalletUrl" to server.url + "wallets/${wallet.method.code.lowercase()}-icon.png",
    )

    private fun notCreated(method: Method): Map<String, Any?> = mapOf(
        "available" to true, "defaultWallet" to false, "paymentMethod" to method.code,
        "paymentMethodName" to method.name, "walletStatus" to "NOT_CREATED",
        "imageWalletUrl" to server.url + "wallets/${method.code.lowercase()}.png",
        "iconWalletUrl" to server.url + "wallets/${method.code.lowercase()}-icon.png",
    )

    private companion object {
        val TOP_UP_CHANNELS = listOf("ATM", "Mobile banking", "Internet banking", "Minimarket")
    }
}
