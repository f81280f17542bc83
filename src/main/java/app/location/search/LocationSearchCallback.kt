package app.location.search

/** What the location search does with the prediction the user taps. */
typealias LocationSearchCallback = (LocationPredictionModel) -> Unit
