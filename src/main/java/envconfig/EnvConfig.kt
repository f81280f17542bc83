/*
 * Holds one string setting for each of fourteen named services, every one defaulting to "0"; being
 * a data class, it gets equality, copy and toString over all of them.
 */
package envconfig

data class EnvConfig(
    val auth          : String = "0",
    val configuration : String = "0",
    val coupon        : String = "0",
    val customer      : String = "0",
    val location      : String = "0",
    val loyalty       : String = "0",
    val place         : String = "0",
    val ppob          : String = "0",
    val syncTicket    : String = "0",
    val ticket        : String = "0",
    val membership    : String = "0",
    val quickbook     : String = "0",
    val webMembership : String = "0",
    val wuzzOrder     : String = "0"
)
