package notification

/**
 * Entry point of the app component for the in-app notification screen; the component implements it.
 */
interface ComposeComponent
