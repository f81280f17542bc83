/*
 * Holds a three-string record whose equals, hashCode and toString all cover id, mainText and
 * secondaryText in that order.
 */
package app.entity

class RecentSearchEntity(
    val id:String,
    val mainText:String,
    val secondaryText:String
) {

    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other !is RecentSearchEntity) return false

        if(id != other.id) return false

        if(mainText != other.mainText) return false

        if(secondaryText != other.secondaryText) return false

        return true
    }

    override fun hashCode(): Int {
        
        // id is a String, so the fold starts from its hash rather than from an Int value.
        var result = id.hashCode()
        
        result = result * 31 + mainText.hashCode()
        
        result = result * 31 + secondaryText.hashCode()
        
        return result
    }

    override fun toString(): String {
        return "RecentSearchEntitiy(id=$id, mainText=$mainText, secondaryText=$secondaryText)"
    }

}
