package notification

/** A dependency of the Qiqo screen's view model (its analytics) that none of the screen's jobs calls yet. */
class AnalyticsTracker
