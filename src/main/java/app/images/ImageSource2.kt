/*
 * Suspending lookup of one image record by id, wrapped in ApiResult.
 */
package app.images

import app.api.ApiResult

interface ImageSource2 {
    suspend fun getImage(id: Long): ApiResult<ImageRecord>
}
