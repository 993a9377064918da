/*
 * Request body that Gson serializes as a single ordernumber field.
 */
package app.intercity.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RequestConfirm3DsPayment(
    @Expose @SerializedName("ordernumber") val ordernumber: String,
)
