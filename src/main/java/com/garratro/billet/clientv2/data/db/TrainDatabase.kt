/*
 * Declares the Room database for intercity train data: saved searches, stations, train numbers,
 * passengers, coach seats and tickets, with one DAO getter for each of those tables.
 */
package com.garratro.billet.clientv2.data.db

import app.intercity.data.CoachSeatDao
import app.intercity.data.CoachSeatRoom
import app.intercity.data.SavedSearchTrain
import app.intercity.data.SavedSearchTrainDao
import app.intercity.data.StationDao
import app.intercity.data.StationRoom
import app.intercity.data.TicketDao
import app.intercity.data.TrainNumberClass
import app.intercity.data.TrainNumberClassDao
import app.intercity.data.TrainPersonDao
import app.intercity.data.TrainPersonRoom
import app.intercity.data.TrainTicketRoom
import app.storage.DateConverter
import app.storage.JsonMapConverter
import app.storage.StringListConverter
import androidx.room.TypeConverters
import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Three converters cover the date, string-list and JSON-map columns of these entities. A column
 * type that needs any other converter must be added to this list.
 */
@TypeConverters(DateConverter::class, StringListConverter::class, JsonMapConverter::class)
@Database(
    entities = [
        SavedSearchTrain::class,
        StationRoom::class,
        TrainNumberClass::class,
        TrainPersonRoom::class,
        CoachSeatRoom::class,
        TrainTicketRoom::class,
    ],
    version = 2,
)
/**
 * Six entities at schema version 2, separate from AppDatabase.
 */
abstract class TrainDatabase : RoomDatabase() {
    /**
     * Room implements these six getters. The version in the annotation must be raised, with a
     * migration, whenever any of the six entities changes its columns.
     */
    abstract fun savedSearchTrainDao(): SavedSearchTrainDao
    abstract fun stationDao(): StationDao
    abstract fun trainNumberClassDao(): TrainNumberClassDao
    abstract fun trainPersonDao(): TrainPersonDao
    abstract fun coachSeatDao(): CoachSeatDao
    abstract fun ticketDao(): TicketDao
}
