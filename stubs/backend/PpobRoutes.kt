/*
 * Part of the stand-in for the app's backend (see BackendServer): the menu of the PPOB (top-up and bills) service
 * that the app's ppob.PpobMenuApi reads, written from that interface, its DTOs (PpobMenuDto, PpobDto) and their
 * callers. The products themselves are web pages of the PPOB service: an entry's webviewUrl is its page's path,
 * Base64-encoded, as the app's PpobUrlResolver decodes it.
 */
package backend

import java.util.Base64

class PpobRoutes(server: BackendServer) {

    /** One menu entry: its name, its page's path, and whether it is new or not offered yet. */
    class Product(val name: String, val path: String, val newFeature: Boolean = false, val comingSoon: Boolean = false)

    /** The categories in menu order. */
    val categories = linkedMapOf(
        "Top-up" to mutableListOf(Product("Pulsa", "/pulsa"), Product("Data", "/paket-data"), Product("E-Money", "/e-money", newFeature = true)),
        "Bills" to mutableListOf(Product("PLN", "/pln"), Product("BPJS", "/bpjs"), Product("Internet", "/internet", comingSoon = true)),
    )

    init {
        server.route("GET", "ppob/v1/menus/multi-payment") { call ->
            server.accounts.signedIn(call) { Reply.ok(menu(server.url)) }
        }
    }

    private fun menu(base: String): List<Map<String, Any?>> = categories.map { (category, products) ->
        mapOf(
            "category" to category,
            "items" to products.map {
                mapOf(
                    "name" to it.name,
                    "iconUrl" to base + "ppob/icons" + it.path + ".png",
                    "webviewUrl" to Base64.getEncoder().encodeToString(it.path.toByteArray()),
                    "newFeature" to it.newFeature,
                    "comingSoon" to it.comingSoon,
                )
            },
        )
    }
}
