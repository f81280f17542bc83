/*
 * Names two ways an email entry fails: an empty field or a malformed address.
 */
package app.receipt.email;

public enum EmailValidationError {
    EMPTY_FIELD,
    INVALID_EMAIL_FORMAT;

    EmailValidationError(){}
}
