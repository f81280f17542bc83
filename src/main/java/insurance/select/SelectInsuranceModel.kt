/*
 * Holds one insurance option for display, with value equality over all five fields plus the
 * mutable selected flag.
 */
package insurance.select

// Select Insurance Model — data model for insurance selection item.
class SelectInsuranceModel(
    val name: String?,
    val fee: Int?,
    val type: String?,
    val image: String?,
    val benefits: String?
) {
    /**
     * Starts as true and takes part in equals and hashCode, so toggling it changes both equality
     * and the hash.
     */
    var selected: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectInsuranceModel) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (image != other.image) return false
        if (benefits != other.benefits) return false
        if (fee != other.fee) return false
        return selected == other.selected
    }

    /**
     * Combines the fields in the order equals checks them, multiplying by 31 at each step, with
     * null adding 0; with every field null and selected false, the result is 1237, Boolean's hash
     * for false.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = result * 31 + (type?.hashCode() ?: 0)
        result = result * 31 + (image?.hashCode() ?: 0)
        result = result * 31 + (benefits?.hashCode() ?: 0)
        result = result * 31 + (fee?.hashCode() ?: 0)
        return result * 31 + selected.hashCode()
    }

    override fun toString(): String {
        return "SelectInsuranceModel(name=" + name + ", type=" + type + ", image=" + image + ", benefits=" + benefits +
            ", fee=" + fee + ", isSelected=" + selected + ")"
    }
}
