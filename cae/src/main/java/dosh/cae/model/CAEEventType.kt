/*
 * Event categories; Gson serializes each constant under its own uppercase name.
 */
package dosh.cae.model

import com.google.gson.annotations.SerializedName

enum class CAEEventType {
    @SerializedName("EVENT")
    EVENT,

    @SerializedName("SCREEN")
    SCREEN,

    @SerializedName("LIFECYCLE")
    LIFECYCLE,

    @SerializedName("ERROR")
    ERROR
}
