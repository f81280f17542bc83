package howtouse

/**
 * Entry point of the app component for the how-to-use screens; the component implements it.
 */
interface HowToUseComponent
