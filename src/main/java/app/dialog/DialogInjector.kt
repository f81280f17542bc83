package app.dialog

/**
 * Entry point of the activity component for the app's dialogs.
 */
interface DialogInjector
