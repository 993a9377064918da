/*
 * Suspending storage for a single bitmap plus id-keyed image records, with removal by server id.
 */
package app.images

import android.graphics.Bitmap

interface ImageStore {
    suspend fun saveBitmap(image: Bitmap?)

    suspend fun getBitmap(): Bitmap?

    suspend fun getRecord(id: Long): ImageRecord?

    suspend fun saveRecord(item: ImageRecord)

    suspend fun removeByServerId(serverId: Long)
}
