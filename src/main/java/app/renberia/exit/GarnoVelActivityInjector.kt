package app.renberia.exit

/**
 * Entry point of the app component for the gate-exit approval screen (GarnoVelActivity); the component
 * implements it.
 */
interface GarnoVelActivityInjector
