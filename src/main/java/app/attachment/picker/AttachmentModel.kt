/*
 * Holds one attachment's id, path and loading flag, which defaults to not loading.
 */
package app.attachment.picker

data class AttachmentModel (
    val id: Int,
    val path: String,
    val isLoading: Boolean = false
)
