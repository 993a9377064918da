package app.intercity.order

import app.api.ApiResult

/**
 * Interface cho API giá hồ sơ lớp
 */
interface ClassPriceApi {
    /**
     * A failed fetch comes back as an ApiResult, distinct from an empty list.
     */
    suspend fun fetchClassPrices(workOrderId: Long, fromId: Long, toId: Long, coachClassId: Long): ApiResult<List<ClassProfilePrice>>
}
