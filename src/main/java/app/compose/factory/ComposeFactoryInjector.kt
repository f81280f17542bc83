package app.compose.factory

/**
 * Entry point of the fragment component for these screens.
 */
interface ComposeFactoryInjector
