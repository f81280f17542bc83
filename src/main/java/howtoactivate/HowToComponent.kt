package howtoactivate

/**
 * Entry point of the app component for the Wuzz how-to-activate screen; the component implements it.
 */
interface HowToComponent
