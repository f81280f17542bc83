/*
 * Pairs an optional integer balance with an optional list of Instruction entries.
 */
package app.ovo

internal data class TopUpOvoInstruction(

    val balance: Int?,
    val instruction: ArrayList<Instruction>?
)
