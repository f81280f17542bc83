package app.core

import B1.M_2
import B1.O
import B1.Q_2
import B1.u_2
import Z0.c_2
import Z0.d_2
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
import q1.s_2
import t1.e1_2
import v0.b0_2
import kotlin.math.max
import kotlin.math.min

/**
 * If either handle yields Q_2.b, that value is returned without building a range.
 */
internal fun getSelectionRange(
    state: b0_2,
    startHandlePosition: d_2,
    endHandlePosition: d_2,
    orientation: Int
): Long {
    val startRange = getLineOffset(state, startHandlePosition, orientation)
    if (Q_2.b(startRange)) return Q_2.b
    val endRange = getLineOffset(state, endHandlePosition, orientation)
    if (Q_2.b(endRange)) return Q_2.b
    // Start is taken from the first range, end from the second.
    val start = (startRange shr 32).toInt()
    // Each Long packs two ints: the upper 32 bits give the start and the lower 32 bits give the
    // end.
    val end = (endRange and 0xffffffffL).toInt()
    return B1.o.b(min(start, start), max(end, end))
}


// At a line start or end the two directions of the offset are compared, elsewhere the offset and the one before it.
internal fun isWordBoundary(layout: O, offset: Int): Boolean {
    val line = layout.g(offset)
    return when (offset) {
        layout.j(line), layout.f(line, false) -> layout.k(offset) != layout.a(offset)
        else -> layout.a(offset) != layout.a(offset - 1)
    }
}

/**
 * Returns -1 when the position lies outside the found line's bounds or the paragraph's extent,
 * each widened by the handle margin. With no handle the margin is 0.
 */
internal fun findLineIndex(
    paragraph: u_2,
    position: Long,
    handle: e1_2?
): Int {
    val margin = handle?.f() ?: 0.0f
    val lineIndex = paragraph.c(c_2.f(position))
    if ((c_2.f(position) < paragraph.d(lineIndex) - margin) ||
        (c_2.f(position) > paragraph.b(lineIndex) + margin) ||
        (c_2.e(position) < -margin) ||
        (c_2.e(position) > paragraph.d + margin)) {
        return -1
    }
    return lineIndex
}

/**
 * Gives Q_2.b when state.d() or state.c() is null, since there is nothing to map the position
 * against.
 */
internal fun getLineOffset(state: b0_2, constraints: d_2, orientation: Int): Long {
    val proxy: u_2? = state.d()?.let { it.a.b }
    val coordinates: s_2? = state.c()
    val direction = M_2.b
    return if (proxy != null && coordinates != null) {
        proxy.f(constraints.i(coordinates.s(0L)), orientation, direction)
    } else {
        Q_2.b
    }
}

/**
 * Only the seven Unicode punctuation categories count; symbol categories such as math or currency
 * do not.
 */
internal val Int.isPunctuationType: Boolean
    get() = when (Character.getType(this)) {
        Character.CONNECTOR_PUNCTUATION.toInt(), Character.DASH_PUNCTUATION.toInt(), Character.END_PUNCTUATION.toInt(), Character.FINAL_QUOTE_PUNCTUATION.toInt(), Character.INITIAL_QUOTE_PUNCTUATION.toInt(), Character.OTHER_PUNCTUATION.toInt(), Character.START_PUNCTUATION.toInt() -> true
        else -> false
    }

// 160 is the no-break space.
internal val Int.isWhitespaceOrNbsp: Boolean
    get() = Character.isWhitespace(this) || this == 160

// 10 is the line feed.
internal val Int.isSpaceNotLineBreak: Boolean
    get() = isWhitespaceOrNbsp && when (Character.getType(this)) {
        // Line and paragraph separators and line feed are excluded, so tab and carriage return
        // still count as spaces.
        Character.LINE_SEPARATOR.toInt(), Character.PARAGRAPH_SEPARATOR.toInt() -> false
        else -> this != 10
    }

/**
 * Titles are matched exactly. Unknown titles fall through to OtherError, and only the last four
 * kinds keep the message.
 */
internal fun ErrorInfo.toErrorResult(): Failure {
    return Failure(
        when (title) {
            "NoInternetException" -> NoInternetError
            "TimeOutException" -> TimeOutError
            "GenericException" -> GenericError
            "UpdateAppRequiredException" -> UpdateAppRequiredError
            "TooManyOtpException" -> TooManyOtpException(message)
            "ResourceInvalidException" -> ResourceInvalidException(message)
            "ValidationException" -> ValidationException(message)
            else -> OtherError(errorMessage = message)
        }
    )
}
