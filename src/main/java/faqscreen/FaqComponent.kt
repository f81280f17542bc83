package faqscreen

/**
 * Entry point of the app component for the help centre's home screen; the component implements it.
 */
interface FaqComponent
