/*
 * Holds the Room database behind six tables: saved_search_train, station, train_number_class,
 * train_person, coach_seat_directory and train_ticket. The outer class hands out one lazily built
 * DAO per table. It also tells Room which tables to watch for change notifications and which to
 * wipe on clear. The nested open delegate carries the schema version and identity hash. Room calls
 * it to create or drop the tables, to check that an existing file has the expected shape, and to
 * start invalidation tracking once a connection opens. The six table names in the tracker, the
 * clear call, the CREATE and DROP statements and the validation blocks must stay in step.
 */
package com.garratro.billet.clientv2.data.db

import androidx.room.InvalidationTracker
import app.intercity.data.CoachSeatDao
import app.intercity.data.CoachSeatDaoImpl
import app.intercity.data.SavedSearchTrainDao
import app.intercity.data.SavedSearchTrainDaoImpl
import app.intercity.data.StationDao
import app.intercity.data.StationDaoImpl
import app.intercity.data.TicketDao
import app.intercity.data.TrainNumberClassDao
import app.intercity.data.TrainNumberClassDaoImpl
import app.intercity.data.TrainPersonDao
import app.intercity.data.PersonDao
import app.intercity.data.TrainTicketDaoImpl
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.RoomOpenDelegate
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Supplies every hook Room needs for TrainDatabase. Each DAO field receives this instance and is
 * created once, on first use.
 */
class TrainDatabase_Impl : TrainDatabase() {
    /**
     * Kotlin's lazy defaults to synchronized mode. Concurrent first calls from several threads
     * therefore still construct only one DAO per field.
     */
    private val savedSearchTrainDaoLazy: Lazy<SavedSearchTrainDao> = lazy { SavedSearchTrainDaoImpl(this) }
    private val stationDaoLazy: Lazy<StationDao> = lazy { StationDaoImpl(this) }
    private val trainNumberClassDaoLazy: Lazy<TrainNumberClassDao> = lazy { TrainNumberClassDaoImpl(this) }
    /**
     * The TrainPersonDao interface is backed by PersonDao, and getRequiredTypeConverterClasses
     * takes its converter list from the same class.
     */
    private val trainPersonDaoLazy: Lazy<TrainPersonDao> = lazy { PersonDao(this) }
    private val coachSeatDaoLazy: Lazy<CoachSeatDao> = lazy { CoachSeatDaoImpl(this) }
    private val ticketDaoLazy: Lazy<TicketDao> = lazy { TrainTicketDaoImpl(this) }

    /**
     * The two empty maps mean no shadow tables and no views are mapped. The six names must match
     * the tables built in createAllTables. A table left out here would not notify observers when
     * its rows change.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this,
            mutableMapOf(),
            mutableMapOf(),
            "saved_search_train", "station", "train_number_class", "train_person", "coach_seat_directory",
            "train_ticket")

    /**
     * The false argument tells Room the schema declares no foreign keys, which agrees with every
     * ForeignKey set in onValidateSchema being empty. A new table needs its name added here too,
     * or its rows survive a clear.
     */
    override fun clearAllTables() {
        performClear(false, "saved_search_train", "station", "train_number_class", "train_person", "coach_seat_directory",
            "train_ticket")
    }

    /**
     * Each getter returns the DAO held by its lazy field and creates it on the first call.
     */
    override fun savedSearchTrainDao(): SavedSearchTrainDao = savedSearchTrainDaoLazy.value

    override fun stationDao(): StationDao = stationDaoLazy.value

    override fun trainNumberClassDao(): TrainNumberClassDao = trainNumberClassDaoLazy.value

    override fun trainPersonDao(): TrainPersonDao = trainPersonDaoLazy.value

    override fun coachSeatDao(): CoachSeatDao = coachSeatDaoLazy.value

    override fun ticketDao(): TicketDao = ticketDaoLazy.value

