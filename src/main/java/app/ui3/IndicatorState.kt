package app.ui3

/**
 * When a [SnapPositionScrollListener] reports a new snapped position: while the list scrolls, or only
 * once it comes to rest.
 */
enum class IndicatorState {
    NOTIFY_ON_SCROLL,
    NOTIFY_ON_SCROLL_STATE_IDLE
}
