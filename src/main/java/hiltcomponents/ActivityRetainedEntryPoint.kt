package hiltcomponents

/** Entry point through which the activity-retained components reach the app component. */
interface ActivityRetainedEntryPoint
