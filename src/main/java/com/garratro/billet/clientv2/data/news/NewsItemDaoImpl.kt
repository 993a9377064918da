/*
 * Implements NewsItemDao by hand against Room's SQLiteConnection API, storing EntityNewsItem rows
 * in the NewsItems table. Each public method passes a private companion helper to performBlocking.
 * That call runs the helper on a connection that is read-only for queries and wrapped in a
 * transaction for writes. observeAll instead uses createFlow, so results are emitted again when
 * the table changes. Inserts go through insertAdapter, and the four read helpers map rows the same
 * way. They turn the two map columns from JSON text back into maps with the shared
 * JsonMapConverter.
 */
package com.garratro.billet.clientv2.data.news

import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.storage.JsonMapConverter
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndex

class NewsItemDaoImpl(private val db: RoomDatabase) : NewsItemDao {
    /**
     * One converter instance serves both directions: toJson in bind and fromJson in every read
     * helper, which reach it through their dao parameter.
     */
    private val converter = JsonMapConverter()

    private val insertAdapter = object : EntityInsertAdapter<EntityNewsItem>() {
        // OR REPLACE means an item whose id already exists overwrites the stored row, read flag
        // included. So re-inserting an item with isRead 0 makes a read item unread again.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `NewsItems` (`id`,`titleMap`,`descriptionMap`,`publishDate`,`startDate`,`endDate`,`createdDate`,`important`,`status`,`isRead`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        // Positions 1 to 10 follow the column list in createQuery, so adding or reordering a
        // column means changing both together.
        override fun bind(statement: SQLiteStatement, entity: EntityNewsItem) {
            statement.bindLong(1, entity.id)
            val _tmpTitleMap = converter.toJson(entity.titleMap)
            // A map the converter turns into null is stored as SQL NULL, and every read helper
            // throws on a NULL map column, so such a row cannot be read back.
            if (_tmpTitleMap == null) statement.bindNull(2) else statement.bindText(2, _tmpTitleMap)
            val _tmpDescriptionMap = converter.toJson(entity.descriptionMap)
            if (_tmpDescriptionMap == null) statement.bindNull(3) else statement.bindText(3, _tmpDescriptionMap)
            statement.bindLong(4, entity.publishDate)
            statement.bindLong(5, entity.startDate)
            statement.bindLong(6, entity.endDate)
            statement.bindLong(7, entity.createdDate)
            // The three Int fields are widened to Long for binding; the read helpers narrow them
            // back with toInt.
            statement.bindLong(8, entity.important.toLong())
            statement.bindLong(9, entity.status.toLong())
            statement.bindLong(10, entity.isRead.toLong())
        }
    }

    /**
     * Runs in one write transaction, so an exception on any row rolls back the whole list. An
     * empty list inserts nothing.
     */
    override fun insertAll(items: List<EntityNewsItem>) {
        performBlocking(db, isReadOnly = false, inTransaction = true, block = { connection -> insertNewsItems(this, items, connection) })
    }

    /**
     * id is the primary key, so the list holds one entity, or is empty when no row has that id.
     */
    override fun getItemById(itemId: Long): List<EntityNewsItem> {
        val sql = "SELECT * FROM NewsItems WHERE id = ?"
        return performBlocking(db, isReadOnly = true, inTransaction = false, block = { connection -> readNewsById(sql, itemId, this, connection) })
    }

    /**
     * An id with no matching row changes nothing and raises no error.
     */
    override fun markAsRead(id: Long) {
        val sql = "UPDATE NewsItems set isRead = 1 WHERE id = ?"
        performBlocking(db, isReadOnly = false, inTransaction = true, block = { connection -> executeWithId(sql, id, connection) })
    }

    /**
     * Removes every row but keeps the table.
     */
    override fun clear() {
        val sql = "DELETE FROM NewsItems"
        performBlocking(db, isReadOnly = false, inTransaction = true, block = { connection -> executeDelete(sql, connection) })
    }

    /**
     * Matches only rows stored with exactly 1, the value fromNewsItem writes for true.
     */
    override fun getReadItems(): List<EntityNewsItem> {
        val sql = "SELECT * FROM NewsItems WHERE isRead = 1"
        return performBlocking(db, isReadOnly = true, inTransaction = false, block = { connection -> readNewsList(sql, this, connection) })
    }

