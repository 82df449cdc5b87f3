package dosh.cae.event

import dosh.cae.model.CAEBaseEventProps
import dosh.cae.model.CAEEventType

/**
 * Basic event for a user action that is tracked
 *
 * @param name One of the events we track
 * @param properties A collection of key-value pairs representing properties of the event
 */
class CAEEvent(
  props: CAEBaseEventProps,
  name: String,
  properties: Map<String, Any?>? = null): CAEBaseEvent(props, CAEEventType.EVENT) {

  /**
   * properties is serialized as body.metadata.
   */
  var body = Body(name, properties)

  inner class Body constructor(val name: String, val metadata: Map<String, Any?>?) {
  }
}
