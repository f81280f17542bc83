package com.selvinor.create_quick_book

// A member of AldeTecActivity (AldeTecActivity.kt): a LocalStore no code of the screen reads (no class of that
// name). Moved out unchanged; this file stays out of the build. (The payment details fragment is back in the class.)

class AldeTecActivity {
    @Inject
    lateinit var client: LocalStore
}
