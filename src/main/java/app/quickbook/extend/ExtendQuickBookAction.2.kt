package app.quickbook.extend

// Kind 0 of ExtendQuickBookAction (ExtendQuickBookAction.kt): the payment panel's parking-lock button. The lock
// screen is in no file yet (see ExtendQuickBookCallback.2.kt, kind 17). Moved out unchanged; this file stays out
// of the build.

class ExtendQuickBookAction {
    fun invoke() {
        when (action) {
            0 -> {
                val model = fragment.viewModel
                val lockData = model.extendQuickBookRequiredData.parkingLockRequiredData
                model.parkingLockEvent.setValue(lockData)
            }
        }
    }
}
