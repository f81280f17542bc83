/*
 * Wraps TextView operations whose platform API differs across SDK levels, using the native call
 * where it exists and a fallback otherwise. The action-mode helpers form a pair:
 * wrapActionModeCallback wraps only on SDK 26 and 27, and unwrapActionModeCallback strips that
 * wrapper again. The direction builder turns the view's paint, break, hyphenation and direction
 * settings into PrecomputedTextCompat parameters, and the baseline helpers turn desired distances
 * into line spacing or padding from font metrics.
 */
package app.core

import android.os.Build
import android.text.InputType
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.view.View
import android.widget.TextView
import androidx.core.text.PrecomputedTextCompat
import app.text.widget.WrappedActionModeCallback
import kotlin.math.abs

 fun setTextAppearanceCompat(textView: TextView, resId: Int) {
    if (Build.VERSION.SDK_INT >= 23) {
        textView.setTextAppearance(resId)
    } else {
        @Suppress("DEPRECATION")
        textView.setTextAppearance(textView.context, resId)
    }
}

 fun unwrapActionModeCallback(
    callback: ActionMode.Callback?
): ActionMode.Callback? {
    // Callbacks that are not wrapped, including null, pass through unchanged.
    return if (callback is WrappedActionModeCallback && Build.VERSION.SDK_INT >= 26) {
        callback.wrappedCallback
    } else {
        callback
    }
}

 fun wrapActionModeCallback(
    callback: ActionMode.Callback?,
    textView: TextView
): ActionMode.Callback? {
    val sdkInt = Build.VERSION.SDK_INT
    // The type check keeps an already wrapped callback from being wrapped twice.
    val isWrapRequired = sdkInt in 26..27 &&
            callback !is WrappedActionModeCallback &&
            callback != null

    return if (isWrapRequired) {
        WrappedActionModeCallback(callback, textView)
    } else {
        callback
    }
}

 fun TextView.createTextDirectionParams(): PrecomputedTextCompat.Params {
    val sdkInt = Build.VERSION.SDK_INT

    // Special handling for API 28+ (Android 9+)
    if (sdkInt >= 28) {
        // On SDK 28 and later, the view's platform metrics parameters are wrapped directly.
        return PrecomputedTextCompat.Params(textMetricsParams)
    }

    // A copy of the paint, so later changes to the view's paint do not alter the returned
    // parameters.
    val paint = TextPaint(getPaint())
    var textDirectionHeuristic: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
    var breakStrategy: Int
    var hyphenationFrequency: Int

    // Logic for API 23+ (Android 6.0+) - reading the current strategies
    if (sdkInt >= 23) {
        breakStrategy = getBreakStrategy()
        hyphenationFrequency = getHyphenationFrequency()
    } else {
        // Older API versions initialization
        breakStrategy = 0
        hyphenationFrequency = 0
    }

    // Password fields always measure left to right, whatever the view's direction setting.
    if (getTransformationMethod() is PasswordTransformationMethod) {
        textDirectionHeuristic = TextDirectionHeuristics.LTR
    } else if (sdkInt >= 28 && (getInputType() and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE) {
        // Phone input follows the direction of the locale's digits
        val firstDigit =
            android.icu.text.DecimalFormatSymbols.getInstance(getTextLocale()).digitStrings[0]
        val directionality = Character.getDirectionality(firstDigit.codePointAt(0))
        textDirectionHeuristic =
            if (directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT &&
                directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
            ) {
                TextDirectionHeuristics.LTR
            } else {
                TextDirectionHeuristics.RTL
            }
    } else {
        val isRtlLayout = layoutDirection == View.LAYOUT_DIRECTION_RTL

        // Explicit direction settings map one to one onto heuristics; first-strong LTR keeps the
        // default.
        when (getTextDirection()) {
            View.TEXT_DIRECTION_ANY_RTL -> {
                textDirectionHeuristic = TextDirectionHeuristics.ANYRTL_LTR
            }

            View.TEXT_DIRECTION_LTR -> {
                textDirectionHeuristic = TextDirectionHeuristics.LTR
            }

            View.TEXT_DIRECTION_RTL -> {
                textDirectionHeuristic = TextDirectionHeuristics.RTL
            }

            View.TEXT_DIRECTION_LOCALE -> {
                textDirectionHeuristic = TextDirectionHeuristics.LOCALE
            }

            View.TEXT_DIRECTION_FIRST_STRONG_LTR -> {
                // keeps FIRSTSTRONG_LTR
            }

            View.TEXT_DIRECTION_FIRST_STRONG_RTL -> {
                textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
            }

            else -> {
                // Any other value, such as inherit, falls back on layout direction: an RTL layout
                // gives FIRSTSTRONG_RTL, otherwise FIRSTSTRONG_LTR stays.
                if (isRtlLayout) {
                    textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                }
            }
        }
    }

    return PrecomputedTextCompat.Params.Builder(paint).setTextDirection(textDirectionHeuristic).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).build()
}

 fun TextView.setLineHeight(lineHeight: Int) {
    require(lineHeight >= 0)
    // getFontMetricsInt(null) returns the font's recommended line spacing, and the difference is
    // added as extra spacing: lineHeight 24 with spacing 19 adds 5, and a smaller target adds a
    // negative amount.
    val fontMetricsInt = paint.getFontMetricsInt(null)
    if (lineHeight != fontMetricsInt) {
        setLineSpacing((lineHeight - fontMetricsInt).toFloat(), 1.0f)
    }
}

 fun TextView.setFirstBaselineToTopHeight(topPadding: Int) {
    require(topPadding >= 0)
    if (Build.VERSION.SDK_INT >= 28) {
        firstBaselineToTopHeight = topPadding
    } else {
        // Below SDK 28 the gap is made with padding; top and ascent are negative, so topPadding 30
        // with ascent -22 sets the top padding to 8, and targets of 22 or less leave the padding
        // unchanged.
        val fontMetrics = paint.fontMetricsInt
        val firstBaselineToTopHeight =
            if (getIncludeFontPadding()) fontMetrics.top else fontMetrics.ascent

        if (topPadding > abs(firstBaselineToTopHeight)) {
            setPadding(
                paddingLeft,
                topPadding + firstBaselineToTopHeight,
                paddingRight,
                paddingBottom
            )
        }
    }
}

 fun TextView.setLastBaselineToBottomHeight(bottomPadding: Int) {
    require(bottomPadding >= 0)
    val fontMetrics = paint.fontMetricsInt
    val includeFontPadding = getIncludeFontPadding()

    val lastBaselineToBottomHeight =
        if (includeFontPadding) fontMetrics.bottom else fontMetrics.descent

    // bottom and descent are positive, so bottomPadding 20 with descent 5 sets the bottom padding
    // to 15, and targets of 5 or less change nothing.
    if (bottomPadding > abs(lastBaselineToBottomHeight)) {
        setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding - lastBaselineToBottomHeight)
    }
}

 /**
  * Latitude and longitude are inserted as given, without URL encoding, as the destination of a
  * directions URL.
  */
 fun buildDirectionsUrl(latitude: String, longitude: String) = String.format(
    "https://www.google.com/maps/dir/?api=1&destination=%s,%s",
    *arrayOf<Any>(latitude, longitude)
)
