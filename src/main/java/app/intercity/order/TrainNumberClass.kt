package app.intercity.order

import app.auth.PhoneCountryLookup
import app.format.SearchableItem

/**
 * Đối tượng dữ liệu đại diện cho thông tin số tàu và loại toa tàu.
 * Chứa thông tin về ID, tên tàu và danh sách các loại toa tàu.
 */
data class TrainNumberClass(
    /** ID của số tàu */
    override val id: Long,

    /** Tên hoặc số hiệu của tàu */
    val name: String,

    /** Danh sách các loại toa tàu của tàu này */
    val coachClasses: List<String>
) : SearchableItem {
    /**
     * Trả về trường name để hiển thị
     * @return Chuỗi hiển thị tên tàu
     */
    override val displayText: String get() {
        return name
    }

    /**
     * Trả về ID tài nguyên tên
     * Trả về 0 vì trường name đã chứa văn bản
     * @return ID tài nguyên chuỗi (0)
     */
    override val nameResourceId: Int get() {
        return 0
    }

    /**
     * Lấy ID tài nguyên biểu tượng
     * Gọi triển khai mặc định nhưng luôn trả về 0 vì không có biểu tượng cụ thể
     * @param phoneDir Đối tượng PhoneCountryLookup truyền vào
     * @return ID tài nguyên biểu tượng drawable (0)
     */
    override fun iconResource(phoneDir: PhoneCountryLookup): Int {
        // The default implementation still runs, but its result is discarded and 0 is always
        // returned.
        super.iconResource(phoneDir)
        return 0
    }

    /**
     * Kiểm tra xem đối tượng này có khớp với truy vấn tìm kiếm không
     * @param query Chuỗi truy vấn tìm kiếm
     * @return true nếu tên chứa truy vấn (không phân biệt chữ hoa chữ thường)
     */
    override fun isMatchingQuery(query: String): Boolean {
        // Only name is searched, not coachClasses. An empty query matches every train, because any
        // string contains the empty string.
        return name.contains(query, ignoreCase = true)
    }
}
