package app.dialog

/**
 * Entry point of the activity component for the screens that host dialogs.
 */
interface DialogHostInjector
