/*
 * Implements the app's Room database over eleven tables: it creates, drops and checks their
 * schema, and hands out one DAO object per table family. Room drives the schema through the
 * RoomOpenDelegate that createOpenDelegate returns. On a file with no schema, createAllTables
 * builds the tables and writes room_master_table; after migrations, onValidateSchema compares each
 * live table with the expected layout; on every open, onOpen starts the invalidation tracker. The
 * same eleven table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding, removing or renaming a table means
 * changing all five lists together. Each DAO is built on its first request and is given this
 * database object.
 */
package com.garratro.billet.clientv2.data.db

import accounts.AccountDao
import accounts.AccountDaoImpl
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.binary.BinaryDao
import app.binary.BinaryDaoImpl
import app.bitmap.ObjectIdDao
import app.bitmap.ObjectIdDao_Impl
import com.garratro.billet.clientv2.data.events.EventEntryDao
import com.garratro.billet.clientv2.data.events.EventEntryDaoImpl
import com.garratro.billet.clientv2.data.fares.SubscriptionDao
import com.garratro.billet.clientv2.data.fares.SubscriptionDaoImpl
import com.garratro.billet.clientv2.data.news.NewsItemDao
import com.garratro.billet.clientv2.data.news.NewsItemDaoImpl
import app.maproute.StopAttributeDao
import app.maproute.StopAttributesDaoImpl
import app.menu.db.MenuTileDao
import app.menu.db.MenuTileDaoImpl
import app.storage.ClassProfilePriceDao
import app.storage.CountryCityDao
import api.tags.NfcTagDao
import api.tags.NfcTagDao2
import kotlin.reflect.KClass

