/*
 * Declares the main Room database. It lists eleven entity tables at schema version 16, registers
 * four converters for the column types those entities use, and exposes eleven abstract DAO getters
 * that Room implements.
 */
package com.garratro.billet.clientv2.data.db

import accounts.AccountDao
import accounts.AccountEntity
import api.tags.NfcTag
import api.tags.NfcTagDao
import app.binary.BinaryDao
import app.binary.BinaryEntity
import app.bitmap.ObjectIdDao
import app.bitmap.ObjectIdEntity
import app.data.entity.ClassProfilePriceEntity
import app.data.entity.CountryAndCityEntity
import app.maproute.StopAttributeDao
import app.maproute.StopAttributesEntity
import app.menu.db.MenuTileRoom
import app.menu.db.MenuTileDao
import app.storage.ClassProfilePriceDao
import app.storage.CountryCityDao
import app.storage.DateConverter
import app.storage.JsonMapConverter
import app.storage.LatLngConverter
import app.storage.StringMapConverter
import app.events.EventEntry
import com.garratro.billet.clientv2.data.events.EventEntryDao
import com.garratro.billet.clientv2.data.fares.PurchasedSubscriptionRoom
import com.garratro.billet.clientv2.data.fares.SubscriptionDao
import com.garratro.billet.clientv2.data.news.EntityNewsItem
import com.garratro.billet.clientv2.data.news.NewsItemDao
import androidx.room.TypeConverters
import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Converters declared on the database class apply to all of its entities and DAOs. Removing one
 * breaks every column or query parameter whose type depends on it.
 */
@TypeConverters(JsonMapConverter::class, DateConverter::class, LatLngConverter::class, StringMapConverter::class)
@Database(
    entities = [
        CountryAndCityEntity::class,
        ClassProfilePriceEntity::class,
        BinaryEntity::class,
        StopAttributesEntity::class,
        EntityNewsItem::class,
        AccountEntity::class,
        NfcTag::class,
        ObjectIdEntity::class,
        MenuTileRoom::class,
        EventEntry::class,
        PurchasedSubscriptionRoom::class,
    ],
    version = 16,
    )
/**
 * Any change to an entity's columns needs the version raised above 16 and a migration for existing
 * files; otherwise Room rejects the stored schema when the database is opened.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room supplies the bodies of these getters in its implementation class, and each returns the
     * DAO for one group of the entities listed above.
     */
    abstract fun stopAttributeDao(): StopAttributeDao
    abstract fun countryCityDao(): CountryCityDao
    abstract fun classProfilePriceDao(): ClassProfilePriceDao
    abstract fun objectIdDao(): ObjectIdDao
    abstract fun binaryDao(): BinaryDao
    abstract fun accountDao(): AccountDao
    abstract fun nfcTagDao(): NfcTagDao
    abstract fun eventDao(): EventEntryDao
    abstract fun newsDao(): NewsItemDao
    abstract fun menuTileDao(): MenuTileDao
    abstract fun subscriptionDao(): SubscriptionDao

}
