package app.error

/**
 * An error that a screen shows to the user: the request's outcome once its ErrorInfo is mapped. The sign-in
 * screens take it as a LoginFailure or a LinkError too (they show it in their result dialog), the wallet screens as a
 * WalletErrorInfo (handleWalletStatus shows it in the result dialog).
 */
interface ErrorInfo2 : app.payment4.PaymentError, app.verify.otp.LoginFailure, app.account.link.LinkError, app.ovo.WalletErrorInfo
