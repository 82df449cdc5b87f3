/*
 * Holds optional NFC and telephone capability flags, both kept private.
 */
package dosh.cae.model

class CAECapabilities(private val nfc: Boolean?, private val telephone: Boolean?)
