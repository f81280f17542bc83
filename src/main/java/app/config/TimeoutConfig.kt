package app.config

/**
 * Timeout settings injected into the onboarding screen.
 */
class TimeoutConfig
