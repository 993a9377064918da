/*
 * Models a top-up start response read by Gson. Its only logic pulls a redirect URL out of the
 * nested data.attributes.params map.
 */
package app.topup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Topup8Response(
    @SerializedName("data") @Expose val data: Topup8Data?
) {

    /**
     * Returns null when data, attributes or params is absent, when the map has no redirectUrl key,
     * or when the value is blank. For example, "  " gives null.
     */
    fun getRedirectUrl(): String? {
        val params = data?.attributes?.params
        val url = params?.get("redirectUrl")
        return url?.takeIf { it.isNotBlank() }
    }


    data class Topup8Data(
        @SerializedName("type") @Expose val type: String?,
        @SerializedName("attributes") @Expose val attributes: Topup8Attributes
    ) {
        override fun toString(): String =
            "StartTopup8ResponseDataDto(type=$type, attributes=$attributes)"
    }

    data class Topup8Attributes(
        @SerializedName("duration") @Expose val duration: String?,
        @SerializedName("actionType") @Expose val actionType: String?,
        @SerializedName("params") @Expose val params: Map<String, String>?
    ) {
        override fun toString(): String =
            "StartTopup8ResponseDataAttributesDto(duration=$duration, actionType=$actionType, params=$params)"
    }

}