/**
 * Concrete database behind AppDatabase. Each DAO accessor at the bottom reads one of the Lazy
 * fields declared first, and the schema hooks reach Room only through createOpenDelegate. The
 * suppressions silence warnings for unchecked casts and for deprecated or removed APIs used in
 * this class.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
    /**
     * Built at most once per database instance. Kotlin's lazy with the default mode is
     * synchronized, so concurrent first calls to countryCityDao still share one
     * CountryAndCityDaoImpl. Nothing is constructed if that DAO is never requested.
     */
    private val countryDao: Lazy<CountryCityDao> = lazy {
        CountryAndCityDaoImpl(this)
    }

    /**
     * Same lazy pattern as the field above. The implementation receives this database, so its work
     * runs on connections that this database object manages.
     */
    private val classPriceDao: Lazy<ClassProfilePriceDao> = lazy {
        ClassProfilePriceDaoImpl(this)
    }

    /**
     * Backs binaryDao(). The DAO is created on the first call and is then kept for the life of
     * this database object, like every other Lazy field here.
     */
    private val binaryDao: Lazy<BinaryDao> = lazy {
        BinaryDaoImpl(this)
    }

    /**
     * Backs stopAttributeDao() even though the field is called stopDao. When tracing uses, search
     * by the StopAttributeDao type rather than by the field name.
     */
    private val stopDao: Lazy<StopAttributeDao> = lazy {
        StopAttributesDaoImpl(this)
    }

    /**
     * The property and the accessor are both called newsDao. Inside the accessor, newsDao.value
     * resolves to this property, not to the function, so the call does not recurse.
     */
    private val newsDao: Lazy<NewsItemDao> = lazy {
        NewsItemDaoImpl(this)
    }

    /**
     * Shares its name with the accessor accountDao(), in the same way as newsDao above.
     */
    private val accountDao: Lazy<AccountDao> = lazy {
        AccountDaoImpl(this)
    }

    /**
     * Holds the NfcTagDao, built as NfcTagDao2, that nfcTagDao returns.
     */
    private val nfcTagDao: Lazy<NfcTagDao> = lazy {
        // The concrete class is NfcTagDao2, and getRequiredTypeConverterClasses reads its
        // converter list from NfcTagDao2.typeConverters, so the two places have to name the same
        // class.
        NfcTagDao2(this)
    }

    /**
     * Holds the ObjectIdDao, built as ObjectIdDao_Impl, that objectIdDao returns.
     */
    private val objectIdDao: Lazy<ObjectIdDao> = lazy {
        // Constructed with this database, like every other DAO in this class, on the first
        // objectIdDao call only.
        ObjectIdDao_Impl(this)
    }

    /**
     * Holds the MenuTileDao that menuTileDao returns.
     */
    private val menuTileDao: Lazy<MenuTileDao> = lazy {
        MenuTileDaoImpl(this)
    }

    /**
     * Backs eventDao(). The field and accessor names differ, so the link between them is visible
     * only in the accessor body.
     */
    private val eventEntryDao: Lazy<EventEntryDao> = lazy {
        EventEntryDaoImpl(this)
    }

    /**
     * Backs subscriptionDao(), which stores rows in the purchased_subscription table. This is
     * another case where the field name and the accessor name differ.
     */
    private val purchasedSubscriptionDao: Lazy<SubscriptionDao> = lazy {
        SubscriptionDaoImpl(this)
    }

    /**
     * Room calls this while it sets up the database and keeps the returned delegate for every open
     * of the file. The delegate carries the schema version, the schema identity strings, and the
     * hooks that create, drop and check the tables.
     */
    public override fun createOpenDelegate(): RoomOpenDelegate {
        // 16 is the schema version that Room compares with the version stored in the file to
        // decide whether migrations must run. The first string is the identity hash that
        // createAllTables also writes into room_master_table, and on open Room compares the stored
        // value with it. The second string is a further hash that Room also accepts. The version
        // and both strings have to change together with any change to the table definitions below.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(16,
                "f22c41929ffdd1fed338294b2debc3a7", "51ee218190810b40613e9573053acff5") {
            // Runs when the file has no schema yet, and after dropAllTables when Room rebuilds the
            // schema destructively. IF NOT EXISTS lets it run without error when some tables
            // already exist, but such a table keeps its old columns, and onValidateSchema would
            // then reject it.
            public override fun createAllTables(connection: SQLiteConnection) {
                // Each NOT NULL here must match a TableInfo.Column with notNull true in
                // onValidateSchema, and the reverse. In this table only passwordPolicyJson may
                // hold NULL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `CountryAndCityEntity` (`id` INTEGER NOT NULL, `nameDefault` TEXT NOT NULL, `isoCountryCode` TEXT NOT NULL, `isCity` INTEGER NOT NULL, `nameLocalized` TEXT NOT NULL, `params` TEXT NOT NULL, `localizationMap` TEXT NOT NULL, `passwordPolicyJson` TEXT, PRIMARY KEY(`id`))")
                // No column has a UNIQUE constraint or index, so several rows with the same
                // workOrderId, classId and profileId pair are accepted. Only id must be unique.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ClassProfilePriceEntity` (`id` INTEGER NOT NULL, `workOrderId` INTEGER NOT NULL, `classId` INTEGER NOT NULL, `profileId` INTEGER NOT NULL, `priceCents` INTEGER NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // dbId is AUTOINCREMENT, so SQLite assigns ids itself and never reuses the id of a
                // deleted row. serverId and chunkNumber carry no unique constraint, so the
                // database itself does not reject duplicate chunk rows.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `TableBinaryEntity` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `chunkNumber` INTEGER NOT NULL, `bytes` BLOB NOT NULL)")
                // Keyed by stopId instead of an id column. All four columns are NOT NULL, so every
                // flag must be given a value on insert.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `StopAttributes` (`stopId` INTEGER NOT NULL, `isRecent` INTEGER NOT NULL, `isSaved` INTEGER NOT NULL, `isTrip` INTEGER NOT NULL, PRIMARY KEY(`stopId`))")
                // All ten columns are NOT NULL, the date columns included, so an item must store
                // an integer for each date even when it has no meaningful one.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `NewsItems` (`id` INTEGER NOT NULL, `titleMap` TEXT NOT NULL, `descriptionMap` TEXT NOT NULL, `publishDate` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `important` INTEGER NOT NULL, `status` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // name and currency are the only nullable columns. balance is REAL, a
                // floating-point value, unlike the integer cent columns in other tables.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `account` (`id` INTEGER NOT NULL, `name` TEXT, `valid` INTEGER NOT NULL, `current` INTEGER NOT NULL, `balance` REAL NOT NULL, `currency` TEXT, PRIMARY KEY(`id`))")
                // Eighteen columns. accountId is a plain column with no FOREIGN KEY clause, so
                // deleting an account row leaves its tag rows in place. expiry may be NULL, but
                // parentTagId is NOT NULL, so every row must carry some integer there.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `nfc_tag` (`id` INTEGER NOT NULL, `uid` TEXT, `name` TEXT, `accountId` INTEGER NOT NULL, `type` TEXT, `alias` TEXT, `code` TEXT, `systemBlocked` INTEGER NOT NULL, `userBlocked` INTEGER NOT NULL, `data` TEXT, `keyHash` TEXT, `externalBalanceCents` INTEGER NOT NULL, `externalBalanceCurrency` TEXT, `expiry` INTEGER, `delistedLocked` INTEGER NOT NULL, `theoremusActive` INTEGER NOT NULL, `parentTagId` INTEGER NOT NULL, `theoremusAllowed` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // internalId is AUTOINCREMENT. objectServerId and objectType together have no
                // unique constraint, so the same server object can be stored in more than one row.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `object_id` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `objectServerId` INTEGER NOT NULL, `objectType` INTEGER NOT NULL, `createdMillis` INTEGER NOT NULL)")
                // id is AUTOINCREMENT. Both bitmap BLOBs are nullable, while typeCode must always
                // be present.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `menu_tile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bitmapBytesLight` BLOB, `bitmapBytesDark` BLOB, `position` INTEGER NOT NULL, `customName` TEXT, `typeCode` TEXT NOT NULL, `isBalance` INTEGER NOT NULL, `balanceText` TEXT, `badge` INTEGER NOT NULL, `customBitmap` INTEGER NOT NULL)")
                // The widest table, with 44 columns and no index. A query that orders or filters
                // by sortDate or accountId therefore scans the table. amount is REAL, while
                // sourceAmount and deviceAmount are INTEGER and nullable.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `event_entry` (`id` INTEGER NOT NULL, `accountId` INTEGER NOT NULL, `eventDate` INTEGER, `paymentDate` INTEGER, `terminalDate` INTEGER, `amount` REAL NOT NULL, `amountCurrency` TEXT NOT NULL, `actionApiCode` TEXT, `statusApiCode` TEXT, `serviceId` INTEGER NOT NULL, `serviceName` TEXT, `tripPoint1Name` TEXT, `tripPoint2Name` TEXT, `fareName` TEXT, `idTagName` TEXT, `idTagId` INTEGER NOT NULL, `ticketNumber` TEXT, `sortDate` INTEGER, `actionType` INTEGER NOT NULL, `panHash` TEXT, `position` TEXT, `position2` TEXT, `orderNumber` TEXT, `deviceNumber` TEXT, `parametersQr` TEXT, `transportType` TEXT, `fareShortName` TEXT, `depId` TEXT, `regId` TEXT, `merchantName` TEXT, `merchantLogin` TEXT, `stpId1` INTEGER NOT NULL, `stpId2` INTEGER NOT NULL, `idtagType` TEXT, `params` TEXT, `sourceAmount` INTEGER, `deviceAmount` INTEGER, `lastName` TEXT, `firstName` TEXT, `dateValue` INTEGER NOT NULL, `fiscalNumber` TEXT, `merchantNames` TEXT, `fareNames` TEXT, `workOrderId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // priceCents is NOT NULL while currency is nullable. All date columns are nullable
                // INTEGERs, so an unset date is stored as NULL rather than as zero.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `purchased_subscription` (`id` INTEGER NOT NULL, `fareId` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, `units` INTEGER NOT NULL, `initialUnits` INTEGER NOT NULL, `startDate` INTEGER, `activationDate` INTEGER, `localizationMap` TEXT, `params` TEXT, `expiryDate` INTEGER, `nameLocal` TEXT, `tagName` TEXT, `status` INTEGER NOT NULL, `purchaseDate` INTEGER, `description` TEXT, `prepaidExpiryValue2` TEXT, `prepaidExpiryValue1` TEXT, `prepaidActivationValue2` TEXT, `prepaidActivationValue1` TEXT, `priceCents` INTEGER NOT NULL, `currency` TEXT, PRIMARY KEY(`id`))")
                // Not one of the entity tables. It is absent from dropAllTables, onValidateSchema,
                // the invalidation tracker and clearAllTables, and holds the single row that Room
                // reads to check the identity hash.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps one row at this fixed key. Running the statement again
                // after a rebuild overwrites the old hash instead of failing on the primary key.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f22c41929ffdd1fed338294b2debc3a7')")
            }

            // Lists the same eleven tables as createAllTables but leaves room_master_table, whose
            // row createAllTables then replaces. IF EXISTS keeps the drop from failing on a file
            // where a table was never created.
            public override fun dropAllTables(connection: SQLiteConnection) {
                // The drop order does not matter, because none of these tables declares a foreign
                // key that another table depends on.
                connection.execSQL("DROP TABLE IF EXISTS `CountryAndCityEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `ClassProfilePriceEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `TableBinaryEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `StopAttributes`")
                connection.execSQL("DROP TABLE IF EXISTS `NewsItems`")
                connection.execSQL("DROP TABLE IF EXISTS `account`")
                connection.execSQL("DROP TABLE IF EXISTS `nfc_tag`")
                connection.execSQL("DROP TABLE IF EXISTS `object_id`")
                connection.execSQL("DROP TABLE IF EXISTS `menu_tile`")
                connection.execSQL("DROP TABLE IF EXISTS `event_entry`")
                connection.execSQL("DROP TABLE IF EXISTS `purchased_subscription`")
            }

            // No rows are added after the tables are first created, so every table starts empty on
            // a new file.
            public override fun onCreate(connection: SQLiteConnection) {
            }

            // Runs on every open, after any creation or migration. It hands the connection to the
            // tracker built by createInvalidationTracker, and observers learn of writes to the
            // eleven tables only after this step.
            public override fun onOpen(connection: SQLiteConnection): Unit {
                this@AppDatabase_Impl.internalInitInvalidationTracker(connection)
            }

            // Before migrations run, this removes the sync triggers that Room keeps for full-text
            // tables. None of the eleven tables here is created as a full-text table.
            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // Nothing extra runs here after migrations. Checking their outcome is left to
            // onValidateSchema.
            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // For each table in turn, this builds the expected TableInfo from fixed column
            // descriptions and compares it with what TableInfo.read finds in the file. The first
            // mismatch returns a failed result naming the table, its entity class and both
            // layouts, and Room then refuses to open the database by throwing. Success comes back
            // only when all eleven tables match.
            public override fun onValidateSchema(connection: SQLiteConnection):
                    RoomOpenDelegate.ValidationResult {
                // Map keys are column names. Each TableInfo.Column gives the name, the declared
                // type, whether the column is NOT NULL, its position in the primary key (0 when
                // not part of it), a default value (none here) and where the description came
                // from.
                val _columnsCountryAndCityEntity: MutableMap<String, TableInfo.Column> =
                        mutableMapOf()
                // id is the only column with primary-key position 1, which matches PRIMARY
                // KEY(`id`) in createAllTables. If the file's table had no primary key, read would
                // report position 0, and the two tables would compare unequal.
                _columnsCountryAndCityEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCountryAndCityEntity.put("nameDefault", TableInfo.Column("nameDefault",
                        "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCountryAndCityEntity.put("isoCountryCode", TableInfo.Column("isoCountryCode",
                        "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCountryAndCityEntity.put("isCity", TableInfo.Column("isCity", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCountryAndCityEntity.put("nameLocalized", TableInfo.Column("nameLocalized",
                        "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCountryAndCityEntity.put("params", TableInfo.Column("params", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCountryAndCityEntity.put("localizationMap",
                        TableInfo.Column("localizationMap", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // The one column here with notNull false, matching the CREATE statement that
                // leaves out NOT NULL. If a migration added this column as NOT NULL, validation
                // would fail on it.
                _columnsCountryAndCityEntity.put("passwordPolicyJson",
                        TableInfo.Column("passwordPolicyJson", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // Both sets stay empty because no foreign keys or indices are expected. An extra
                // foreign key found in the file therefore makes the comparison fail.
                val _foreignKeysCountryAndCityEntity: MutableSet<TableInfo.ForeignKey> =
                        mutableSetOf()
                val _indicesCountryAndCityEntity: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoCountryAndCityEntity: TableInfo = TableInfo("CountryAndCityEntity",
                        _columnsCountryAndCityEntity, _foreignKeysCountryAndCityEntity,
                        _indicesCountryAndCityEntity)
                // read collects the live table's columns, foreign keys and indices over this
                // connection. If the table is missing, no columns come back, and that also fails
                // the comparison below.
                val _existingCountryAndCityEntity: TableInfo =
                        read(connection, "CountryAndCityEntity")
                // Equality covers the table name, every column and the foreign keys, and the
                // indices when both sides have them. For example, if the file's nameDefault column
                // allowed NULL, the read column would have notNull false against the expected
                // true, and this branch would return.
                if (!_infoCountryAndCityEntity.equals(_existingCountryAndCityEntity)) {
                    // The message names the table and its entity class and prints both layouts, so
                    // the faulty column can be found by comparing Expected with Found.
                    return RoomOpenDelegate.ValidationResult(false,
                            "CountryAndCityEntity(com.garratro.billet.clientv2.data.db.entity.CountryAndCityEntity).\n"
                                    + " Expected:\n" + _infoCountryAndCityEntity + "\n" + " Found:\n"
                                    + _existingCountryAndCityEntity)
                }
                // Same steps for ClassProfilePriceEntity. This check is reached only when
                // CountryAndCityEntity matched, because each failed check returns at once.
                val _columnsClassProfilePriceEntity: MutableMap<String, TableInfo.Column> =
                        mutableMapOf()
                _columnsClassProfilePriceEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsClassProfilePriceEntity.put("workOrderId",
                        TableInfo.Column("workOrderId", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsClassProfilePriceEntity.put("classId", TableInfo.Column("classId",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsClassProfilePriceEntity.put("profileId", TableInfo.Column("profileId",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsClassProfilePriceEntity.put("priceCents", TableInfo.Column("priceCents",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Here currency is NOT NULL, as in its CREATE statement, while the currency
                // columns of account and purchased_subscription are nullable. Each table is
                // checked against its own rule.
                _columnsClassProfilePriceEntity.put("currency", TableInfo.Column("currency", "TEXT",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysClassProfilePriceEntity: MutableSet<TableInfo.ForeignKey> =
                        mutableSetOf()
                val _indicesClassProfilePriceEntity: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoClassProfilePriceEntity: TableInfo = TableInfo("ClassProfilePriceEntity",
                        _columnsClassProfilePriceEntity, _foreignKeysClassProfilePriceEntity,
                        _indicesClassProfilePriceEntity)
                val _existingClassProfilePriceEntity: TableInfo =
                        read(connection, "ClassProfilePriceEntity")
                if (!_infoClassProfilePriceEntity.equals(_existingClassProfilePriceEntity)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "ClassProfilePriceEntity(com.garratro.billet.clientv2.data.db.entity.ClassProfilePriceEntity).\n"
                                    + " Expected:\n" + _infoClassProfilePriceEntity + "\n" +
                                    " Found:\n" + _existingClassProfilePriceEntity)
                }
                // TableBinaryEntity is checked next. Its key column is dbId, not id.
                val _columnsTableBinaryEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // dbId gets primary-key position 1. The Column arguments have no field for
                // AUTOINCREMENT, so that keyword is not part of what this comparison sees.
                _columnsTableBinaryEntity.put("dbId", TableInfo.Column("dbId", "INTEGER", true, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTableBinaryEntity.put("serverId", TableInfo.Column("serverId", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTableBinaryEntity.put("chunkNumber", TableInfo.Column("chunkNumber",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // TableInfo.Column works the declared type out to a type affinity and compares
                // that, not the raw text. So the file's column only needs BLOB affinity to match
                // here.
                _columnsTableBinaryEntity.put("bytes", TableInfo.Column("bytes", "BLOB", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTableBinaryEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesTableBinaryEntity: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoTableBinaryEntity: TableInfo = TableInfo("TableBinaryEntity",
                        _columnsTableBinaryEntity, _foreignKeysTableBinaryEntity,
                        _indicesTableBinaryEntity)
                val _existingTableBinaryEntity: TableInfo = read(connection, "TableBinaryEntity")
                if (!_infoTableBinaryEntity.equals(_existingTableBinaryEntity)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "TableBinaryEntity(com.garratro.billet.clientv2.data.binary.BinaryEntity).\n"
                                    + " Expected:\n" + _infoTableBinaryEntity + "\n" + " Found:\n" +
                                    _existingTableBinaryEntity)
                }
                // Four columns, all NOT NULL, with stopId as the only key column. This matches the
                // StopAttributes CREATE statement.
                val _columnsStopAttributes: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsStopAttributes.put("stopId", TableInfo.Column("stopId", "INTEGER", true, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStopAttributes.put("isRecent", TableInfo.Column("isRecent", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStopAttributes.put("isSaved", TableInfo.Column("isSaved", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStopAttributes.put("isTrip", TableInfo.Column("isTrip", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysStopAttributes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesStopAttributes: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoStopAttributes: TableInfo = TableInfo("StopAttributes",
                        _columnsStopAttributes, _foreignKeysStopAttributes,
                        _indicesStopAttributes)
                val _existingStopAttributes: TableInfo = read(connection, "StopAttributes")
                if (!_infoStopAttributes.equals(_existingStopAttributes)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "StopAttributes(com.garratro.billet.clientv2.data.routes.StopAttributesEntity).\n"
                                    + " Expected:\n" + _infoStopAttributes + "\n" + " Found:\n" +
                                    _existingStopAttributes)
                }
                // Ten NOT NULL columns. The date columns are INTEGER, so a file where they had
                // been declared TEXT would fail on affinity.
                val _columnsNewsItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsNewsItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsNewsItems.put("titleMap", TableInfo.Column("titleMap", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNewsItems.put("descriptionMap", TableInfo.Column("descriptionMap", "TEXT",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNewsItems.put("publishDate", TableInfo.Column("publishDate", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNewsItems.put("startDate", TableInfo.Column("startDate", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNewsItems.put("endDate", TableInfo.Column("endDate", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNewsItems.put("createdDate", TableInfo.Column("createdDate", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNewsItems.put("important", TableInfo.Column("important", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNewsItems.put("status", TableInfo.Column("status", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsNewsItems.put("isRead", TableInfo.Column("isRead", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysNewsItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesNewsItems: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoNewsItems: TableInfo = TableInfo("NewsItems", _columnsNewsItems,
                        _foreignKeysNewsItems, _indicesNewsItems)
                val _existingNewsItems: TableInfo = read(connection, "NewsItems")
                if (!_infoNewsItems.equals(_existingNewsItems)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "NewsItems(com.garratro.billet.clientv2.data.news.EntityNewsItem).\n" +
                                    " Expected:\n" + _infoNewsItems + "\n" + " Found:\n" +
                                    _existingNewsItems)
                }
                // Matches the nullable name and currency of the account CREATE statement. For
                // example, a file whose balance column was INTEGER would be read with INTEGER
                // affinity against the expected REAL and fail here.
                val _columnsAccount: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsAccount.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAccount.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAccount.put("valid", TableInfo.Column("valid", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAccount.put("current", TableInfo.Column("current", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAccount.put("balance", TableInfo.Column("balance", "REAL", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAccount.put("currency", TableInfo.Column("currency", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAccount: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesAccount: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoAccount: TableInfo = TableInfo("account", _columnsAccount,
                        _foreignKeysAccount, _indicesAccount)
                val _existingAccount: TableInfo = read(connection, "account")
                if (!_infoAccount.equals(_existingAccount)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "account(com.garratro.billet.clientv2.data.accounts.AccountRoom).\n" +
                                    " Expected:\n" + _infoAccount + "\n" + " Found:\n" +
                                    _existingAccount)
                }
                // These eighteen entries must stay in step with the eighteen columns in the
                // nfc_tag CREATE statement. A column added to only one of the two makes every
                // newly created file fail this check, because the found table then has a column
                // the expected one lacks, or the other way round.
                val _columnsNfcTag: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsNfcTag.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsNfcTag.put("uid", TableInfo.Column("uid", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsNfcTag.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsNfcTag.put("accountId", TableInfo.Column("accountId", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNfcTag.put("type", TableInfo.Column("type", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsNfcTag.put("alias", TableInfo.Column("alias", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsNfcTag.put("code", TableInfo.Column("code", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsNfcTag.put("systemBlocked", TableInfo.Column("systemBlocked", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNfcTag.put("userBlocked", TableInfo.Column("userBlocked", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNfcTag.put("data", TableInfo.Column("data", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsNfcTag.put("keyHash", TableInfo.Column("keyHash", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsNfcTag.put("externalBalanceCents",
                        TableInfo.Column("externalBalanceCents", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsNfcTag.put("externalBalanceCurrency",
                        TableInfo.Column("externalBalanceCurrency", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // expiry is the only nullable INTEGER in this table. All other integer columns are
                // NOT NULL.
                _columnsNfcTag.put("expiry", TableInfo.Column("expiry", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsNfcTag.put("delistedLocked", TableInfo.Column("delistedLocked", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNfcTag.put("theoremusActive", TableInfo.Column("theoremusActive", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNfcTag.put("parentTagId", TableInfo.Column("parentTagId", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNfcTag.put("theoremusAllowed", TableInfo.Column("theoremusAllowed",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysNfcTag: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesNfcTag: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoNfcTag: TableInfo = TableInfo("nfc_tag", _columnsNfcTag, _foreignKeysNfcTag,
                        _indicesNfcTag)
                val _existingNfcTag: TableInfo = read(connection, "nfc_tag")
                if (!_infoNfcTag.equals(_existingNfcTag)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "nfc_tag(com.garratro.billet.clientv2.data.tags.NfcTagRoom).\n" +
                                    " Expected:\n" + _infoNfcTag + "\n" + " Found:\n" +
                                    _existingNfcTag)
                }
                // object_id: internalId is the key with position 1, and the other three columns
                // are NOT NULL.
                val _columnsObjectId: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsObjectId.put("internalId", TableInfo.Column("internalId", "INTEGER", true, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsObjectId.put("objectServerId", TableInfo.Column("objectServerId", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsObjectId.put("objectType", TableInfo.Column("objectType", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsObjectId.put("createdMillis", TableInfo.Column("createdMillis", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysObjectId: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesObjectId: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoObjectId: TableInfo = TableInfo("object_id", _columnsObjectId,
                        _foreignKeysObjectId, _indicesObjectId)
                val _existingObjectId: TableInfo = read(connection, "object_id")
                if (!_infoObjectId.equals(_existingObjectId)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "object_id(com.garratro.billet.clientv2.data.utils.ObjectIdRoom).\n" +
                                    " Expected:\n" + _infoObjectId + "\n" + " Found:\n" +
                                    _existingObjectId)
                }
                // menu_tile: id is the key, and the two bitmap columns that follow are the only
                // nullable BLOBs checked in this method.
                val _columnsMenuTile: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsMenuTile.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // notNull false matches the missing NOT NULL on both bitmap columns, so a tile row
                // may have no image for either appearance.
                _columnsMenuTile.put("bitmapBytesLight", TableInfo.Column("bitmapBytesLight", "BLOB",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMenuTile.put("bitmapBytesDark", TableInfo.Column("bitmapBytesDark", "BLOB",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMenuTile.put("position", TableInfo.Column("position", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMenuTile.put("customName", TableInfo.Column("customName", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMenuTile.put("typeCode", TableInfo.Column("typeCode", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMenuTile.put("isBalance", TableInfo.Column("isBalance", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMenuTile.put("balanceText", TableInfo.Column("balanceText", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMenuTile.put("badge", TableInfo.Column("badge", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMenuTile.put("customBitmap", TableInfo.Column("customBitmap", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysMenuTile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesMenuTile: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoMenuTile: TableInfo = TableInfo("menu_tile", _columnsMenuTile,
                        _foreignKeysMenuTile, _indicesMenuTile)
                val _existingMenuTile: TableInfo = read(connection, "menu_tile")
                if (!_infoMenuTile.equals(_existingMenuTile)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "menu_tile(com.garratro.billet.clientv2.data.tiles.MenuTileRoom).\n" +
                                    " Expected:\n" + _infoMenuTile + "\n" + " Found:\n" +
                                    _existingMenuTile)
                }
                // The largest check, with 44 entries. Columns are compared by name through the
                // map, so the order of these put calls does not matter, but no entry may be
                // missing or extra.
                val _columnsEventEntry: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsEventEntry.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("accountId", TableInfo.Column("accountId", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("eventDate", TableInfo.Column("eventDate", "INTEGER", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("paymentDate", TableInfo.Column("paymentDate", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("terminalDate", TableInfo.Column("terminalDate", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // amount is expected as REAL and NOT NULL. sourceAmount and deviceAmount further
                // down are nullable INTEGERs, so a change that swaps their types would fail this
                // check.
                _columnsEventEntry.put("amount", TableInfo.Column("amount", "REAL", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("amountCurrency", TableInfo.Column("amountCurrency", "TEXT",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("actionApiCode", TableInfo.Column("actionApiCode", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("statusApiCode", TableInfo.Column("statusApiCode", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("serviceId", TableInfo.Column("serviceId", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("serviceName", TableInfo.Column("serviceName", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("tripPoint1Name", TableInfo.Column("tripPoint1Name", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("tripPoint2Name", TableInfo.Column("tripPoint2Name", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("fareName", TableInfo.Column("fareName", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("idTagName", TableInfo.Column("idTagName", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("idTagId", TableInfo.Column("idTagId", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("ticketNumber", TableInfo.Column("ticketNumber", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("sortDate", TableInfo.Column("sortDate", "INTEGER", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("actionType", TableInfo.Column("actionType", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("panHash", TableInfo.Column("panHash", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("position", TableInfo.Column("position", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("position2", TableInfo.Column("position2", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("orderNumber", TableInfo.Column("orderNumber", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("deviceNumber", TableInfo.Column("deviceNumber", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("parametersQr", TableInfo.Column("parametersQr", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("transportType", TableInfo.Column("transportType", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("fareShortName", TableInfo.Column("fareShortName", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("depId", TableInfo.Column("depId", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("regId", TableInfo.Column("regId", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("merchantName", TableInfo.Column("merchantName", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("merchantLogin", TableInfo.Column("merchantLogin", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("stpId1", TableInfo.Column("stpId1", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("stpId2", TableInfo.Column("stpId2", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("idtagType", TableInfo.Column("idtagType", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("params", TableInfo.Column("params", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("sourceAmount", TableInfo.Column("sourceAmount", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("deviceAmount", TableInfo.Column("deviceAmount", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("lastName", TableInfo.Column("lastName", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("firstName", TableInfo.Column("firstName", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                // dateValue is NOT NULL, unlike eventDate, paymentDate, terminalDate and sortDate,
                // which may be NULL.
                _columnsEventEntry.put("dateValue", TableInfo.Column("dateValue", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("fiscalNumber", TableInfo.Column("fiscalNumber", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("merchantNames", TableInfo.Column("merchantNames", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEventEntry.put("fareNames", TableInfo.Column("fareNames", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                // workOrderId is a plain integer with no foreign key, the same as the column of
                // that name in ClassProfilePriceEntity. Nothing in the schema links the two
                // tables.
                _columnsEventEntry.put("workOrderId", TableInfo.Column("workOrderId", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysEventEntry: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesEventEntry: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoEventEntry: TableInfo = TableInfo("event_entry", _columnsEventEntry,
                        _foreignKeysEventEntry, _indicesEventEntry)
                val _existingEventEntry: TableInfo = read(connection, "event_entry")
                if (!_infoEventEntry.equals(_existingEventEntry)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "event_entry(com.garratro.billet.clientv2.data.events.EventEntryRoom).\n" +
                                    " Expected:\n" + _infoEventEntry + "\n" + " Found:\n" +
                                    _existingEventEntry)
                }
                // purchased_subscription is the last table checked, so a mismatch here is reported
                // only when every other table already matched.
                val _columnsPurchasedSubscription: MutableMap<String, TableInfo.Column> =
                        mutableMapOf()
                _columnsPurchasedSubscription.put("id", TableInfo.Column("id", "INTEGER", true, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchasedSubscription.put("fareId", TableInfo.Column("fareId", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchasedSubscription.put("tagId", TableInfo.Column("tagId", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchasedSubscription.put("units", TableInfo.Column("units", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchasedSubscription.put("initialUnits",
                        TableInfo.Column("initialUnits", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchasedSubscription.put("startDate", TableInfo.Column("startDate",
                        "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchasedSubscription.put("activationDate",
                        TableInfo.Column("activationDate", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchasedSubscription.put("localizationMap",
                        TableInfo.Column("localizationMap", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchasedSubscription.put("params", TableInfo.Column("params", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchasedSubscription.put("expiryDate",
                        TableInfo.Column("expiryDate", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchasedSubscription.put("nameLocal", TableInfo.Column("nameLocal", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchasedSubscription.put("tagName", TableInfo.Column("tagName", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchasedSubscription.put("status", TableInfo.Column("status", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchasedSubscription.put("purchaseDate",
                        TableInfo.Column("purchaseDate", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchasedSubscription.put("description", TableInfo.Column("description",
                        "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchasedSubscription.put("prepaidExpiryValue2",
                        TableInfo.Column("prepaidExpiryValue2", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchasedSubscription.put("prepaidExpiryValue1",
                        TableInfo.Column("prepaidExpiryValue1", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchasedSubscription.put("prepaidActivationValue2",
                        TableInfo.Column("prepaidActivationValue2", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchasedSubscription.put("prepaidActivationValue1",
                        TableInfo.Column("prepaidActivationValue1", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // priceCents is NOT NULL while currency is nullable, the same as in the CREATE
                // statement.
                _columnsPurchasedSubscription.put("priceCents", TableInfo.Column("priceCents",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchasedSubscription.put("currency", TableInfo.Column("currency", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysPurchasedSubscription: MutableSet<TableInfo.ForeignKey> =
                        mutableSetOf()
                val _indicesPurchasedSubscription: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoPurchasedSubscription: TableInfo = TableInfo("purchased_subscription",
                        _columnsPurchasedSubscription, _foreignKeysPurchasedSubscription,
                        _indicesPurchasedSubscription)
                val _existingPurchasedSubscription: TableInfo =
                        read(connection, "purchased_subscription")
                if (!_infoPurchasedSubscription.equals(_existingPurchasedSubscription)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "purchased_subscription(com.garratro.billet.clientv2.data.fares.PurchasedSubscriptionRoom).\n"
                                    + " Expected:\n" + _infoPurchasedSubscription + "\n" +
                                    " Found:\n" + _existingPurchasedSubscription)
                }
                // Reached only when all eleven comparisons succeeded. A null message is fine here
                // because Room reads the message only for failed results.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * Lists the tables whose writes Room watches, so that observed queries on them run again. The
     * empty maps mean there are no full-text shadow tables and no database views to map back to
     * base tables. A table left out of the list would still accept writes, but nobody watching it
     * would be told.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = mutableMapOf<String, String>()
        val _viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "CountryAndCityEntity",
            "ClassProfilePriceEntity", "TableBinaryEntity", "StopAttributes", "NewsItems", "account",
            "nfc_tag", "object_id", "menu_tile", "event_entry", "purchased_subscription")
    }

    /**
     * Deletes every row of the eleven tables but keeps the tables themselves and
     * room_master_table, so the schema and identity hash survive. false tells performClear that no
     * table declares foreign keys, so it need not defer foreign-key checks while deleting. Room
     * rejects this call on the main thread.
     */
    public override fun clearAllTables() {
        super.performClear(false, "CountryAndCityEntity", "ClassProfilePriceEntity",
            "TableBinaryEntity", "StopAttributes", "NewsItems", "account", "nfc_tag", "object_id",
            "menu_tile", "event_entry", "purchased_subscription")
    }

    /**
     * Maps each DAO interface to the converter classes its implementation needs, and Room uses the
     * map to check the converter instances given to the database builder. Each list is read from a
     * static member of that DAO's own implementation, and the member names differ from class to
     * class, so each entry must call the member that its class actually has.
     */
    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap.put(CountryCityDao::class,
                CountryAndCityDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(ClassProfilePriceDao::class,
                ClassProfilePriceDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(BinaryDao::class, BinaryDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(StopAttributeDao::class,
                StopAttributesDaoImpl.getTypeConverters())
        _typeConvertersMap.put(NewsItemDao::class, NewsItemDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(AccountDao::class, AccountDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(NfcTagDao::class, NfcTagDao2.typeConverters)
        _typeConvertersMap.put(ObjectIdDao::class, ObjectIdDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(MenuTileDao::class, MenuTileDaoImpl.getRequiredTables())
        _typeConvertersMap.put(EventEntryDao::class, EventEntryDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(SubscriptionDao::class, SubscriptionDaoImpl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * The set is empty, so no auto-migration here needs a spec class and the builder need not be
     * given any AutoMigrationSpec instances.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns no migrations. An older file can then be upgraded only by Migration objects given to
     * the builder, or by a destructive rebuild if the builder allows one; otherwise opening it
     * fails.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = mutableListOf<Migration>()
        return _autoMigrations
    }

    /**
     * Each accessor reads its Lazy field. The first call builds the DAO, and every later call on
     * this database returns the same instance.
     */
    public override fun countryCityDao(): CountryCityDao = countryDao.value

    public override fun classProfilePriceDao(): ClassProfilePriceDao = classPriceDao.value

    /**
     * Inside this function, binaryDao refers to the property and not to the function itself, so
     * the call does not recurse.
     */
    public override fun binaryDao(): BinaryDao = binaryDao.value

    /**
     * Reads the field named stopDao. The accessor name and the field name differ here, unlike the
     * binaryDao pair above.
     */
    public override fun stopAttributeDao(): StopAttributeDao = stopDao.value

    public override fun newsDao(): NewsItemDao = newsDao.value

    public override fun accountDao(): AccountDao = accountDao.value

    /**
     * Returns the NfcTagDao2 instance, typed as the NfcTagDao interface, so callers see only the
     * interface.
     */
    public override fun nfcTagDao(): NfcTagDao = nfcTagDao.value

    public override fun objectIdDao(): ObjectIdDao = objectIdDao.value

    public override fun menuTileDao(): MenuTileDao = menuTileDao.value

    /**
     * Reads eventEntryDao, the field whose name differs from this accessor's.
     */
    public override fun eventDao(): EventEntryDao = eventEntryDao.value

    /**
     * Reads purchasedSubscriptionDao, the field that backs the purchased_subscription table.
     */
    public override fun subscriptionDao(): SubscriptionDao = purchasedSubscriptionDao.value
}
