/*
 * Supplies the current network time in milliseconds, taken from a Kronos NTP clock and shifted by
 * the default zone's raw offset. The first successful sync stores the offset between the system
 * clock and that time. Later calls derive the time from the system clock without using the
 * network. Before any successful sync, no connection gives a no-connection result, a failed sync
 * gives an error result, and cancellation gives null.
 */
package app.bitmap

import android.content.Context
import app.api.ApiResult
import app.api.FileCache
import app.api.IdProvider
import app.api.NetworkState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.TimeZone
import java.util.concurrent.CancellationException
import javax.inject.Inject
import com.lyft.kronos.AndroidClockFactory
import com.lyft.kronos.SyncListener

class TimeRepoImpl
@Inject
constructor(
    appContext: Context,
    private val connectivity: NetworkState,
    private val fileLogger: FileCache,
) : IdProvider {
    // Each sync event's message is handed to both readFile and removeFile of the file cache.
    private val listener = object : SyncListener {
        override fun onStartSync(host: String) {
            "----- NTP sync start with host: $host".also {
                fileLogger.readFile(it)
                fileLogger.removeFile(it)
            }
        }

        override fun onSuccess(ticksDelta: Long, timeMs: Long) {
            "----- NTP sync success, tick delta: $ticksDelta, timeMs: $timeMs".also {
                fileLogger.readFile(it)
                fileLogger.removeFile(it)
            }
        }

        override fun onError(host: String, throwable: Throwable) {
            "----- NTP error: $throwable".also {
                fileLogger.readFile(it)
                fileLogger.removeFile(it)
            }
        }
    }

    private val ntpClient = AndroidClockFactory.createKronosClock(
        appContext,
        listener,
        listOf(
            "0.ru.pool.ntp.org",
            "1.ru.pool.ntp.org",
            "2.ru.pool.ntp.org",
            "3.ru.pool.ntp.org",
        )
    )

    // Offset of the system clock from the zone-adjusted network time, kept after the first successful sync.
    private var cachedOffset: Long? = null

    override suspend fun fetchId(): ApiResult<Long>? {
        val offset = cachedOffset
        if (offset != null) {
            // For example, a sync at system time 1,000,000 that gives 1,003,000 stores offset
            // -3,000, so at system time 1,005,000 this returns 1,008,000.
            return ApiResult.Success(System.currentTimeMillis() - offset)
        }
        if (!connectivity.isConnected()) {
            return ApiResult.noConnection()
        }
        return try {
            fileLogger.readFile("----- NTP sync begin")
            // The blocking sync runs on the IO dispatcher so the calling thread is not held up.
            val success = withContext(Dispatchers.IO) {
                ntpClient.sync()
            }
            fileLogger.readFile("----- NTP sync end")
            if (!success) {
                throw java.io.IOException("Cannot obtain network time.")
            }
            val now = System.currentTimeMillis()
            val tickDeltaMs = ntpClient.getCurrentTimeMs()
            val diffMs = tickDeltaMs + TimeZone.getDefault().rawOffset
            cachedOffset = now - diffMs
            ApiResult.Success(diffMs)
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            fileLogger.logError(e)
            ApiResult.error(e)
        }
    }
}
