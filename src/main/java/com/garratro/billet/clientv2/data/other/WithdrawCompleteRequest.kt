/*
 * Builds the JSON body for completing a withdrawal from the registration response. The body is a
 * data object of type "transfer" whose attributes identify the order by at most one of id, mdOrder
 * or orderNumber.
 */
package com.garratro.billet.clientv2.data.other

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payment.withdraw.ResponseWithdrawRegister

class WithdrawCompleteRequest(responseWithdrawRegister: ResponseWithdrawRegister) {
    @Expose
    @SerializedName(value = "data")
    var data: WithdrawCompleteData? = null

    init {
        data = WithdrawCompleteData(responseWithdrawRegister)
    }

    class WithdrawCompleteData(responseWithdrawRegister: ResponseWithdrawRegister) {
        @Expose
        @SerializedName("type")
        var type: String? = null

        @Expose
        @SerializedName("attributes")
        var attributes: WithdrawCompleteAttributes? = null

        /**
         * The !! operators throw NullPointerException when data, id or attributes is missing, and
         * completeWithdrawal's try block turns that into a logged error. Only a non-numeric id is
         * swallowed here, which leaves orderId null.
         */
        init {
            type = "transfer"
            var orderId: Long? = null
            try {
                orderId = responseWithdrawRegister.data!!.id!!.toLong()
            } catch (_: NumberFormatException) {
            }
            attributes = WithdrawCompleteAttributes(
                orderId,
                responseWithdrawRegister.data!!.attributes!!.mdOrder,
                responseWithdrawRegister.data!!.attributes!!.orderNumber
            )
        }
    }

    class WithdrawCompleteAttributes(orderId: Long?, mdOrder: String?, orderNumber: String?) {
        // If ID is missing - try mdOrder, then orderNumber, then give up.
        @Expose
        @SerializedName(value = "id")
        var orderId: Long? = null

        @Expose
        @SerializedName(value = "mdOrder")
        var mdOrder: String? = null

        @Expose
        @SerializedName(value = "orderNumber")
        var orderNumber: String? = null

        /**
         * Only the first usable key is kept and the others stay null. For example, an id of "0"
         * parses to 0 and fails the > 0 test, so mdOrder is sent instead if it is non-empty. If
         * all three keys are unusable, none of the fields is set.
         */
        init {
            if ((orderId != null) && (orderId > 0)) {
                this.orderId = orderId
            } else if (!TextUtils.isEmpty(mdOrder)) {
                this.mdOrder = mdOrder
            } else if (!TextUtils.isEmpty(orderNumber)) {
                this.orderNumber = orderNumber
            }
        }
    }
}
