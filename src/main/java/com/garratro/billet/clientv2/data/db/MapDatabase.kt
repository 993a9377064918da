/*
 * Declares a separate Room database for map routes, route points and saved addresses at version 1.
 * Its three DAO getters are filled in by MapDatabase_Impl.
 */
package com.garratro.billet.clientv2.data.db

import app.maproute.MapAddressRoom
import app.maproute.MapAddressDao
import app.maproute.MapRouteDao
import app.maproute.MapRoutePointDao
import app.maproute.MapRoutePointRoom
import app.maproute.MapRouteRoom
import app.storage.IntArrayConverter
import app.storage.JsonMapConverter
import app.storage.StringListConverter
import androidx.room.TypeConverters
import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * These converters serve only this database's entities and DAOs; they do not apply to AppDatabase.
 */
@TypeConverters(JsonMapConverter::class, StringListConverter::class,IntArrayConverter::class)
@Database(
    entities = [MapRouteRoom::class, MapRoutePointRoom::class, MapAddressRoom::class],
    version = 1
)
abstract class MapDatabase : RoomDatabase() {
    abstract fun routeDao(): MapRouteDao
    abstract fun routePointDao(): MapRoutePointDao
    abstract fun addressDao(): MapAddressDao
}
