/*
 * Checks RepoLoginDataImpl's profile properties: values written through one instance are read back
 * through a second one, and clearProfile() resets them.
 */
package com.garratro.billet.clientv2.data.config

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RepoLoginDataImplTest {

    private fun repo() = RepoLoginDataImpl(ApplicationProvider.getApplicationContext())

    @Test
    fun eachValueIsReadBackUnderTheNameItWasSetUnder() {
        val repo = repo()
        repo.phone = "+966 50 123 4567"
        repo.token = "access-1"
        repo.refreshTokenValue = "refresh-1"
        repo.middleName = "M"
        repo.email = "a@b.c"
        repo.avatarUrl = "https://x/a.png"
        repo.userName = "user"
        repo.address = "street 1"
        repo.city = "Riyadh"
        repo.userId = 42L
        repo.expiry = 3600L
        repo.isVerified = true

        // A second instance reads the same preferences file.
        val again = repo()
        // The phone comes back as digits only, with the plus sign and spaces removed; every other
        // value is read back as written.
        assertEquals("966501234567", again.phone)
        assertEquals("access-1", again.token)
        assertEquals("refresh-1", again.refreshTokenValue)
        assertEquals("M", again.middleName)
        assertEquals("a@b.c", again.email)
        assertEquals("https://x/a.png", again.avatarUrl)
        assertEquals("user", again.userName)
        assertEquals("street 1", again.address)
        assertEquals("Riyadh", again.city)
        assertEquals(42L, again.userId)
        assertEquals(3600L, again.expiry)
        assertTrue(again.isVerified)
        // A write through the first instance is seen through the second immediately, so again does
        // not hold a cached isVerified.
        repo.isVerified = false
        assertFalse(again.isVerified)
    }

    @Test
    fun clearProfileWipesEverything() = runBlocking {
        val repo = repo()
        repo.token = "access-1"
        repo.userId = 7L
        // After clearProfile the token and userId read as null, while phone reads as an empty
        // string rather than null.
        repo.clearProfile()
        assertNull(repo.token)
        assertNull(repo.userId)
        assertEquals("", repo.phone)
    }
}
