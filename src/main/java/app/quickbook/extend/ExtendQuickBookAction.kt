/*
 * Runs one no-argument step on the fragment's view model, picked by the action code: 0 emits the
 * parking-lock data on validationEvent, 1 flags a pending extension and refreshes the summary, and
 * any other code only refreshes it.
 */
package app.quickbook.extend

class ExtendQuickBookAction(
    val fragment: ExtendQuickBookFragment,
    val action: Int,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                val model = fragment.viewModel
                val lockData = model.extendQuickBookRequiredData.quickBookParkingLockRequiredData
                model.validationEvent.setValue(lockData)
            }
            1 -> {
                val model = fragment.viewModel
                model.hasPendingExtension = true
                model.refreshSummary()
            }
            else -> fragment.viewModel.refreshSummary()
        }
    }
}
