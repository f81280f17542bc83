/*
 * Two code challenge method choices, S256 and PLAIN, as plain constants.
 */
package login.ui;

public enum CodeChallengeMethod {
    S256,
    PLAIN;
}
