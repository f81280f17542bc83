package app.parking

import app.payment4.PaymentError

/** A failed on-street payment as its dialog shows it: the payment errors' common type under the on-street name. */
typealias OnStreetPaymentError = PaymentError
