/*
 * Turns on-screen selection handle rectangles into text ranges, tests whether a point lies on a
 * text line, detects bidi direction changes and classifies code points as punctuation or spacing.
 * getSelectionRange calls getLineOffset once per handle, and getLineOffset needs both the field's
 * layout result and its layout coordinates. The suppressions allow use of Compose internals such
 * as LegacyTextFieldState. TextSelectionUtils separately maps an error title to the Failure type
 * the result layer uses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.core

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextGranularity
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import app.error.ErrorInfo
import app.error.GenericError
import app.error.NoInternetError
import app.error.OtherError
import app.error.TimeOutError
import app.error.UpdateAppRequiredError
import app.result.Failure
import app.verify.otp.ResourceInvalidException
import app.verify.otp.TooManyOtpException
import app.verify.otp.ValidationException
import kotlin.math.max
import kotlin.math.min

/**
 * If either handle yields TextRange.Zero, that value is returned without building a range.
 */
internal fun getSelectionRange(
    state: LegacyTextFieldState,
    startHandlePosition: Rect,
    endHandlePosition: Rect,
    orientation: TextGranularity
): TextRange {
    // The end handle is only resolved once the start handle has mapped to something.
    val startRange = getLineOffset(state, startHandlePosition, orientation)
    // A handle that maps to the collapsed range at offset 0 is treated the same as a missing
    // layout.
    if (startRange == TextRange.Zero) return TextRange.Zero
    val endRange = getLineOffset(state, endHandlePosition, orientation)
    if (endRange == TextRange.Zero) return TextRange.Zero
    // Start is the smaller of both starts, end the larger of both ends.
    val start = min(startRange.start, endRange.start)
    // Example: start handle 5..9 and end handle 2..7 give the range 2..9, whichever handle comes
    // first.
    val end = max(startRange.end, endRange.end)
    return TextRange(min(start, start), max(end, end))
}


// At a line start or end the two directions of the offset are compared, elsewhere the offset and the one before it.
internal fun isWordBoundary(layout: TextLayoutResult, offset: Int): Boolean {
    // Gives true where the bidi direction changes; visibleEnd false makes the line end include
    // trailing whitespace.
    val line = layout.getLineForOffset(offset)
    return when (offset) {
        layout.getLineStart(line), layout.getLineEnd(line, false) -> layout.getParagraphDirection(offset) != layout.getBidiRunDirection(offset)
        else -> layout.getBidiRunDirection(offset) != layout.getBidiRunDirection(offset - 1)
    }
}

/**
 * Returns the line under the position, or -1 when the point lies outside that line.
 */
internal fun findLineIndex(
    paragraph: MultiParagraph,
    position: Offset,
    handle: ViewConfiguration?
): Int {
    // Without a view configuration the line must be hit exactly, with no slack.
    val margin = handle?.handwritingGestureLineMargin ?: 0.0f
    val lineIndex = paragraph.getLineForVerticalPosition(position.y)
    // The line's top and bottom and the 0..width span are each widened by the margin; with margin
    // 16 and a first line starting at 0, y = -20 falls outside and gives -1.
    if ((position.y < paragraph.getLineTop(lineIndex) - margin) ||
        (position.y > paragraph.getLineBottom(lineIndex) + margin) ||
        (position.x < -margin) ||
        (position.x > paragraph.width + margin)) {
        return -1
    }
    return lineIndex
}

/**
 * Gives TextRange.Zero when the layout or its coordinates are missing, since there is nothing to
 * map the position against.
 */
internal fun getLineOffset(state: LegacyTextFieldState, constraints: Rect, orientation: TextGranularity): TextRange {
    val proxy: MultiParagraph? = state.layoutResult?.let { it.value.multiParagraph }
    val coordinates: LayoutCoordinates? = state.layoutCoordinates
    val direction = TextInclusionStrategy.ContainsCenter
    return if (proxy != null && coordinates != null) {
        // Translating by the local position of the screen origin moves the screen-space rectangle
        // into the field's local space; a character is included when its bounding box centre lies
        // in the rectangle, and the granularity decides whether whole words or single characters
        // are returned.
        proxy.getRangeForRect(constraints.translate(coordinates.screenToLocal(Offset.Zero)), orientation, direction)
    } else {
        TextRange.Zero
    }
}

internal val Int.isPunctuationType: Boolean
    get() = when (Character.getType(this)) {
        // True for the seven Unicode punctuation categories; symbols such as math or currency
        // signs are false.
        Character.CONNECTOR_PUNCTUATION.toInt(), Character.DASH_PUNCTUATION.toInt(), Character.END_PUNCTUATION.toInt(), Character.FINAL_QUOTE_PUNCTUATION.toInt(), Character.INITIAL_QUOTE_PUNCTUATION.toInt(), Character.OTHER_PUNCTUATION.toInt(), Character.START_PUNCTUATION.toInt() -> true
        else -> false
    }

// 160 is the no-break space.
internal val Int.isWhitespaceOrNbsp: Boolean
    get() = Character.isWhitespace(this) || this == 160

// 10 is the line feed.
internal val Int.isSpaceNotLineBreak: Boolean
    get() = isWhitespaceOrNbsp && when (Character.getType(this)) {
        // Line and paragraph separators and the line feed are rejected, while other whitespace
        // such as tab still passes.
        Character.LINE_SEPARATOR.toInt(), Character.PARAGRAPH_SEPARATOR.toInt() -> false
        else -> this != 10
    }

object TextSelectionUtils {
/**
 * The four exceptions without a message map to shared error objects, the three verification ones
 * carry the message, and any unlisted title becomes OtherError with the message.
 */
fun failureOutcome(error: ErrorInfo): Failure = with(error) {
    Failure(
        when (title) {
            "NoInternetException" -> NoInternetError
            "TimeOutException" -> TimeOutError
            "GenericException" -> GenericError
            "UpdateAppRequiredException" -> UpdateAppRequiredError
            "TooManyOtpException" -> TooManyOtpException(message)
            "ResourceInvalidException" -> ResourceInvalidException(message)
            "ValidationException" -> ValidationException(message)
            else -> OtherError(message)
        }
    )
}
}
