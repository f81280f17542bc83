/*
 * Holds one photo URL with its load state, which starts as loading and not loaded. equals and
 * hashCode use the URL and both flags, so changing a flag changes both.
 */
package exitgate

class ExitGatePhotoModel(
    val url: String
) {
    /**
     * Both flags are mutable and are changed in place by the adapter's load callbacks.
     */
    var isLoading = true
    var isSuccessLoad = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExitGatePhotoModel) return false

        if (url != other.url) return false
        if (isLoading != other.isLoading) return false
        if (isSuccessLoad != other.isSuccessLoad) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + isSuccessLoad.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExitGatePhotoModel(url=$url, isLoading=$isLoading, isSuccessLoad=$isSuccessLoad)"
    }

}
