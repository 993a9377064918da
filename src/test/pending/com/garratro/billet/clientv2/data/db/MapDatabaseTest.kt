package com.garratro.billet.clientv2.data.db

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.maproute.MapRoutePointRoom
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The map database, built the way AppProviders builds it, stores and reads back route points
 * through its converters (schedules, keywords, localizations).
 */
@RunWith(RobolectricTestRunner::class)
class MapDatabaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun mapDatabaseStoresAndReadsRoutePoints() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, MapDatabase::class.java).build()
        try {
            val dao = db.routePointDao()
            val point = MapRoutePointRoom(
                serverId = 11, routeServerId = 2, cityId = 4, lat = 24.7, lng = 46.7, seqno = 3,
                scheduleMon = intArrayOf(480, 540), stopServerId = 9, stopName = "Stop",
                stopLocalizations = mapOf("en" to "Stop"), stopKeywords = listOf("stop"),
            )
            dao.insertAll(listOf(point, point.copy(serverId = 12, cityId = 5)))
            val read = dao.getByCityId(4).single()
            assertEquals(11L, read.serverId)
            assertArrayEquals(intArrayOf(480, 540), read.scheduleMon)
            assertEquals(listOf("stop"), read.stopKeywords)
            assertEquals(mapOf("en" to "Stop"), read.stopLocalizations)
            dao.deleteByCityId(4)
            assertTrue(dao.getByCityId(4).isEmpty())
            assertEquals(1, dao.getByCityId(5).size)
        } finally {
            db.close()
        }
    }
}
