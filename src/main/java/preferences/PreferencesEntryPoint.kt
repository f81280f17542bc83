package preferences

/** Entry point through which the preferences stores reach the app component. */
interface PreferencesEntryPoint
