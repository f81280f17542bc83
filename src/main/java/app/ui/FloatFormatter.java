/*
 * Formats a float rounded to one decimal place, halves away from zero, with NaN and the infinities
 * spelled out as words.
 */
package app.ui;

public abstract class FloatFormatter {
    public static final String formatFloat(float v) {
        if (Float.isNaN(v)) {
            return "NaN";
        }
        if (Float.isInfinite(v)) {
            return v < 0.0f ? "-Infinity" : "Infinity";
        }
        int decimals = Math.max(1, 0);
        float multiplier = (float) Math.pow(10.0d, decimals);
        float product = v * multiplier;
        int truncated = (int) product;
        float fract = product - truncated;
        // Example: 1.25 gives product 12.5 and fraction 0.5, so 13 and "1.3"; -1.25 likewise ends
        // as "-1.3".
        if (fract >= 0.5f) {
            truncated++;
        } else if (fract <= -0.5f) {
            truncated--;
        }
        float rounded = truncated / multiplier;
        if (decimals <= 0) {
            return String.valueOf((int) rounded);
        }
        return String.valueOf(rounded);
    }
}
