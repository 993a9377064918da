/*
 * Gson-mapped response for starting a 3-D Secure purchase, carrying url, method, paymentParams and
 * ordernumber, each nullable because Gson leaves absent JSON keys null.
 */
package app.intercity.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseStart3DsPurchase(
  @SerializedName("paymentParams")
  @Expose
  val paymentParams: Map<String, String>?,

  @SerializedName("url")
  @Expose
  val url: String?,

  @SerializedName("ordernumber")
  @Expose
  val ordernumber: String?,

  @SerializedName("method")
  @Expose
  val method: String?,
)
