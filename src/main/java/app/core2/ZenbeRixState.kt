package app.core2

/** Entry point through which the app state readers reach the app component. */
interface ZenbeRixState
