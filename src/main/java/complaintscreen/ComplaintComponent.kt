package complaintscreen

/**
 * Entry point of the app component for the complaint screen; the component implements it.
 */
interface ComplaintComponent
