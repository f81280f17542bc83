/*
 * Holds one how-to step's title, description and illustration string. As a data class, instances
 * compare equal by these three values.
 */
package app.landing

data class HowToPutWuzzModel(
    val title: String,
    val description: String,
    val illustration: String
)
