package app.qrcode

/**
 * Entry point of the fragment component for these screens.
 */
interface QrCodeInjector
