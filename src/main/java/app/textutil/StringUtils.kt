package app.textutil

/**
 * Text helpers for what the screens show.
 */
object StringUtils {

    /**
     * [text] without the blank lines and spaces that an HTML paragraph leaves at its end; its
     * spans (links) stay.
     */
    fun clean(text: CharSequence): CharSequence = text.trimEnd()
}
