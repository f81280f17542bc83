package app.textutil

import kotlin.text.`DelimitedRangesSequence$iterator$1`

// Sequence of ranges in the input, each found by calling nextFunction from the current position.
class DelimitedRangeSequence
constructor(
    val input: CharSequence,
    val start: Int,
    val limit: Int,
    val nextFunction: (CharSequence, Int) -> Any?
): Sequence<IntRange> {
    // A new iterator is created per call, so the sequence can be walked more than once.
    public override fun iterator(): Iterator<IntRange> {
        return `DelimitedRangesSequence$iterator$1`(this)
    }
}
