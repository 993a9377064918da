/*
 * Describes a database view by its name and SQL text. Equality, hashing, string form and reading
 * from a connection are all delegated to separate helper functions. The companion offers read for
 * a connection and a deprecated entry for the older database type.
 */
package app.support

import androidx.annotation.RestrictTo
import androidx.sqlite.SQLiteConnection as DatabaseConnection
import sqlitecompat.DatabaseConnectionWrapper
import sqlitedb.Database

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ViewInfo(
    @JvmField public val name: String,
    @JvmField public val sql: String?
) {
    override fun equals(other: Any?): Boolean = viewInfoEquals(this, other)

    override fun hashCode(): Int = viewInfoHashCode(this)

    override fun toString(): String = viewInfoToString(this)

    public companion object {
        @JvmStatic
        public fun read(connection: DatabaseConnection, viewName: String): ViewInfo =
            readViewInfo(connection, viewName)

        @JvmStatic
        @Deprecated("No longer used by generated code.")
        public fun readFromDatabase(
            database: Database,
            viewName: String
        ): ViewInfo = read(connection = DatabaseConnectionWrapper(database), viewName = viewName)
    }
}
