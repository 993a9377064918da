package app.intercity.order

import app.api.ApiResult

/**
 * Interface cho lớp kiểm tra trạng thái đồng bộ
 */
interface SyncStatusChecker {
    /**
     * The Boolean is wrapped in ApiResult, so a failed check is not the same as false.
     */
    suspend fun hasPendingSync(): ApiResult<Boolean>
}
