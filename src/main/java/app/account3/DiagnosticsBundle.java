/*
 * Groups an AccountApi, a MessagingTokenSource and an ApiErrorHandler as final public fields, all
 * fixed by the constructor, which stores its arguments as given, nulls included.
 */
package app.account3;

import auth2.ApiErrorHandler;

public final class DiagnosticsBundle {

    public final AccountApi payload;
    public final MessagingTokenSource tokenSource;

    public final ApiErrorHandler options;

    public DiagnosticsBundle(
            AccountApi payload,
            MessagingTokenSource tokenSource,
            ApiErrorHandler options
    ) {
        this.payload = payload;
        this.tokenSource = tokenSource;
        this.options = options;
    }
}
