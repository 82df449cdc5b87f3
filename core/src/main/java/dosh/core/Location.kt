/*
 * Pairs a latitude with a longitude as Doubles, compared by value.
 */
package dosh.core

data class Location(val lat: Double, val lon: Double)
