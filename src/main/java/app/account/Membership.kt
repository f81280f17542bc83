/*
 * Holds optional membership data: whether one exists and how many.
 */
package app.account

data class Membership (
    val isHaveMembership: Boolean? = null,
    val totalMembershipSubscribed: Int? = null
)
