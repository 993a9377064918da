package app.intercity.order

import app.text.Joiner
import com.garratro.billet.clientv2.domain.intercity.Coach
import com.garratro.billet.clientv2.domain.intercity.Seat

/**
 * Đối tượng dữ liệu chứa thông tin hành khách trong đơn hàng.
 */
class Passenger {
    /** Trạng thái hành khách đã được chọn hay chưa */
    var selected: Boolean = false

    var documentType: Seat? = null

    var discount: Coach? = null

    /** Trạng thái hành khách có được kích hoạt hay không */
    var enabled: Boolean = true

    /** ID của hành khách; dùng cho equals và hashCode */
    var id: Long = 0

    /** Tên hành khách */
    var firstName: String? = null

    /** Tên đệm của hành khách */
    var middleName: String? = null

    /** Họ hành khách */
    var lastName: String? = null

    /** Mã giới tính */
    var genderCode: Int = 0

    var email: String? = null

    var phone: String? = null

    var documentNumber: String? = null

    var birthDate: Long? = null

    var infant: Boolean = false

    var comment: String? = null

    var orderItemId: Long? = null

    var ticketCategory: String? = null

    /**
     * Thiết lập giới tính của hành khách
     * @param gender Đối tượng FareRuleDto chứa mã giới tính; null cho mã 0
     */
    fun setGender(gender: FareRuleDto?) {
        // A null gender resets genderCode to 0 rather than keeping the previous code.
        genderCode = gender?.code ?: 0
    }

    /**
     * Tạo tên đầy đủ của hành khách bằng cách nối các tên thành phần
     * @return Tên đầy đủ của hành khách dưới dạng một chuỗi
     */
    fun fullName(): String {
        return if (middleName.isNullOrBlank()) {
            Joiner.join(firstName, " ", lastName)
        } else {
            "${firstName} ${middleName} ${lastName}"
        }
    }

    /**
     * Hai hành khách được coi là bằng nhau nếu có ID giống nhau
     * @param other Đối tượng cần so sánh
     * @return true nếu các hành khách bằng nhau
     */
    override fun equals(other: Any?): Boolean {
        // Equality uses id alone, so two passengers still at the default id 0 are equal even when
        // every other field differs.
        return other is Passenger && this.id == other.id
    }

    /**
     * Hashcode dựa trên ID hành khách
     * @return Hash code cho đối tượng này
     */
    override fun hashCode(): Int {
        // This must stay in step with equals. Since id is a var, changing it while the passenger
        // is in a hashed set or map breaks lookups.
        return id.hashCode()
    }
}
