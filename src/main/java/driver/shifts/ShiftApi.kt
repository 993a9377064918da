/*
 * Suspending lookup of a user's shifts between two dates, with the end defaulting to now.
 */
package driver.shifts

import app.api.ApiResult
import java.util.Date

interface ShiftApi {
    suspend fun getShifts(userId: Long, startDate: Date, endDate: Date = Date()):
        ApiResult<out List<DriverShiftActual>>
}
