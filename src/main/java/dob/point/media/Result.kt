package dob.point.media

/**
 * The outcome of resolving a membership web page's address: the address, or the texts to show when it could not
 * be had ([errorMessage] the service's, [fallbackMessage] the screen's own, either may be missing).
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val errorMessage: String?, val fallbackMessage: String?) : Result<Nothing>()
}
