package dosh.cae.event

import com.google.gson.annotations.SerializedName
import dosh.cae.model.CAEBaseEventProps
import dosh.cae.model.CAEEventType
import dosh.cae.model.CAEVariant
import dosh.core.Location
import java.util.Date
import java.util.UUID

/**
 * Basic base class for all CAE events
 */
abstract class CAEBaseEvent(
  props: CAEBaseEventProps,
  type: CAEEventType
) {

  /**
   * A new random id is made for every event instance.
   */
  internal val id = UUID.randomUUID().toString()
  /**
   * Values are read from props once, at construction. Replacing a property on props later does not
   * change this event.
   */
  private val type = type
  private val appVersion = props.appVersion
  private val sdkVersion = props.sdkVersion
  private val applicationId = props.applicationId
  private val sessionId = props.sessionId
  private val foregroundId = props.foregroundId
  private val foregroundTs = props.foregroundTs
  private val timeZone = props.timeZone
  private val languages = props.languages
  /**
   * The time this event object was created, serialized as "ts".
   */
  @SerializedName("ts") private val timestamp = Date()

  /** The marketplace userId to whom this event belongs  */
  var marketplaceUserId: String? = null

  /** Guest or account user payload  */
  var userId: String? = null

  /** The location associated with this event  */
  var location: Location? = null

  /** variants sent in this event  */
  var variants: List<CAEVariant>? = null
}
