/*
 * Gson-mapped response holding a ticket return's refund value, left null when absent.
 */
package app.intercity.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseReturnTicketDto(
  @SerializedName("refundValue")
  @Expose
  val refundValue: String?,
)
