/*
 * Immutable record of one driver shift as the shift API returns it; dateEnd may be null.
 */
package driver.shifts

data class DriverShiftActual(
    val id: Long,
    val created: String,
    // 排班日期
    val dateStart: String,
    val dateEnd: String?,
    // 班次编码
    val shiftNumber: String,
    // 班次是否关闭
    val isClosed: Boolean,
    // 供应商名称
    val merchantName: String,
    val routeName: String
)
