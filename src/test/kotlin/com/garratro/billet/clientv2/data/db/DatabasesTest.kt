/*
 * Builds AppDatabase and TrainDatabase with Room under Robolectric and round-trips rows through
 * one DAO each. The rows are binary chunks keyed by server id, class-profile prices filtered by
 * two string keys, and train persons replaced, found and deleted by id. Each database is closed in
 * finally, and the file-backed one is also deleted so a rerun starts empty.
 */
package com.garratro.billet.clientv2.data.db

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.binary.BinaryEntity
import app.data.entity.ClassProfilePriceEntity
import app.intercity.order.ClassProfilePrice
import app.intercity.data.TrainPersonRoom
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each database is built the way AppProviders builds it (Room finds the hand-written *_Impl by
 * name), creates its schema, and stores and reads back rows through one of its DAOs.
 */
@RunWith(RobolectricTestRunner::class)
class DatabasesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun appDatabaseStoresAndReadsBinaryChunks() {
        // allowMainThreadQueries lets these blocking DAO calls run on the test thread without
        // Room's main-thread check rejecting them.
        val db = Room.databaseBuilder(context, AppDatabase::class.java, "app_database_test")
            .allowMainThreadQueries().build()
        try {
            assertTrue(db is AppDatabase_Impl)
            val dao = db.binaryDao()
            // Both rows are inserted with 0 as first argument, and the rows read back are expected
            // to have dbId above zero. Results are sorted by chunkNumber before checking, so the
            // query's row order does not matter.
            dao.insertAll(listOf(BinaryEntity(0, 7L, 0, byteArrayOf(1, 2)), BinaryEntity(0, 7L, 1, byteArrayOf(3))))
            val chunks = dao.getByServerId(7L).sortedBy { it.chunkNumber }
            assertEquals(listOf(0, 1), chunks.map { it.chunkNumber })
            assertArrayEquals(byteArrayOf(1, 2), chunks[0].bytes)
            assertTrue(chunks.all { it.dbId > 0 })
            dao.deleteByServerId(7L)
            assertTrue(dao.getByServerId(7L).isEmpty())
        } finally {
            db.close()
            context.deleteDatabase("app_database_test")
        }
    }

    @Test
    fun appDatabaseKeepsEveryClassProfilePrice() {
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        try {
            val dao = db.classProfilePriceDao()
            val prices = listOf(ClassProfilePrice(1, 2, 3, 500, "SAR"), ClassProfilePrice(1, 4, 3, 900, "SAR"))
            dao.insertAll(prices.map { ClassProfilePriceEntity(it) })
            // getPrices takes its two keys as strings: ("2", "3") matches only the first price and
            // ("4", "3") only the second, so neither row replaced the other although both share 1
            // and 3.
            assertEquals(listOf(prices[0]), dao.getPrices("2", "3").map { it.toItem() })
            assertEquals(listOf(prices[1]), dao.getPrices("4", "3").map { it.toItem() })
        } finally {
            db.close()
        }
    }

    @Test
    fun trainDatabaseStoresAndReadsPersons() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, TrainDatabase::class.java).build()
        try {
            val dao = db.trainPersonDao()
            val person = TrainPersonRoom(
                id = 5, firstName = "A", patronymicName = null, lastName = "B", gender = 1,
                address = null, email = "a@b.c", phone = null, nationalityId = 3,
                isMainDocPassport = true, mainDocNumberNew = "N1", profileIdNew = null,
                profileDocNumberNew = null,
            )
            // After replaceAll with one person, findById(5) is expected to return a list holding
            // an equal person.
            dao.replaceAll(listOf(person))
            assertEquals(listOf(person), dao.findById(5))
            dao.deleteById(5)
            assertTrue(dao.getAll().isEmpty())
        } finally {
            db.close()
        }
    }
}
