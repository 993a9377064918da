package app.intercity.order

import app.auth.PhoneCountryLookup
import app.format.SearchableItem
import com.saptco.android.afc.R
import java.util.Locale

/**
 * Đối tượng dữ liệu đại diện cho ga tàu.
 * Chứa thông tin về ga tàu, bao gồm tên, múi giờ và tên đã bản địa hóa.
 * Implement SearchableItem để hỗ trợ chức năng tìm kiếm.
 */
data class TrainStation(
    /** ID của ga tàu */
    override var id: Long,

    /** Tên của ga tàu */
    val name: String,

    /** Múi giờ của ga tàu */
    val timeZone: String,

    /** Cờ usedInObs của ga tàu */
    val usedInObs: Boolean,

    /** Các biến thể tên đã bản địa hóa cho tìm kiếm */
    val namesLocalized: List<String>?
) : SearchableItem {
    /**
     * So sánh hai ga tàu theo ID của chúng
     * @param other Đối tượng cần so sánh
     * @return true nếu các ga tàu có cùng ID
     */
    override fun equals(other: Any?): Boolean {
        // Equality and hash use id only, so copies with different names count as one station.
        // Since id is a var, changing it after insertion into a hashed collection breaks lookup.
        return other is TrainStation && id == other.id
    }

    /**
     * Trả về hashCode dựa trên ID ga tàu
     * @return Hash code cho đối tượng này
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Lấy text để hiển thị
     * @return Trường tên ga tàu
     */
    override val displayText: String get() {
        return name
    }

    /**
     * Trả về ID tài nguyên tên cho ga tàu
     * @return ID tài nguyên chuỗi (0 vì tên đã có trong trường name)
     */
    override val nameResourceId: Int get() {
        return 0
    }

    /**
     * Lấy ID tài nguyên biểu tượng cho ga tàu
     * @param phoneDir Đối tượng PhoneCountryLookup truyền vào
     * @return ID tài nguyên biểu tượng drawable
     */
    override fun iconResource(phoneDir: PhoneCountryLookup): Int {
        // Every station gets the same icon, and phoneDir is not used.
        return R.drawable.ic_station
    }


    /**
     * Checks if station matches a lowercase query text
     * @param textLowerCase Search query in lowercase
     * @return True if any name contains the query text
     */
    fun matchesLowercaseText(textLowerCase: String): Boolean {
        // Check main name
        if (!name.isBlank() && name.lowercase(Locale.getDefault()).contains(textLowerCase)) {
            // A blank name is skipped, so such a station can match only through namesLocalized.
            return true
        }

        // Check localized names if available
        namesLocalized?.forEach { localizedName ->
            if (localizedName.lowercase(Locale.getDefault()).contains(textLowerCase)) {
                // This returns from matchesLowercaseText itself, not just the lambda, on the first
                // localized match.
                return true
            }
        }

        return false
    }

    /**
     * Kiểm tra xem đối tượng này có khớp với truy vấn tìm kiếm không
     * Thực hiện so khớp không phân biệt chữ hoa chữ thường trên tên và tên đã bản địa hóa;
     * truy vấn rỗng luôn khớp
     * @param query Chuỗi truy vấn tìm kiếm
     * @return true nếu đối tượng khớp với truy vấn
     */
    override fun isMatchingQuery(query: String): Boolean {
        // An empty query matches every station. A blank but non-empty query is still searched
        // literally.
        if (query.isNotEmpty()) {
            // Default-locale lowercasing must match matchesLowercaseText, which lowercases names
            // the same way and expects an already lowercased query.
            val queryLowerCase = query.lowercase(Locale.getDefault())
            if (!matchesLowercaseText(queryLowerCase)) {
                return false
            }
        }
        return true
    }

}
