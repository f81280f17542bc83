package app.compose.screens

/**
 * Entry point of the app component for the referral and other screens whose actions this package
 * holds; the component implements it.
 */
interface ScreensInjector
