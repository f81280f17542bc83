package app.compose

/**
 * Entry point of the app component for the screens whose content this package draws; the
 * component implements it.
 */
interface ComposeInjector
