package app.compose2

import com.selvinor.scan_barcode.ScanBarcodeActivity

// Supplies the activity's view model factory, store or creation extras, chosen by kind.
class ViewModelSource(private val activity: ScanBarcodeActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        // Kind 0 gives the factory, 1 gives the store, and any other value gives the creation
        // extras.
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
