package app.intercity.order

/**
 * Đối tượng dữ liệu cho giá hồ sơ lớp.
 * Chứa giá vé (tính bằng cent) và mã tiền tệ.
 */
data class ClassProfilePrice(
    /** ID work order liên kết với bản ghi giá */
    val workOrderId: Long,

    /** ID lớp */
    val classId: Long,

    /** ID hồ sơ */
    val profileId: Long,

    /** Giá của vé tính bằng cent */
    val priceCents: Long,

    /** Mã tiền tệ */
    val currency: String
)
