/*
 * Supplies an ImageRecord for a binary id, reading ImageStore first and otherwise downloading the
 * bytes with the stored user token as a bearer header. A download is saved locally before it is
 * returned. Every outcome becomes an ApiResult: cached or fetched success, offline, HTTP error,
 * empty body or a caught exception.
 */
package app.binary

import app.api.ApiResult
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.images.ImageRecord
import app.images.ImageSource2
import app.images.ImageStore
import java.util.concurrent.CancellationException

class BinaryRepoRemoteImpl(
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val apiService: BinaryModule.BinaryApi,
    private val credsRepo: PreferenceStore,
    private val repoLocal: ImageStore,
    private val logger: FileCache
) : ImageSource2 {

    /**
     * Checks the local cache first and goes to the network only on a miss. A cancelled download
     * passes the cancellation on.
     */
    override suspend fun getImage(id: Long): ApiResult<ImageRecord> {
        // An exception from the local lookup ends the call with an error, and the network is not
        // tried.
        try {
            repoLocal.getRecord(id)?.let { return ApiResult.Success(it) }
        } catch (e: Exception) {
            return ApiResult.error(e)
        }
        // Connectivity is checked only after a cache miss, so cached records are still served
        // while offline.
        if (!connectivity.isConnected()) return ApiResult.offline()

        try {
            val newUrl = "${config.baseUrl}/api/v2/binaries/$id/download"
            val authHeader = "Bearer ${credsRepo.getUserToken()}"
            val httpResponse = apiService.downloadFile(newUrl, authHeader)

            // A non-success status returns the response through httpError before any body is read.
            if (!httpResponse.raw().isSuccessful) {
                return ApiResult.httpError(httpResponse)
            }
            val responseBody = httpResponse.body() ?: return ApiResult.emptyBody()

            // The whole body is read into memory, and the save happens before success, so a
            // failing save reaches the generic catch and is logged.
            val remoteBinary = ImageRecord(id, responseBody.bytes())
            repoLocal.saveRecord(remoteBinary)
            return ApiResult.Success(remoteBinary)
        } catch (e: CancellationException) {
            // a cancelled download yields no result at all
            throw e
        } catch (e: Exception) {
            logger.logError(e)
            return ApiResult.error(e)
        }
    }
}