    /**
     * Keys are DAO interfaces and values are the converter classes each implementation reports.
     * Room checks this map when the database is built, so a converter an implementation needs but
     * the builder lacks fails at startup instead of at query time.
     */
    override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
        return mutableMapOf<KClass<*>, List<KClass<*>>>().apply {
            put(SavedSearchTrainDao::class, SavedSearchTrainDaoImpl.getRequiredConverters())
            put(StationDao::class, StationDaoImpl.getRequiredConverters())
            put(TrainNumberClassDao::class, TrainNumberClassDaoImpl.getRequiredConverters())
            put(TrainPersonDao::class, PersonDao.getRequiredConverters())
            put(CoachSeatDao::class, CoachSeatDaoImpl.getRequiredConverters())
            put(TicketDao::class, TrainTicketDaoImpl.getRequiredConverters())
        }
    }

    /**
     * An empty set means no AutoMigrationSpec has to be registered with the builder.
     */
    override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * No automatic migrations are produced here. Moving between schema versions depends on
     * migrations or fallback settings given to the builder.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> =
        mutableListOf()

    /**
     * Room asks for this delegate to drive creating, validating and opening the database file.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = SchemaCallback(this)

    /**
     * The first constructor argument is the schema version, 2. The second is the identity hash
     * that Room compares with the one stored in room_master_table, and the third is the legacy
     * hash it also accepts. A stored hash that matches neither stops Room from opening the file.
     */
    class SchemaCallback(
        private val database: TrainDatabase_Impl
    ) : RoomOpenDelegate(2, "e370326ef1305c9f7a2370e77f48c43b", "a35386083a5609dac50ed267deeb0672") {
        // Nothing extra runs after a new file's tables are created; all setup sits in
        // createAllTables.
        override fun onCreate(connection: SQLiteConnection) {
        }

        // Runs for a new file or after dropAllTables during a destructive rebuild. IF NOT EXISTS
        // keeps each statement harmless when a table is already present.
        override fun createAllTables(connection: SQLiteConnection) {
            // AUTOINCREMENT makes SQLite pick ids that are never reused, even after rows are
            // deleted. backDate is the only nullable column here, and validation expects notNull
            // false for it.
            connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `saved_search_train` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `departureId` INTEGER NOT NULL, `destinationId` INTEGER NOT NULL, `departureDate` INTEGER NOT NULL, `searchBothWays` INTEGER NOT NULL, `backDate` INTEGER, `diffDeparture` INTEGER NOT NULL, `diffBack` INTEGER NOT NULL, `lastUsed` INTEGER NOT NULL)")
            // station has no AUTOINCREMENT, so the caller's id is stored as the key and a second
            // row with the same id conflicts.
            connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `station` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `timeZone` TEXT NOT NULL, `usedInObs` INTEGER NOT NULL, `namesLocalized` TEXT, PRIMARY KEY(`id`))")
            // Follows the station pattern: a caller-chosen id and a single nullable text column.
            connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `train_number_class` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `coachClasses` TEXT, PRIMARY KEY(`id`))")
            // Only id, gender and isMainDocPassport are NOT NULL; every other column accepts null,
            // and validation expects exactly that split.
            connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `train_person` (`id` INTEGER NOT NULL, `firstName` TEXT, `patronymicName` TEXT, `lastName` TEXT, `gender` INTEGER NOT NULL, `address` TEXT, `email` TEXT, `phone` TEXT, `nationalityId` INTEGER, `isMainDocPassport` INTEGER NOT NULL, `mainDocNumberNew` TEXT, `profileIdNew` INTEGER, `profileDocNumberNew` TEXT, PRIMARY KEY(`id`))")
            // dbId is the local autoincrement key, separate from seatServerId. Nothing makes
            // seatServerId unique, so the same server seat can appear in more than one row.
            connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `coach_seat_directory` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `coachId` INTEGER NOT NULL, `seatServerId` INTEGER NOT NULL, `number` TEXT NOT NULL, `topLeftX` REAL, `topLeftY` REAL, `params` TEXT)")
            // Non-unique index on coachId. Validation expects one ascending, single-column index
            // with this exact name, so renaming it here alone fails validation.
            connection.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_coach_seat_directory_coachId` ON `coach_seat_directory` (`coachId`)")
            // The departure and arrival station fields are copied into the ticket row under from
            // and to prefixes, so a ticket keeps its own copy of both stations. id is
            // caller-supplied, as in station.
            connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `train_ticket` (`id` INTEGER NOT NULL, `timeStart` INTEGER NOT NULL, `timeStartString` TEXT NOT NULL, `timeFinish` INTEGER NOT NULL, `timeFinishString` TEXT NOT NULL, `createdDate` INTEGER, `expiryDate` INTEGER, `costCents` INTEGER NOT NULL, `currency` TEXT NOT NULL, `seatNumber` TEXT, `fromId` INTEGER NOT NULL, `fromName` TEXT NOT NULL, `fromTimeZone` TEXT NOT NULL, `fromUsedInObs` INTEGER NOT NULL, `fromNamesLocalized` TEXT, `toId` INTEGER NOT NULL, `toName` TEXT NOT NULL, `toTimeZone` TEXT NOT NULL, `toUsedInObs` INTEGER NOT NULL, `toNamesLocalized` TEXT, `personId` INTEGER NOT NULL, `coachName` TEXT NOT NULL, `trainName` TEXT NOT NULL, `personFullName` TEXT NOT NULL, `qr` TEXT, `actStatus` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // Room keeps its bookkeeping in this table alongside the entity tables.
            connection.execSQL(
                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // INSERT OR REPLACE on fixed id 42 keeps a single row. The hash written here must
            // equal the first hash passed to the constructor, or the next open reports a mismatch.
            connection.execSQL(
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e370326ef1305c9f7a2370e77f48c43b')")
        }

        // Drops only the six entity tables. SQLite removes the coachId index together with its
        // table, and createAllTables later overwrites the room_master_table row.
        override fun dropAllTables(connection: SQLiteConnection) {
            connection.execSQL("DROP TABLE IF EXISTS `saved_search_train`")
            connection.execSQL("DROP TABLE IF EXISTS `station`")
            connection.execSQL("DROP TABLE IF EXISTS `train_number_class`")
            connection.execSQL("DROP TABLE IF EXISTS `train_person`")
            connection.execSQL("DROP TABLE IF EXISTS `coach_seat_directory`")
            connection.execSQL("DROP TABLE IF EXISTS `train_ticket`")
        }

        // Starts invalidation tracking on this connection. After that, writes to the tables listed
        // in createInvalidationTracker reach observers.
        override fun onOpen(connection: SQLiteConnection) {
            database.internalInitInvalidationTracker(connection)
        }

        // No work runs after a migration.
        override fun onPostMigrate(connection: SQLiteConnection) {
        }

        override fun onPreMigrate(connection: SQLiteConnection) {
            // Remove full-text sync triggers before the schema is migrated
            dropFtsSyncTriggers(connection)
        }

        // Tables are checked one at a time in creation order, and the first mismatch returns at
        // once. A failure report therefore names only that table, and later tables go unchecked.
        // The message pairs the expected shape with what TableInfo.read found in the file. Every
        // expectation here has to follow the CREATE statements in createAllTables. A column added
        // there without its entry here makes validation fail.
        override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
            // Column takes the name, affinity, not-null flag, position in the primary key and
            // default value. Position 1 marks id as the only key column and 0 leaves the rest
            // outside the key. For example, backDate carries false because its CREATE statement
            // lacks NOT NULL.
            val migrationSaveSearchTrain = mapOf(Pair("id",
                Column("id", "INTEGER", true, 1, null, 1)),
                Pair("departureId",
                    Column("departureId", "INTEGER", true, 0, null, 1)),
                Pair("destinationId",
                    Column("destinationId", "INTEGER", true, 0, null, 1)),
                Pair("departureDate",
                    Column("departureDate", "INTEGER", true, 0, null, 1)),
                Pair("searchBothWays",
                    Column("searchBothWays", "INTEGER", true, 0, null, 1)),
                Pair("backDate", Column("backDate", "INTEGER", false, 0, null, 1)),
                Pair("diffDeparture",
                    Column("diffDeparture", "INTEGER", true, 0, null, 1)),
                Pair("diffBack", Column("diffBack", "INTEGER", true, 0, null, 1)),
                Pair("lastUsed", Column("lastUsed", "INTEGER", true, 0, null, 1)))
            // Empty index and foreign key sets assert the table has neither. An index added to the
            // file alone makes the comparison fail.
            val migrationSaveSearchTrainIndices = mutableSetOf<Index>()
            val migrationSaveSearchTrainFk = mutableSetOf<ForeignKey>()
            val migrationSaveSearchTrainInfo =
                TableInfo("saved_search_train", migrationSaveSearchTrain,
                    migrationSaveSearchTrainFk, migrationSaveSearchTrainIndices)
            // Reads the table's real columns, keys and indices from the open connection, to
            // compare structurally with the expected TableInfo.
            val migrationSaveSearchTrainFromDb =
                TableInfo.read(connection, "saved_search_train")
            // Any difference in columns, foreign keys or indices fails the open. The message
            // starts with the table name and the entity class in parentheses, so the log names the
            // drifted entity.
            if (migrationSaveSearchTrainInfo != migrationSaveSearchTrainFromDb) {
                return RoomOpenDelegate.ValidationResult(false,
                    "saved_search_train(com.garratro.billet.clientv2.data.intercity.SavedSearchTrainRoom).\n" +
                            " Expected:\n" + migrationSaveSearchTrainInfo + "\n" +
                            " Found:\n" + migrationSaveSearchTrainFromDb)
            }

            // Same check for station: id is key position 1 and namesLocalized is the only nullable
            // column.
            val migrationStation = mapOf(Pair("id",
                Column("id", "INTEGER", true, 1, null, 1)),
                Pair("name",
                    Column("name", "TEXT", true, 0, null, 1)),
                Pair("timeZone",
                    Column("timeZone", "TEXT", true, 0, null, 1)),
                Pair("usedInObs",
                    Column("usedInObs", "INTEGER", true, 0, null, 1)),
                Pair("namesLocalized",
                    Column("namesLocalized", "TEXT", false, 0, null, 1)))
            val migrationStationIndices = mutableSetOf<Index>()
            val migrationStationFk = mutableSetOf<ForeignKey>()
            val migrationStationInfo =
                TableInfo("station", migrationStation, migrationStationFk, migrationStationIndices)
            val migrationStationFromDb =
                TableInfo.read(connection, "station")
            if (migrationStationInfo != migrationStationFromDb) {
                return RoomOpenDelegate.ValidationResult(false,
                    "station(com.garratro.billet.clientv2.data.intercity.StationRoom).\n" +
                            " Expected:\n" + migrationStationInfo + "\n" +
                            " Found:\n" + migrationStationFromDb)
            }

            // Three columns: the id key, a required name and a nullable coachClasses.
            val migrationTrainNumberClass = mapOf(Pair("id",
                Column("id", "INTEGER", true, 1, null, 1)),
                Pair("name",
                    Column("name", "TEXT", true, 0, null, 1)),
                Pair("coachClasses",
                    Column("coachClasses", "TEXT", false, 0, null, 1)))
            val migrationTrainNumberClassIndices = mutableSetOf<Index>()
            val migrationTrainNumberClassFk = mutableSetOf<ForeignKey>()
            val migrationTrainNumberClassInfo =
                TableInfo("train_number_class", migrationTrainNumberClass,
                    migrationTrainNumberClassFk, migrationTrainNumberClassIndices)
            val migrationTrainNumberClassFromDb =
                TableInfo.read(connection,
                    "train_number_class")
            if (migrationTrainNumberClassInfo != migrationTrainNumberClassFromDb) {
                return RoomOpenDelegate.ValidationResult(false,
                    "train_number_class(com.garratro.billet.clientv2.data.intercity.TrainNumberClassRoom).\n" +
                            " Expected:\n" + migrationTrainNumberClassInfo + "\n" +
                            " Found:\n" + migrationTrainNumberClassFromDb)
            }

            // Twelve columns follow id. Apart from the key, only gender and isMainDocPassport are
            // expected not null.
            val migrationTrainPerson = mapOf(Pair("id",
                Column("id", "INTEGER", true, 1, null, 1)),
                Pair("firstName",
                    Column("firstName", "TEXT", false, 0, null, 1)),
                Pair("patronymicName",
                    Column("patronymicName", "TEXT", false, 0, null, 1)),
                Pair("lastName",
                    Column("lastName", "TEXT", false, 0, null, 1)),
                Pair("gender", Column("gender", "INTEGER", true, 0, null, 1)),
                Pair("address",
                    Column("address", "TEXT", false, 0, null, 1)),
                Pair("email", Column("email", "TEXT", false, 0, null, 1)),
                Pair("phone", Column("phone", "TEXT", false, 0, null, 1)),
                Pair("nationalityId",
                    Column("nationalityId", "INTEGER", false, 0, null, 1)),
                Pair("isMainDocPassport",
                    Column("isMainDocPassport", "INTEGER", true, 0, null, 1)),
                Pair("mainDocNumberNew",
                    Column("mainDocNumberNew", "TEXT", false, 0, null, 1)),
                Pair("profileIdNew",
                    Column("profileIdNew", "INTEGER", false, 0, null, 1)),
                Pair("profileDocNumberNew",
                    Column("profileDocNumberNew", "TEXT", false, 0, null, 1)))
            val migrationTrainPersonIndices = mutableSetOf<Index>()
            val migrationTrainPersonFk = mutableSetOf<ForeignKey>()
            val migrationTrainPersonInfo =
                TableInfo("train_person", migrationTrainPerson, migrationTrainPersonFk,
                    migrationTrainPersonIndices)
            val migrationTrainPersonFromDb =
                TableInfo.read(connection, "train_person")
            if (migrationTrainPersonInfo != migrationTrainPersonFromDb) {
                return RoomOpenDelegate.ValidationResult(false,
                    "train_person(com.garratro.billet.clientv2.data.intercity.TrainPersonRoom).\n" +
                            " Expected:\n" + migrationTrainPersonInfo + "\n" +
                            " Found:\n" + migrationTrainPersonFromDb)
            }

            // dbId is the key column here, not coachId or seatServerId. The REAL affinity of the
            // two coordinates must match REAL in the CREATE statement.
            val migrationCoachSeatDirectory = mapOf(Pair("dbId",
                Column("dbId", "INTEGER", true, 1, null, 1)),
                Pair("coachId",
                    Column("coachId", "INTEGER", true, 0, null, 1)),
                Pair("seatServerId",
                    Column("seatServerId", "INTEGER", true, 0, null, 1)),
                Pair("number",
                    Column("number", "TEXT", true, 0, null, 1)),
                Pair("topLeftX", Column("topLeftX", "REAL", false, 0, null, 1)),
                Pair("topLeftY", Column("topLeftY", "REAL", false, 0, null, 1)),
                Pair("params", Column("params", "TEXT", false, 0, null, 1)))
            // This is the only table with a non-empty expected index set.
            val migrationCoachSeatDirectoryIndicesExpected = mutableSetOf<Index>()
            // Worked case: if a file lacks index_coach_seat_directory_coachId, TableInfo.read
            // returns no indices and the sets differ. Validation then fails and names
            // coach_seat_directory, even though every column matches.
            migrationCoachSeatDirectoryIndicesExpected.add(Index("index_coach_seat_directory_coachId",
                false,
                listOf("coachId"),
                listOf("ASC")))
            val migrationCoachSeatDirectoryFk = mutableSetOf<ForeignKey>()
            val migrationCoachSeatDirectoryInfo =
                TableInfo("coach_seat_directory", migrationCoachSeatDirectory,
                    migrationCoachSeatDirectoryFk, migrationCoachSeatDirectoryIndicesExpected)
            val migrationCoachSeatDirectoryFromDb =
                TableInfo.read(connection,
                    "coach_seat_directory")
            if (migrationCoachSeatDirectoryInfo != migrationCoachSeatDirectoryFromDb) {
                return RoomOpenDelegate.ValidationResult(false,
                    "coach_seat_directory(com.garratro.billet.clientv2.data.intercity.CoachSeatDirectoryRoom).\n" +
                            " Expected:\n" + migrationCoachSeatDirectoryInfo + "\n" +
                            " Found:\n" + migrationCoachSeatDirectoryFromDb)
            }

            // Twenty-six columns, six of them nullable: createdDate, expiryDate, seatNumber, both
            // NamesLocalized columns and qr. personId has no ForeignKey entry, so nothing in the
            // schema ties it to train_person.
            val migrationTrainTicket = mapOf(Pair("id",
                Column("id", "INTEGER", true, 1, null, 1)),
                Pair("timeStart",
                    Column("timeStart", "INTEGER", true, 0, null, 1)),
                Pair("timeStartString",
                    Column("timeStartString", "TEXT", true, 0, null, 1)),
                Pair("timeFinish",
                    Column("timeFinish", "INTEGER", true, 0, null, 1)),
                Pair("timeFinishString",
                    Column("timeFinishString", "TEXT", true, 0, null, 1)),
                Pair("createdDate",
                    Column("createdDate", "INTEGER", false, 0, null, 1)),
                Pair("expiryDate",
                    Column("expiryDate", "INTEGER", false, 0, null, 1)),
                Pair("costCents",
                    Column("costCents", "INTEGER", true, 0, null, 1)),
                Pair("currency",
                    Column("currency", "TEXT", true, 0, null, 1)),
                Pair("seatNumber",
                    Column("seatNumber", "TEXT", false, 0, null, 1)),
                Pair("fromId",
                    Column("fromId", "INTEGER", true, 0, null, 1)),
                Pair("fromName",
                    Column("fromName", "TEXT", true, 0, null, 1)),
                Pair("fromTimeZone",
                    Column("fromTimeZone", "TEXT", true, 0, null, 1)),
                Pair("fromUsedInObs",
                    Column("fromUsedInObs", "INTEGER", true, 0, null, 1)),
                Pair("fromNamesLocalized",
                    Column("fromNamesLocalized", "TEXT", false, 0, null, 1)),
                Pair("toId", Column("toId", "INTEGER", true, 0, null, 1)),
                Pair("toName", Column("toName", "TEXT", true, 0, null, 1)),
                Pair("toTimeZone",
                    Column("toTimeZone", "TEXT", true, 0, null, 1)),
                Pair("toUsedInObs",
                    Column("toUsedInObs", "INTEGER", true, 0, null, 1)),
                Pair("toNamesLocalized",
                    Column("toNamesLocalized", "TEXT", false, 0, null, 1)),
                Pair("personId",
                    Column("personId", "INTEGER", true, 0, null, 1)),
                Pair("coachName",
                    Column("coachName", "TEXT", true, 0, null, 1)),
                Pair("trainName",
                    Column("trainName", "TEXT", true, 0, null, 1)),
                Pair("personFullName",
                    Column("personFullName", "TEXT", true, 0, null, 1)),
                Pair("qr", Column("qr", "TEXT", false, 0, null, 1)),
                Pair("actStatus",
                    Column("actStatus", "INTEGER", true, 0, null, 1)))
            val migrationTrainTicketIndices = mutableSetOf<Index>()
            val migrationTrainTicketFk = mutableSetOf<ForeignKey>()
            val migrationTrainTicketInfo =
                TableInfo("train_ticket", migrationTrainTicket, migrationTrainTicketFk,
                    migrationTrainTicketIndices)
            // The read covers the same column set, so a column missing from the file shows up only
            // in the Found half of the message.
            val migrationTrainTicketFromDb =
                TableInfo.read(connection, "train_ticket")
            if (migrationTrainTicketInfo != migrationTrainTicketFromDb) {
                return RoomOpenDelegate.ValidationResult(false,
                    "train_ticket(com.garratro.billet.clientv2.data.intercity.TrainTicketRoom).\n" +
                            " Expected:\n" + migrationTrainTicketInfo + "\n" +
                            " Found:\n" + migrationTrainTicketFromDb)
            }

            // Reached only when all six tables matched, which lets Room go on to open the
            // database.
            return RoomOpenDelegate.ValidationResult(true, null)
        }
    }
}
