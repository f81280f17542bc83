package app.webview

/**
 * Entry point of the app component for the web view screens; each checks at inject() that its
 * component implements it.
 */
interface WebViewInjector
