package app.account3;

import auth2.ApiErrorHandler;

import io.sentry.hints.i_2;

/**
 * Groups three references; the constructor stores them as given, with no copies or null checks.
 */
public final class DiagnosticsBundle {

    public final AccountApi payload;
    public final i_2 hints;

    public final ApiErrorHandler options;

    public DiagnosticsBundle(
            AccountApi payload,
            i_2 hints,
            ApiErrorHandler options
    ) {
        this.payload = payload;
        this.hints = hints;
        this.options = options;
    }
}
