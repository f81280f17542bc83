package app.renberia.list

// Kinds 1-3 and the else kind of WuzzMenuItemClickListener, with the imports only they use, moved here
// unchanged: they read another shape of the Wuzz web-page view models (loadedText, textLoadedEvent,
// viewModelLazy; LoadHistoryCoroutine, WuzzHowToActivateCoroutine, WuzzPaymentCoroutine in no file) than
// the history, how-to-activate, payment and register screens in the build, whose menus do not use
// this listener. Kind 0 (the Wuzz list's history item) stays.
import app.history.ui.LoadHistoryCoroutine
import app.howtoactivate.ui.WuzzHowToActivateCoroutine
import app.payment.ui.WuzzPaymentCoroutine
import he.WuzzRegisterResultLambda

            1 -> {
                val value = (activity as WuzzHistoryActivity).viewModel.value as WuzzHistoryViewModel
                val sequence = (value.loadedText.d() as CharSequence?)
                // Both null and empty text count as not loaded and start a load. Non-empty text
                // only fires textLoadedEvent.
                if (sequence != null && sequence.isNotEmpty()) {
                    value.textLoadedEvent.k(Any())
                } else {
                    value.viewModelScope.launch(block = LoadHistoryCoroutine(value))
                }
                true
            }

            2 -> {
                val value = (activity as WuzzHowToActivateActivity).viewModel.value as WuzzHowToActivateViewModel
                val sequence = (value.loadedText.d() as CharSequence?)
                if (sequence != null && sequence.isNotEmpty()) {
                    value.textLoadedEvent.k(Any())
                } else {
                    value.viewModelScope.launch(block = WuzzHowToActivateCoroutine(value))
                }
                true
            }

            3 -> {
                val paymentActivity = activity as WuzzPaymentActivity
                val value = paymentActivity.viewModelLazy.value as WuzzPaymentViewModel
                // A missing PAYMENT_URL extra becomes an empty string, which is passed to the
                // coroutine as is.
                val d = paymentActivity.intent.getStringExtra("PAYMENT_URL") ?: ""
                val sequence = (value.loadedText.d() as CharSequence?)
                if (sequence != null && sequence.isNotEmpty()) {
                    value.textLoadedEvent.k(Any())
                } else {
                    value.viewModelScope.launch(block = WuzzPaymentCoroutine(value, d))
                }
                true
            }

            else -> {
                // Every kind other than 0 to 3 assumes the register screen.
                val value = (activity as WuzzRegisterActivity).viewModelLazy.value as WuzzRegisterViewModel
                val sequence = (value.loadedText.d() as CharSequence?)
                if (sequence != null && sequence.isNotEmpty()) {
                    value.textLoadedEvent.k(Any())
                } else {
                    value.viewModelScope.launch(block = WuzzRegisterResultLambda(value))
                }
                true
            }
