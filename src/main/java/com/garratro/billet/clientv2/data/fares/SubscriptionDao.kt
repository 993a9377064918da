/*
 * Declares the Room queries for the purchased_subscription table: read all rows, one row by id,
 * rows by tag id, a bulk insert and a full delete.
 */
package com.garratro.billet.clientv2.data.fares

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SubscriptionDao {
    
    @Query("SELECT * FROM purchased_subscription")
    suspend fun getAll(): List<PurchasedSubscriptionRoom>
    
    @Query("SELECT * FROM purchased_subscription WHERE id = :id")
    suspend fun getById(id: Long): PurchasedSubscriptionRoom?
    
    @Query("SELECT * FROM purchased_subscription WHERE tagId = :tagId")
    suspend fun getByTagId(tagId: Long): List<PurchasedSubscriptionRoom>
    
    /**
     * On a key conflict the incoming row replaces the stored one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<PurchasedSubscriptionRoom>)
    
    @Query("DELETE FROM purchased_subscription")
    suspend fun deleteAll()
}
