package dosh.cae.event

import dosh.cae.model.CAEBaseEventProps
import dosh.cae.model.CAEEventType

/**
 * error events are triggered when any error occurs within or across one or more systems
 * it takes the following parameters:
 *
 * @param message required: A short human-readable string describing the error
 * @param code required: A string indicating the type of error (e.g. NetworkUnavailable, ...)
 * @param severity required: This attribute represents the severity of the event.
 * @param properties optional: A collection of key-value pairs representing properties of the event
 */
class CAEErrorEvent(
  props: CAEBaseEventProps,
  properties: Map<String, Any?>? = null,
  severity: String,
  message: String,
  code: String) : CAEBaseEvent(props, CAEEventType.ERROR) {

  /**
   * properties is sent as body.metadata. Body takes its arguments in a different order from this
   * constructor.
   */
  var body = Body(code, message, properties, severity)

  inner class Body constructor(
    val code: String,
    val message: String,
    val metadata: Map<String, Any?>?,
    val severity: String) {
  }
}
