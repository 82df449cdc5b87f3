/*
 * Network kinds; Gson writes them as 2g, 3g and LTE rather than as constant names.
 */
package dosh.cae.model

import com.google.gson.annotations.SerializedName

enum class CAENetworkType {
    @SerializedName("2g")
    TYPE_2_G,

    @SerializedName("3g")
    TYPE_3_G,

    @SerializedName("LTE")
    TYPE_LTE
}
