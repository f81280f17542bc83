package com.selvinor.zaldevio

// The members of ElneLixActivity (ElneLixActivity.kt) of its first form: observers that open
// ElneLixExtendActivity/ElneLixPaymentActivity (no such classes; app/zaldevio/ElneLixCallback opens the screens
// in the form the view model's events carry) and an inject() over ElneLixComponent/ComponentHolder (no such
// classes; CustomActivity.inject() fills the same API service). Moved out unchanged; this file stays out of the build.

class ElneLixActivity {
    lateinit var componentHolder: ComponentHolder
    /**
     * Guards inject() so the API service and component holder are created once, even if the
     * context-available callback and another call both reach it.
     */
    private var injected = false

    private fun setupObservers() {

        // Observe if the booking is eligible for extension
        viewModel.extendEvent.observe(this, ::navigateToExtend)

        // Observe navigation to the payment
        viewModel.pendingEvent.observe(this, ::navigateToPayPending)

        // Observe if there is an error and show an error message
        viewModel.errorEvent.observe(this, ::showError)

        // Observe loading state changes
        viewModel.loadingEvent.observe(this, ::showLoading)

        // Observe success and call callback
        viewModel.successEvent.observe(this, ::onSuccess)

    }

    private fun navigateToExtend(ticket: Ticket?) {
        if(ticket != null) {
            applicationContext.startActivity(
                ElneLixExtendActivity.intentForQuickBookId(
                    context = applicationContext,
                    quickBookId = ticket.quickBookId,
                    providerUuid = ticket.getUuid(),
                )
            )
            // Finishing after the hand-off keeps Back from returning to this lookup screen.
            finish()
        }
    }

    private fun navigateToPayPending(ticket: Ticket?) {
        if(ticket != null) {
            applicationContext.startActivity(
                ElneLixPaymentActivity.intentForQuickBookId(
                    context = applicationContext,
                    quickBookId = ticket.quickBookId,
                    providerUuid = ticket.getUuid(),
                )
            )
            finish()
        }
    }

    /**
     * A null message shows nothing, which is what happens when the lookup succeeds with no ticket
     * data.
     */
    private fun showError(message: String?) {
        message?.let {
            CustomSnackbar.getInstance().growlOrText(binding.root, it)
        }
    }

    private fun onSuccess(success: Boolean?) {
        // No UI action on success
    }

    /**
     * A null value leaves the progress bar as it is.
     */
    private fun showLoading(isLoading: Boolean?) {
        isLoading?.let {
            if(it) {
                binding.progressBar.isVisible = true
            } else {
                binding.progressBar.isVisible = false
            }
        }
    }


    /**
     * Reached from the context-available listener, before onCreate and before the view model is
     * first used.
     */
    override fun inject() {
        if (!injected) {
            injected = true
            apiService = (generatedComponent() as ElneLixComponent).createApiService()
            componentHolder = ComponentHolder(false)
        }
    }
}
