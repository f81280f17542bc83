package hiltentrypoints

/** Entry point through which the application's own classes reach the app component. */
interface ApplicationEntryPoint
