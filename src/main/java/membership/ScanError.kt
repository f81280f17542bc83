package membership

/** The check-out's payment method is no wallet that the account has linked. */
object ScanError