    /**
     * Sets the flag to 0 on every row, including rows that were already unread.
     */
    override fun markAllUnread() {
        val sql = "UPDATE NewsItems set isRead = 0"
        performBlocking(db, isReadOnly = false, inTransaction = true, block = { connection -> executeUpdate(sql, connection) })
    }

    /**
     * Runs the query when the flow is collected and again each time Room sees a write to
     * NewsItems. Such writes include those made by insertAll, markAsRead, clear or markAllUnread.
     */
    override fun observeAll(): Flow<List<EntityNewsItem>> {
        val sql = "SELECT * FROM NewsItems"
        return createFlow(db, false, arrayOf("NewsItems"), { connection -> readNewsItems(sql, this, connection) })
    }

    /**
     * Same query as observeAll, but run once and returned as an array; an empty table gives an
     * empty array.
     */
    override fun getAll(): Array<EntityNewsItem> {
        val sql = "SELECT * FROM NewsItems"
        return performBlocking(db, isReadOnly = true, inTransaction = false, block = { connection -> readNewsArray(sql, this, connection) })
    }

    /**
     * These helpers have no instance, so they take the DAO as a parameter to reach its converter
     * and insertAdapter.
     */
    companion object {
        // This DAO declares no type converters of its own.
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * The adapter binds and runs createQuery once per entity in list order. If the list
         * repeats an id, the later entity replaces the earlier one.
         */
        private fun insertNewsItems(dao: NewsItemDaoImpl, list: List<EntityNewsItem>, connection: SQLiteConnection) {
            dao.insertAdapter.insert(connection, list)
        }

        /**
         * Runs a statement with no parameters once; nothing is read from it.
         */
        private fun executeUpdate(sql: String, connection: SQLiteConnection) {
            val stmt = connection.prepare(sql)
            try {
                stmt.step()
            } finally {
                // Runs even when step throws, so the prepared statement is released on both paths.
                stmt.close()
            }
        }

        /**
         * Same prepare, step and close as executeUpdate, used by clear.
         */
        private fun executeDelete(sql: String, connection: SQLiteConnection) {
            val stmt = connection.prepare(sql)
            try {
                stmt.step()
            } finally {
                stmt.close()
            }
        }

        /**
         * Binds id to the single placeholder before stepping; used by markAsRead.
         */
        private fun executeWithId(sql: String, id: Long, connection: SQLiteConnection) {
            val stmt = connection.prepare(sql)
            try {
                stmt.bindLong(1, id)
                stmt.step()
            } finally {
                stmt.close()
            }
        }

        /**
         * Column positions are looked up by name once before the loop, so the mapping does not
         * rely on the column order of SELECT *.
         */
        private fun readNewsArray(sql: String, dao: NewsItemDaoImpl, connection: SQLiteConnection): Array<EntityNewsItem> {
            val stmt = connection.prepare(sql)
            try {
                val columnIdIndex = getColumnIndex(stmt, "id")
                val columnTitleIndex = getColumnIndex(stmt, "titleMap")
                val columnDescIndex = getColumnIndex(stmt, "descriptionMap")
                val columnPublishIndex = getColumnIndex(stmt, "publishDate")
                val columnStartIndex = getColumnIndex(stmt, "startDate")
                val columnEndIndex = getColumnIndex(stmt, "endDate")
                val columnCreatedIndex = getColumnIndex(stmt, "createdDate")
                val columnImportantIndex = getColumnIndex(stmt, "important")
                val columnStatusIndex = getColumnIndex(stmt, "status")
                val columnReadIndex = getColumnIndex(stmt, "isRead")
                val list = ArrayList<EntityNewsItem>()
                // step returns true while a row is available and false after the last one, so an
                // empty result never enters the loop.
                while (stmt.step()) {
                    val newsId = stmt.getLong(columnIdIndex)
                    // A NULL column passes null to the converter. If the converter returns null,
                    // the whole query fails with IllegalStateException instead of skipping the
                    // row.
                    val titleMap = if (stmt.isNull(columnTitleIndex)) null else stmt.getText(columnTitleIndex)
                    val titleMapValue = dao.converter.fromJson(titleMap)
                        ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
                    val descMap = if (stmt.isNull(columnDescIndex)) null else stmt.getText(columnDescIndex)
                    val descMapValue = dao.converter.fromJson(descMap)
                        ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
                    // Timestamps are read as the raw millisecond Long values bound in
                    // insertAdapter.
                    val publishDate = stmt.getLong(columnPublishIndex)
                    val startDate = stmt.getLong(columnStartIndex)
                    val endDate = stmt.getLong(columnEndIndex)
                    val createdDate = stmt.getLong(columnCreatedIndex)
                    // toInt keeps the low 32 bits, so values written from Int fields come back
                    // unchanged.
                    val important = stmt.getLong(columnImportantIndex).toInt()
                    val status = stmt.getLong(columnStatusIndex).toInt()
                    val isRead = stmt.getLong(columnReadIndex).toInt()
                    list.add(EntityNewsItem(
                        id = newsId,
                        titleMap = titleMapValue,
                        descriptionMap = descMapValue,
                        publishDate = publishDate,
                        startDate = startDate,
                        endDate = endDate,
                        createdDate = createdDate,
                        important = important,
                        status = status,
                        isRead = isRead
                    ))
                }
                // Rows are collected into a list because their count is not known in advance, then
                // copied into the array getAll returns.
                return list.toTypedArray()
            } finally {
                stmt.close()
            }
        }

        /**
         * Same row mapping as readNewsArray, but returns the list itself; used by getReadItems.
         */
        private fun readNewsList(sql: String, dao: NewsItemDaoImpl, connection: SQLiteConnection): List<EntityNewsItem> {
            val stmt = connection.prepare(sql)
            // Created before try, but returned only on success; an exception discards any rows
            // gathered so far.
            val list = ArrayList<EntityNewsItem>()
            try {
                val columnIdIndex = getColumnIndex(stmt, "id")
                val columnTitleIndex = getColumnIndex(stmt, "titleMap")
                val columnDescIndex = getColumnIndex(stmt, "descriptionMap")
                val columnPublishIndex = getColumnIndex(stmt, "publishDate")
                val columnStartIndex = getColumnIndex(stmt, "startDate")
                val columnEndIndex = getColumnIndex(stmt, "endDate")
                val columnCreatedIndex = getColumnIndex(stmt, "createdDate")
                val columnImportantIndex = getColumnIndex(stmt, "important")
                val columnStatusIndex = getColumnIndex(stmt, "status")
                val columnReadIndex = getColumnIndex(stmt, "isRead")
                while (stmt.step()) {
                    val newsId = stmt.getLong(columnIdIndex)
                    val titleMap = if (stmt.isNull(columnTitleIndex)) null else stmt.getText(columnTitleIndex)
                    val titleMapValue = dao.converter.fromJson(titleMap)
                        ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
                    val descMap = if (stmt.isNull(columnDescIndex)) null else stmt.getText(columnDescIndex)
                    val descMapValue = dao.converter.fromJson(descMap)
                        ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
                    val publishDate = stmt.getLong(columnPublishIndex)
                    val startDate = stmt.getLong(columnStartIndex)
                    val endDate = stmt.getLong(columnEndIndex)
                    val createdDate = stmt.getLong(columnCreatedIndex)
                    val important = stmt.getLong(columnImportantIndex).toInt()
                    val status = stmt.getLong(columnStatusIndex).toInt()
                    val isRead = stmt.getLong(columnReadIndex).toInt()
                    list.add(EntityNewsItem(
                        id = newsId,
                        titleMap = titleMapValue,
                        descriptionMap = descMapValue,
                        publishDate = publishDate,
                        startDate = startDate,
                        endDate = endDate,
                        createdDate = createdDate,
                        important = important,
                        status = status,
                        isRead = isRead
                    ))
                }
                return list
            } finally {
                stmt.close()
            }
        }

        /**
         * Same mapping as readNewsList, except that it first binds the id to the query's one
         * placeholder; used by getItemById.
         */
        private fun readNewsById(sql: String, id: Long, dao: NewsItemDaoImpl, connection: SQLiteConnection): List<EntityNewsItem> {
            val stmt = connection.prepare(sql)
            val list = ArrayList<EntityNewsItem>()
            try {
                // Must happen before the first step, which executes the statement with the bound
                // value.
                stmt.bindLong(1, id)
                val columnIdIndex = getColumnIndex(stmt, "id")
                val columnTitleIndex = getColumnIndex(stmt, "titleMap")
                val columnDescIndex = getColumnIndex(stmt, "descriptionMap")
                val columnPublishIndex = getColumnIndex(stmt, "publishDate")
                val columnStartIndex = getColumnIndex(stmt, "startDate")
                val columnEndIndex = getColumnIndex(stmt, "endDate")
                val columnCreatedIndex = getColumnIndex(stmt, "createdDate")
                val columnImportantIndex = getColumnIndex(stmt, "important")
                val columnStatusIndex = getColumnIndex(stmt, "status")
                val columnReadIndex = getColumnIndex(stmt, "isRead")
                // Runs at most once here, because the query filters on the primary key.
                while (stmt.step()) {
                    val newsId = stmt.getLong(columnIdIndex)
                    val titleMap = if (stmt.isNull(columnTitleIndex)) null else stmt.getText(columnTitleIndex)
                    val titleMapValue = dao.converter.fromJson(titleMap)
                        ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
                    val descMap = if (stmt.isNull(columnDescIndex)) null else stmt.getText(columnDescIndex)
                    val descMapValue = dao.converter.fromJson(descMap)
                        ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
                    val publishDate = stmt.getLong(columnPublishIndex)
                    val startDate = stmt.getLong(columnStartIndex)
                    val endDate = stmt.getLong(columnEndIndex)
                    val createdDate = stmt.getLong(columnCreatedIndex)
                    val important = stmt.getLong(columnImportantIndex).toInt()
                    val status = stmt.getLong(columnStatusIndex).toInt()
                    val isRead = stmt.getLong(columnReadIndex).toInt()
                    list.add(EntityNewsItem(
                        id = newsId,
                        titleMap = titleMapValue,
                        descriptionMap = descMapValue,
                        publishDate = publishDate,
                        startDate = startDate,
                        endDate = endDate,
                        createdDate = createdDate,
                        important = important,
                        status = status,
                        isRead = isRead
                    ))
                }
                return list
            } finally {
                stmt.close()
            }
        }

        /**
         * Same mapping as readNewsList, called by createFlow for the first emission and for each
         * run after NewsItems changes.
         */
        private fun readNewsItems(sql: String, dao: NewsItemDaoImpl, connection: SQLiteConnection): List<EntityNewsItem> {
            val stmt = connection.prepare(sql)
            val list = ArrayList<EntityNewsItem>()
            try {
                val columnIdIndex = getColumnIndex(stmt, "id")
                val columnTitleIndex = getColumnIndex(stmt, "titleMap")
                val columnDescIndex = getColumnIndex(stmt, "descriptionMap")
                val columnPublishIndex = getColumnIndex(stmt, "publishDate")
                val columnStartIndex = getColumnIndex(stmt, "startDate")
                val columnEndIndex = getColumnIndex(stmt, "endDate")
                val columnCreatedIndex = getColumnIndex(stmt, "createdDate")
                val columnImportantIndex = getColumnIndex(stmt, "important")
                val columnStatusIndex = getColumnIndex(stmt, "status")
                val columnReadIndex = getColumnIndex(stmt, "isRead")
                while (stmt.step()) {
                    val newsId = stmt.getLong(columnIdIndex)
                    val titleMap = if (stmt.isNull(columnTitleIndex)) null else stmt.getText(columnTitleIndex)
                    val titleMapValue = dao.converter.fromJson(titleMap)
                        ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
                    val descMap = if (stmt.isNull(columnDescIndex)) null else stmt.getText(columnDescIndex)
                    val descMapValue = dao.converter.fromJson(descMap)
                        ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
                    val publishDate = stmt.getLong(columnPublishIndex)
                    val startDate = stmt.getLong(columnStartIndex)
                    val endDate = stmt.getLong(columnEndIndex)
                    val createdDate = stmt.getLong(columnCreatedIndex)
                    val important = stmt.getLong(columnImportantIndex).toInt()
                    val status = stmt.getLong(columnStatusIndex).toInt()
                    val isRead = stmt.getLong(columnReadIndex).toInt()
                    // The entity holds the raw stored values; the conversion to Date and Boolean
                    // happens later in EntityNewsItem.toNewsItem.
                    list.add(EntityNewsItem(
                        id = newsId,
                        titleMap = titleMapValue,
                        descriptionMap = descMapValue,
                        publishDate = publishDate,
                        startDate = startDate,
                        endDate = endDate,
                        createdDate = createdDate,
                        important = important,
                        status = status,
                        isRead = isRead
                    ))
                }
                return list
            } finally {
                // Closed on each run, so every run of the flow prepares a fresh statement.
                stmt.close()
            }
        }
    }
}
