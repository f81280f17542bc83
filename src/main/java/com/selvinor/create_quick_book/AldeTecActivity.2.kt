package com.selvinor.create_quick_book

// The members of AldeTecActivity (AldeTecActivity.kt) that only app/aldetec/callbacks/ActivityActionHandler.2.kt reads
// (the payment details fragment, still left out) and a LocalStore no code of the screen reads (no class of that
// name). Moved out unchanged; this file stays out of the build.

class AldeTecActivity {
    var paymentDetailsFragment: PaymentDetailsFragment? = null

    @Inject
    lateinit var client: LocalStore
}
