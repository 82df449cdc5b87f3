/*
 * Mutable device description whose fields all default to null, so it can be filled in piece by
 * piece.
 */
package dosh.cae.model

data class CAEDevice(
    var advertisingId: String? = null,
    var vendorId: String? = null,
    var brand: String? = null,
    var manufacturer: String? = null,
    var model: String? = null,
    var os: String? = null,
    var osVersion: String? = null,
    var screen: CAEScreen? = null
)
