package app.help.articles

/**
 * An error of the help centre that its screens show apart from the generic errors: an attachment over the size
 * limit ([DefaultStateMapper]) or a help-centre request refused for too many requests ([DefaultStateProxy]).
 */
interface ErrorState
