package dosh.cae.event

import dosh.cae.model.CAEBaseEventProps
import dosh.cae.model.CAEEventType

/**
 * Basic event for a screen shown to the user
 */
class CAEScreenEvent(
  props: CAEBaseEventProps,
  screen: String): CAEBaseEvent(props, CAEEventType.SCREEN) {

  /**
   * The screen name is serialized as body.screen.
   */
  var body = Body(screen)

  inner class Body constructor(val screen: String) {
  }
}
