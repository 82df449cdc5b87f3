package dosh.core

/**
 * Marks the settings a module is given by the app that hosts it.
 */
interface DependencyProperties
