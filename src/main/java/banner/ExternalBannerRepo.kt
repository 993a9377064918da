/*
 * Supplies the catalog with at most one externally hosted banner, answering from the city cache
 * whenever it already holds banners. On a cache miss, fetchItems takes a URL and key from the
 * config, requests the text, parses it with Gson into BannerData and converts that into an
 * ExternalBanner for the user's language and the configured city. The resulting list is saved to
 * the cache before it is returned. BannerData picks localized strings, strips data-URI prefixes
 * and decodes the Base64 image and icon into scaled bitmaps.
 */
package banner

import android.util.Base64
import app.api.ApiResult
import app.api.CityCache
import app.api.FileCache
import app.api.SupportApi
import app.auth.AppConfig
import app.auth.SettingsStore
import app.format.FormatUtils
import catalog.CatalogItem
import catalog.CatalogSource
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExternalBannerRepo(
    private val config: AppConfig,
    private val settings: SettingsStore,
    private val service: SupportApi,
    private val cache: CityCache,
    private val logger: FileCache,
) : CatalogSource {

    /**
     * Returns null only when the service call itself yields null. Missing credentials, an error
     * result or unparseable JSON give an empty list instead, and none of these paths write to the
     * cache.
     */
    override suspend fun fetchItems(): List<CatalogItem>? {
        cache.getBanners()?.let {
            return it
        }

        val credentials = config.bannerCredentials()
            ?: return listOf()

        val url = credentials.first
        val key = credentials.second

        val json = service.getExternalText(url, mapOf("X-API-Key" to key)) ?: return null

        if (json is ApiResult.Error) {
            logger.removeFile("Error getting external banner: ${json.code} ${json.message} ")
            return listOf()
        }
        json as ApiResult.Success

        val data: BannerData = try {
            Gson().fromJson(json.data, BannerData::class.java)
        } catch (ex: Exception) {
            logger.logError(ex)
            return listOf()
        }

        // The city comes from the config rather than the parsed city field. A failed conversion
        // yields an empty list, which is still saved to the cache.
        val ext = data.toExternalBanner(settings.languageCode(), config.cityId())
        val result = ext?.let { listOf(it) } ?: listOf()

        cache.saveBanners(result)

        return result
    }

    data class BannerData(
        @SerializedName("id") @Expose
        val id: String?,

        @SerializedName("city") @Expose
        val city: String?,

        @SerializedName("title") @Expose
        val title: Map<String, String>?,

        @SerializedName("link") @Expose
        val link: Map<String, String>?,

        @SerializedName("imageBase64") @Expose
        val imageBase64: Map<String, String>?,

        @SerializedName("icon") @Expose
        val icon: Map<String, String>?
    ) {
        // Each localized value is taken for the given language, falling back to "en"; blank values count as missing.
        fun toExternalBanner(languageCode: String, cityId: Long): ExternalBanner? {
            // Inside ifBlank, return@let null leaves the whole let with null, so a blank value in
            // the user's language falls through the elvis to the English entry.
            val imageLiteral = imageBase64?.get(languageCode)?.let {
                return@let it.ifBlank {
                    return@let null
                }
            } ?: imageBase64?.get("en")?.let {
                return@let it.ifBlank {
                    return@let null
                }
            }

            // If neither language has an image, conversion stops here with null, before the icon,
            // id or title are looked at.
            val image = stripBase64Prefix(imageLiteral) ?: return null

            val iconLiteral = icon?.get(languageCode)?.let {
                return@let it.ifBlank {
                    return@let null
                }
            } ?: icon?.get("en")?.let {
                return@let it.ifBlank {
                    return@let null
                }
            }

            val icon = stripBase64Prefix(iconLiteral) ?: return null

            // Base64.decode throws IllegalArgumentException on malformed input; that or any
            // exception from bitmap scaling drops the whole banner instead of showing it without
            // pictures.
            val (imageBitmap, iconBitmap) = try {
                val imageBinary = Base64.decode(image, Base64.NO_WRAP)
                val imageBitmap = FormatUtils.decodeScaledBitmap(imageBinary, 1536)

                val iconBinary = Base64.decode(icon, Base64.NO_WRAP)
                val iconBitmap = FormatUtils.decodeScaledBitmap(iconBinary, 512)

                imageBitmap to iconBitmap
            } catch (ex: Exception) {
                return null
            }

            // A non-numeric id, or a title or link that is missing or blank in both languages,
            // makes the function return null through the elvis returns inside these constructor
            // arguments.
            return ExternalBanner(
                id = id?.toLongOrNull() ?: return null,
                cityId = cityId,
                title = title?.get(languageCode)?.let {
                    return@let it.ifBlank {
                        return@let null
                    }
                } ?: title?.get("en")?.let {
                    return@let it.ifBlank {
                        return@let null
                    }
                } ?: return null,
                image = imageBitmap,
                icon = iconBitmap,
                link = link?.get(languageCode)?.let {
                    return@let it.ifBlank {
                        return@let null
                    }
                } ?: link?.get("en")?.let {
                    return@let it.ifBlank {
                        return@let null
                    }
                } ?: return null
            )
        }

        // Removes data-URI style prefixes so that only the Base64 payload remains.
        fun stripBase64Prefix(str: String?): String? {
            if (str == null) return null
            var result: String = str
            val knownPrefixes = listOf(
                "data:image/jpeg;base64,",
                "data:image/jpg;base64,",
                "data:image/png;base64,",
                "data:image/jpeg,",
                "data:image/jpg;",
                "data:image/png;",
                "base64,"
            )
            // Prefixes are tried in list order against the shrinking string, so more than one can
            // be removed in turn. For example, "data:image/png;base64,ABC" loses the third entry
            // and becomes "ABC", while "data:image/png;ABC" loses only the sixth. A string with no
            // known prefix is returned unchanged.
            knownPrefixes.forEach { prefix ->
                if (result.startsWith(prefix)) {
                    result = result.substring(prefix.length)
                }
            }
            return result
        }
    }
}
