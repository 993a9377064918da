package app.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import api.tags.TagRecord

/**
 * Đối tượng dữ liệu chứa thông tin phản hồi kiểm tra 3D Secure.
 * Chứa URL, số đơn hàng, tham số thanh toán, idtag và phương thức.
 */
data class ResponseCheck3Ds(
    /** URL trong phản hồi */
    @Expose @SerializedName("url") var url: String?,

    /** Số đơn hàng */
    @Expose @SerializedName("ordernumber") var ordernumber: String?,

    /** Tham số thanh toán */
    @Expose @SerializedName("paymentParams") var paymentParams: Map<String, String>?,

    /** Thẻ định danh đi kèm phản hồi */
    @Expose @SerializedName("idtag") var idtag: TagRecord?,

    /** Phương thức trong phản hồi */
    @Expose @SerializedName("method") var method: String?
) {
    /**
     * Trả về URL hoặc chuỗi rỗng nếu URL là null
     */
    fun getUrlOrEmpty(): String = url ?: ""

    /**
     * Trả về tham số thanh toán hoặc map rỗng nếu paymentParams là null
     */
    fun getPaymentParamsOrEmpty(): Map<String, String> = paymentParams ?: emptyMap()
}
