package app.db.statements

/**
 * Three untyped slots whose role depends on the constructor. Each method casts them to the types
 * it expects, so using an instance built for another role throws ClassCastException.
 */
class WalletViewModelStore {

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor()

    constructor(first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }
}
