/*
 * Packs the insurance sheet's callbacks into one Function1 that acts on the owning sheet. Its
 * behaviour is chosen by the index given at construction.
 */
package selectinsurance

import insurance.select.InsuranceDetailFragment
import insurance.select.SelectInsuranceModel

class InsuranceSheetLambda(
    val owner: SelectInsuranceBottomSheet,
    val index: Int,
) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (index) {
            // Shows the detail dialog for the passed model in the owner's child fragment manager,
            // tagged with the dialog's class name. A non-model argument throws ClassCastException.
            0 -> {
                val p1 = p1 as SelectInsuranceModel
                val fragment = InsuranceDetailFragment()
                fragment.title = p1.name
                fragment.description = p1.benefits
                fragment.imageUrl = p1.image
                fragment.show(
                    owner.childFragmentManager,
                    InsuranceDetailFragment::class.java.getName()
                )
            }
            1 -> {
                val p1 = p1 as SelectInsuranceModel
                owner.viewModel.selectedInsurance = p1
            }
            // Null is accepted. The callback runs only for a model and only if one is set, but the
            // sheet is dismissed either way.
            2 -> {
                val p1 = p1 as SelectInsuranceModel?
                if (p1 != null) {
                    owner.onInsuranceSelected?.invoke(p1)
                }
                owner.dismiss()
            }
            else -> {
                val viewModel = owner.viewModel
                viewModel.sheetEvents.setValue(viewModel.selectedInsurance)
            }
        }
    }
}
