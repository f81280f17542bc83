/*
 * Pairs two nullable values, with equality and hashing based on both components.
 */
package app.support

class ValuePair(val first: Any?, val second: Any?) {

    fun matches(key: Any, otherKey: Any): Boolean {
        return AppUtils.pairMatches(this, key, otherKey)
    }

    override fun equals(other: Any?): Boolean {
        return other is ValuePair && first == other.first && second == other.second
    }

    override fun hashCode(): Int {
        // A null component counts as 0, so (null, null) hashes to 0.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }
}
