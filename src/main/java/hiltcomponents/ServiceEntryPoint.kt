package hiltcomponents

/** Entry point through which the service components reach the app component. */
interface ServiceEntryPoint
