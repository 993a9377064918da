/*
 * Contract for loading summaries between two dates, already grouped by date.
 */
package driver.shifts

import app.api.ApiResult
import java.util.Date

interface ShiftsByDateFetcher {
    /**
     * 获取用户的班次（总结）列表
     */
    suspend fun fetchShifts(dateStart: Date, dateEnd: Date): ApiResult<ShiftsByDate>
}
