package insurance.select

/**
 * Entry point of the fragment component for these screens.
 */
interface SelectInsuranceInjector
