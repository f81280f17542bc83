package app.core

/** A photo attached to the vehicle form, by the path of its file. */
data class AttachmentModel(
    val filePath: String
)
