package app.binary

import app.api.ApiResult
import app.api.InternetInterface
import app.api.LoggingInterface
import java.util.concurrent.CancellationException

class BinaryRepoRemoteImpl(
    private val connectivity: InternetInterface,
    private val config: ConfigurationInterface,
    private val apiService: BinaryModule.BinaryApi,
    private val credsRepo: PreferenceInterface,
    private val repoLocal: BinaryRepoLocalInterface,
    private val logger: LoggingInterface
) : BinaryRepoSelectInterface {

    /**
     * Checks the local cache first and goes to the network only on a miss. A null return means the
     * download was cancelled.
     */
    override suspend fun getBinaryItem(id: Long): ApiResult<ImageBinaryOld>? {
        try {
            // A failure reading the cache returns an error and does not fall back to downloading.
            repoLocal.getBinarySync(id)?.let { return ApiResult.Success(it) }
        } catch (e: Exception) {
            return ApiResult.error(e)
        }
        // The connectivity check comes after the cache lookup, so cached binaries still load
        // offline.
        if (!connectivity.isConnected()) return ApiResult.offline()

        try {
            val newUrl = "${config.getApiBaseUrl()}/api/v2/binaries/$id/download"
            val authHeader = "Bearer ${credsRepo.getUserToken()}"
            val httpResponse = apiService.downloadFile(newUrl, authHeader)

            if (!httpResponse.raw().isSuccessful) {
                return ApiResult.httpError(httpResponse)
            }
            val responseBody = httpResponse.body() ?: return ApiResult.emptyBody()

            // bytes() reads the whole body into memory at once.
            val remoteBinary = ImageBinaryOld(id, responseBody.bytes())
            // The download is cached before it is returned, so the next call is served locally. If
            // saving throws, the result is an error even though the download succeeded.
            repoLocal.saveBinary(remoteBinary)
            return ApiResult.Success(remoteBinary)
        } catch (e: CancellationException) {
            // a cancelled download yields no result at all
            return null
        } catch (e: Exception) {
            logger.logError(e)
            return ApiResult.error(e)
        }
    }
}
