package app.api

/**
 * Server object ids kept per object type. Null results mean the lookup was cancelled or failed.
 */
interface JobsRepository {
    suspend fun has(objectServerId: Long, type: ObjectType): Boolean?

    suspend fun remove(objectServerId: Long, type: ObjectType)

    suspend fun typeIds(type: ObjectType): Set<Long>?

    suspend fun put(objectServerId: Long, type: ObjectType)

    /**
     * A kind of server object: the id it is stored under and how many ids of it are kept
     * (Long.MAX_VALUE: no limit).
     */
    enum class ObjectType(val typeId: Long, val maxCount: Long)
}
