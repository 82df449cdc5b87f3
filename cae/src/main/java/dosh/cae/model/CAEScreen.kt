/*
 * Holds a screen's height, width and dpi as private, value-compared fields.
 */
package dosh.cae.model

data class CAEScreen(
        private val height: Int,
        private val width: Int,
        private val dpi: Int)
