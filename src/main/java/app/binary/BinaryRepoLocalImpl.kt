/*
 * Stores image bytes in Room by cutting each record into chunks under its server id, and rebuilds
 * a record by sorting its chunks and concatenating them. A save first deletes every chunk for that
 * id and then inserts the new ones. Reads and writes run on the IO dispatcher. The profile photo
 * uses the fixed key 1 and is stored as lossless PNG, and passing a null bitmap deletes it.
 */
package app.binary

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.images.ImageRecord
import app.images.ImageStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException

class BinaryRepoLocalImpl(val dao: BinaryDao) : ImageStore {
    override suspend fun saveBitmap(bitmap: Bitmap?) = if (bitmap != null) {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        saveRecord(ImageRecord(PROFILE_PHOTO_KEY, stream.toByteArray()))
    } else removeByServerId(PROFILE_PHOTO_KEY)

    override suspend fun getBitmap(): Bitmap? = getRecord(PROFILE_PHOTO_KEY)?.bytes?.let {
        BitmapFactory.decodeByteArray(it, 0, it.size)
    }

    /**
     * A caught cancellation yields null, the same result as an id with no chunks.
     */
    override suspend fun getRecord(id: Long): ImageRecord? = withContext(Dispatchers.IO) {
        try {
            mergeEntities(dao.getByServerId(id))
        } catch (e: CancellationException) { null }
    }

    override suspend fun saveRecord(record: ImageRecord) {
        withContext(Dispatchers.IO) {
            try {
                // Deleting first stops stale chunks from surviving; a shorter new record would
                // otherwise keep old higher-numbered chunks.
                dao.deleteByServerId(record.id)
                dao.insertAll(splitIntoChunks(record))
            } catch (_: CancellationException) {}
        }
    }

    override suspend fun removeByServerId(id: Long) {
        withContext(Dispatchers.IO) {
            try {
                dao.deleteByServerId(id)
            } catch (_: CancellationException) {}
        }
    }

    // Joins the stored chunks, ordered by chunk number, back into one record
    fun mergeEntities(entities: List<BinaryEntity>): ImageRecord? {
        if (entities.isNotEmpty()) {
            // Preallocating the summed size lets the merge run as one pass of copies.
            val mergedBytes = ByteArray(entities.sumBy { it.bytes.size })
            var dstPos = 0
            entities.sortedWith(ChunkNumberComparator()).forEach { entity ->
                System.arraycopy(entity.bytes, 0, mergedBytes, dstPos, entity.bytes.size)
                dstPos += entity.bytes.size
            }
            return ImageRecord(entities.first().serverId, mergedBytes)
        }
        return null
    }

    // Cuts the bytes into entities of at most 1,000,000 bytes, numbered from 0
    fun splitIntoChunks(item: ImageRecord): List<BinaryEntity> {
        val resultList = mutableListOf<BinaryEntity>()
        var chunkNumber = 0
        // Example: 2,500,000 bytes gives starts 0, 1,000,000 and 2,000,000, and the last chunk
        // holds 500,000 bytes because its end is clamped; an empty array gives no chunks.
        for (index in item.bytes.indices step 1000000) {
            val bytesPartitionIndex = index + 1000000
            // A dbId of 0 lets Room generate the key on insert.
            resultList.add(BinaryEntity(0, item.id, chunkNumber++,
                        item.bytes.copyOfRange(index, bytesPartitionIndex.coerceAtMost(item.bytes.size))))
        }
        return resultList
    }

    class ChunkNumberComparator : Comparator<BinaryEntity> {
        override fun compare(o1: BinaryEntity, o2: BinaryEntity): Int {
            return compareValues(o1.chunkNumber, o2.chunkNumber)
        }

    }

    companion object {
        const val PROFILE_PHOTO_KEY = 1L
    }
}
