package estimate

/**
 * Entry point of the fragment component for these screens.
 */
interface EstimateInjector
