package app.invalidticket

// The first shape of InvalidTicketDialogFragment's view wiring (binding photoImage/submitButton/retryButton/
// ticketInput/plateInput/locationButton; view model submitTicket/selectTicketNumber/selectLocation/checkTicket/
// updatePlateNumber), moved here unchanged: the sheet is wired through InvalidTicketCallback on the view model's
// one shape (InvalidTicketViewModel), and no file has this shape's binding or members.
private class InvalidTicketDialogFragmentFirstShape : InvalidTicketDialogFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding!!) {
            // This runs on every layout pass and decodes the file again each time. decodeFile
            // returns null for an unreadable path, which leaves the image empty.
            photoImage.viewTreeObserver.addOnGlobalLayoutListener {
                photoImage.setImageBitmap(BitmapFactory.decodeFile(photoPath))
            }

            submitButton.bindClickHandler {
                viewModel.submitTicket()
            }

            retryButton.bindClickHandler {
                // Cancelling closes the dialog through onDismiss, so retrying also deletes the
                // photo and fires the dismiss callback.
                dialog?.cancel()
            }

            ticketInput.bindClickHandler {
                viewModel.selectTicketNumber()
            }

            plateInput.addTextChangedListener(getFieldTextWatcher())

            locationButton.bindClickHandler {
                viewModel.selectLocation()
            }

            viewModel.selectedLocation.observe(viewLifecycleOwner) {
                locationButton.text = it?.name
            }

            viewModel.canSubmit.observe(viewLifecycleOwner) {
                submitButton.isEnabled = it
            }

            viewModel.validationResult.observe(viewLifecycleOwner) {
                ticketInput.setText(it)
            }
            viewModel.errorEvent.observe(viewLifecycleOwner) {
                onErrorCallback?.invoke()
            }
            viewModel.ticketState.observe(viewLifecycleOwner) {
                // While ticketState is true (set by toggleProgress during release), retry stays
                // disabled.
                retryButton.isEnabled = !it
            }
            viewModel.successEvent.observe(
                viewLifecycleOwner
            ) {
                onSuccessCallback?.invoke()
            }

            // The check runs in the view model's scope with the path as it is now.
            val model = viewModel
            val path = photoPath
            model.viewModelScope.launch {
                model.checkTicket(path)
            }
        }
    }

    private fun getFieldTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The whole field text is sent on every change, not just the edited part.
                viewModel.updatePlateNumber(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
    }

}
