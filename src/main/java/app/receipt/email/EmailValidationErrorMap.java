/*
 * Fills, once at class load, an array indexed by ordinal with 1 for EMPTY_FIELD and 2 for
 * INVALID_EMAIL_FORMAT; unset slots stay 0.
 */
package app.receipt.email;

/** Maps {@link EmailValidationError} ordinals to switch case labels. */
public abstract class EmailValidationErrorMap {
    public static final int[] $SwitchMap$app$receipt$email$EmailValidationError;

    static {
        int[] map = new int[EmailValidationError.values().length];
        // A missing constant throws NoSuchFieldError here, which is swallowed so that slot stays
        // 0.
        try {
            map[EmailValidationError.EMPTY_FIELD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[EmailValidationError.INVALID_EMAIL_FORMAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$receipt$email$EmailValidationError = map;
    }
}
