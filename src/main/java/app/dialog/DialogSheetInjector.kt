package app.dialog

/**
 * Entry point of the activity component for the app's bottom sheet dialogs.
 */
interface DialogSheetInjector
