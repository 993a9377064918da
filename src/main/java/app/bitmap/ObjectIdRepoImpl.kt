/*
 * Records which server object ids have been seen for each object type, with every dao call run on
 * the IO dispatcher. Queries return null when they fail, so callers can tell "unknown" apart from
 * false or empty. Other failures are logged and swallowed. Cancellation is also caught, without
 * logging, and gives null or simply returns. put replaces any existing row for the id and trims
 * the oldest rows so a type keeps at most maxCount entries.
 */
package app.bitmap

import app.api.FileCache
import app.api.JobsRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores server object ids per object type
 */
class ObjectIdRepoImpl(
  private val dao: ObjectIdDao,
  private val logger: FileCache
) : JobsRepository {
  override suspend fun has(
    objectServerId: Long,
    type: JobsRepository.ObjectType
  ): Boolean? {
    return try {
      withContext(Dispatchers.IO) {
        // The result is true when at least one row matches the id and type.
        dao.getByServerIdAndType(objectServerId, type.typeId).isNotEmpty()
      }
    } catch (_: CancellationException) {
      null
    } catch (e: Exception) {
      logger.logError(e)
      null
    }
  }

  override suspend fun remove(
    objectServerId: Long,
    type: JobsRepository.ObjectType
  ) {
    try {
      withContext(Dispatchers.IO) {
        dao.deleteByServerIdAndType(objectServerId, type.typeId)
      }
    } catch (_: CancellationException) {
    } catch (e: Exception) {
      logger.logError(e)
    }
  }

  override suspend fun typeIds(
    type: JobsRepository.ObjectType
  ): Set<Long>? {
    return try {
      withContext(Dispatchers.IO) {
        // toSet merges duplicate ids that come from several rows.
        dao.getByType(type.typeId).map { o -> o.objectServerId }.toSet()
      }
    } catch (_: CancellationException) {
      return null
    } catch (e: Exception) {
      logger.logError(e)
      null
    }
  }

  override suspend fun put(objectServerId: Long, type: JobsRepository.ObjectType) {
    try {
      withContext(Dispatchers.IO) {
        // Deleting first means putting the same id again leaves one row with a fresh
        // createdMillis.
        dao.deleteByServerIdAndType(objectServerId, type.typeId)
        // Long.MAX_VALUE means there is no limit, so trimming is skipped.
        if (type.maxCount != Long.MAX_VALUE) {
          val old = dao.getByType(type.typeId)
          // Rows are sorted oldest first, and the newest maxCount-1 are kept, which leaves room
          // for the insert. For example, with maxCount 3 and 5 rows, dropLast(2) deletes the 3
          // oldest. With fewer rows, nothing is deleted. A maxCount of 0 makes dropLast throw,
          // which is logged and the insert is skipped.
          val ids = old.sortedBy { it.createdMillis }.dropLast((type.maxCount - 1).toInt()).map { it.internalId }
          dao.deleteByIds(ids)
        }
        dao.insertAll(
          listOf(
            ObjectIdEntity(
              internalId = 0,
              objectServerId = objectServerId,
              objectType = type.typeId,
              createdMillis = System.currentTimeMillis()
            )
          )
        )
      }
    } catch (_: CancellationException) {
    } catch (e: Exception) {
      logger.logError(e)
    }
  }
}
