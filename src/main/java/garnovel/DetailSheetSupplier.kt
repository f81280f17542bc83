package garnovel

/** What a tap on an exit-gate photo of the details sheet does: open the photo (loaded) or load it again (failed). */
typealias DetailSheetSupplier = () -> Unit
