/*
 * Builds lifecycle-type analytics events whose body holds a state string plus an optional referrer
 * or string metadata. Every constructor passes props with CAEEventType.LIFECYCLE to the base class
 * and assigns body exactly once, which lets body stay a read-only val. Metadata is written by its
 * own Gson serializer as one flat object of its pairs.
 */
package dosh.cae.event

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import dosh.cae.model.CAEBaseEventProps
import dosh.cae.model.CAEEventType
import java.lang.reflect.Type

class CAELifeCycleEvent: CAEBaseEvent {

  val body: Body

  constructor(
    props: CAEBaseEventProps,
    sdkLifecycleEvent: SDKLifeCycleEvent): super(props, CAEEventType.LIFECYCLE) {
    // Spreads the SDK event's pairs into a new Metadata, so the body carries both its state and
    // its pairs.
    body = Body(sdkLifecycleEvent.state, metadata = Metadata(*sdkLifecycleEvent.metadataProperties))
  }

  /**
   * A call with only props and state resolves to this overload rather than the url one, since
   * Kotlin prefers the candidate that needs no default arguments.
   */
  constructor(
    props: CAEBaseEventProps,
    state: String): super(props, CAEEventType.LIFECYCLE) {
      body = Body(state)
  }

  constructor(
    props: CAEBaseEventProps,
    state: String,
    url: String? = null): super(props, CAEEventType.LIFECYCLE) {
    // The referrer type is fixed here, so callers supply only the url, which may be null.
    body = Body(state, Referrer("DEEP_LINK", url))
  }

  constructor(
    props: CAEBaseEventProps,
    state: String,
    title: String?,
    message: String?): super(props, CAEEventType.LIFECYCLE) {
      body = Body(state, Referrer("PUSH_NOTIFICATION", title = title, message = message))
  }

  constructor(
    props: CAEBaseEventProps,
    state: String,
    referrer: Referrer): super(props, CAEEventType.LIFECYCLE) {
      body = Body(state, referrer = referrer)
  }

  class Body constructor(val state: String,
                         val referrer: Referrer? = null,
                         val metadata: Metadata? = null) {}

  class Referrer constructor(val type: String? = null,
                             val url: String? = null,
                             val message: String? = null,
                             val title: String? = null) {}

  class SDKLifeCycleEvent(
    val state: String,
    vararg val metadataProperties: Pair<String, String>) {
    /**
     * Metadata is compared by content because arrays otherwise compare by identity; pair order
     * counts, so the same pairs in another order are unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as SDKLifeCycleEvent

      if (state != other.state) return false
      if (!metadataProperties.contentEquals(other.metadataProperties)) return false

      return true
    }

    override fun hashCode(): Int {
      var result = state.hashCode()
      result = 31 * result + metadataProperties.contentHashCode()
      return result
    }

  }

  /*
  Metadata holds string key-value pairs.
   */
  @JsonAdapter(Metadata.Serializer::class)
  class Metadata(vararg val properties: Pair<String, String>) {

    /*
    the metadata may contain several key value pairs at the same level but they should be
    serialized as keys and values of the top level metadata object.
     */
    internal class Serializer : JsonSerializer<Metadata> {
      override fun serialize(src: Metadata, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        // Each pair becomes a top-level member; with a repeated key the later add replaces the
        // earlier, so ("a","1") then ("a","2") gives {"a":"2"}.
        for ((k, v) in src.properties) {
          jsonObject.add(k, JsonPrimitive(v))
        }
        return jsonObject
      }
    }
  }

}
