package app.service

/**
 * Entry point of the app component for the app's services; the service component implements it.
 */
interface ServiceInjector
