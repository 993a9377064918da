/*
 * Maps one server route and its stops from JSON and turns them into Room rows. isAvailableFor
 * filters routes by the active flag and by merchant overlap. toRoute checks points, stops, the
 * hide flag and the id, and either logs why the route is dropped and returns null or builds a
 * MapRouteRoom. toRoutePoints converts the stops separately, keyed by the same numeric id.
 */
package app.maproute

import android.graphics.Color
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.api.FileCache
import app.bitmap.FieldDto

data class MapRouteDto(
    @Expose @SerializedName(value = "id") val id: String?,
    @Expose @SerializedName(value = "shortName") val shortName: String?,
    @Expose @SerializedName(value = "name") val name: String?,
    @Expose @SerializedName(value = "type") val type: String?,
    @Expose @SerializedName(value = "description") val description: String?,
    @Expose @SerializedName(value = "active") val active: Boolean?,
    @Expose @SerializedName(value = "serviceStps") val serviceStps: List<MapRoutePointDto>?,
    @Expose @SerializedName(value = "localizationMap") val localizationMap: Map<String, String>?,
    @Expose @SerializedName(value = "params") val params: Map<String, String>?,
    @Expose @SerializedName(value = "fields") val fields: List<FieldDto?>?,
    @Expose @SerializedName(value = "merchantIds") val merchantIdsRaw: List<String>?
) {

    /**
     * A null merchantIds skips merchant filtering, but an empty list returns false. Raw ids
     * ["5","abc","-1"] reduce to [5], so merchantIds [5,7] passes.
     */
    fun isAvailableFor(merchantIds: List<Long>?): Boolean {
        // Разбираем merchantIds в список Long
        val routeMerchantIds = merchantIdsRaw?.mapNotNull { it.toLongOrNull() }?.filter { it > 0 } ?: emptyList()
        // A null active flag counts as inactive.
        if (active != true) return false
        if (merchantIds != null && !merchantIds.any { it in routeMerchantIds }) {
            return false
        }
        return true
    }
    fun toRoute(colorHolder: RouteColorPicker, cityId: Long, logger: FileCache): MapRouteRoom? {
        val hasPoints = serviceStps?.isNotEmpty() ?: false
        // Elvis binds tighter than >=, so a null list gives size 0 and fails.
        val hasAtLeastTwoPoints = serviceStps?.size ?: 0 >= 2
        // At least one point must carry a non-null serviceTripPoint.
        val hasStopPoints =
            serviceStps?.mapNotNull { it.serviceTripPoint }?.isNotEmpty() == true
        // Case and surrounding spaces are ignored, so " TRUE " hides the route.
        val hideForMobile = params?.get("hideForMobile")?.lowercase()?.trim() == "true"
        val routeId = id?.toLongOrNull()
        val noId = routeId == null

        if (!hasPoints || !hasAtLeastTwoPoints || !hasStopPoints || hideForMobile || noId) {
            // routeId prints as null when the id is missing or non-numeric.
            logger.removeFile("Drop route id:${routeId}: noPoints:${!hasPoints || !hasAtLeastTwoPoints}, noStops:${!hasStopPoints}, hide:$hideForMobile, noId:${noId}")
            return null
        } else {
            // A missing category field or a non-numeric field id gives 0, and the category name is
            // then empty.
            val categoryId: Long = findRouteCategoryField()?.id?.toLongOrNull() ?: 0L
            val categoryName = if (categoryId != 0L) findRouteCategoryField()?.name
                ?: findRouteCategoryField()?.shortName
                ?: "" else ""


            return MapRouteRoom(
                serverId = id!!.toLong(),
                name = name ?: "",
                type = type,
                shortName = shortName ?: "",
                localizations = localizationMap ?: mapOf(),
                color = parseColor() ?: colorHolder.colorFor(name),
                cityId = cityId,
                categoryLocalizations = findRouteCategoryField()?.localizationMap,
                categoryName = categoryName,
                categoryId = categoryId
            )
        }

    }

    fun findRouteCategoryField(): FieldDto? {
        // Returns the first match, and null entries in the list are skipped.
        return fields?.find { it?.key == "route_category" }
    }

    fun parseColor(): Int? = params?.get("color")?.let {
        // Color.parseColor throws on an unknown format, which is mapped to null so the fallback
        // color is used.
        try {
            Color.parseColor(it)
        } catch (e: Exception) {
            null
        }
    }

    fun toRoutePoints(cityId: Long): List<MapRoutePointRoom> {
        // Only the id is checked here, not the point or stop rules in toRoute. Stops whose toRoute
        // returns null are dropped.
        val routeId = id?.toLongOrNull() ?: return emptyList()
        return serviceStps?.mapNotNull { it.toRoute(routeId, cityId) } ?: emptyList()
    }
}
