/*
 * Gson-mapped data classes for a server route response, nested as paths, then legs, then
 * instructions and stations. Every field is private and nullable, so a missing JSON key becomes
 * null and is read back through the getters unchanged. PathDto.asMapPath turns a path into a
 * RoutePlan by converting each leg with toDirectionsLeg and keeping only the legs that resolve.
 * Leg geometry comes from joining each instruction's parsed points in order.
 */
package app.maproute

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.auth.AppConfig
import app.transit.RouteContainer
import app.transit.RouteLeg3
import app.transit.RoutePlan
import app.transit2.GeocoderApi
import com.google.android.gms.maps.model.LatLng

data class ResponseServerPathDto(
    @Expose @SerializedName("paths") private val paths: List<PathDto>?
) {
    /**
     * A missing "paths" key gives null here, not an empty list, so callers must handle both cases.
     */
    fun getPathsList(): List<PathDto>? = paths

    /**
     * Distance and cost stay as raw strings; routeWeigh is the only value this class parses
     * itself, in asMapPath.
     */
    data class PathDto(
        @Expose @SerializedName("distance") private val distance: String?,
        @Expose @SerializedName("legs") private val legs: List<LegDto>?,
        @Expose @SerializedName("routeWeigh") private val routeWeigh: String?,
        @Expose @SerializedName("points") private val points: List<List<String>>?,
        @Expose @SerializedName("cost") private val cost: String?
    ) {
        fun getDistanceValue(): String? = distance
        fun getLegList(): List<LegDto>? = legs
        fun getPointList(): List<List<String>>? = points
        fun getRouteWeighText(): String? = routeWeigh
        val costText: String? get() = cost

        // Returns null when there are no legs or none of them could be resolved.
        suspend fun asMapPath(
            container: RouteContainer,
            repoAddress: GeocoderApi,
            addressFallback: String,
            config: AppConfig,
        ): RoutePlan? {
            // A null legs list returns null at once. An empty list skips the loop and returns null
            // at the isEmpty check below.
            val source = legs ?: return null
            val mapLegs = mutableListOf<RouteLeg3>()
            for (legDto in source) {
                // Legs are converted in response order, so the kept legs keep their relative
                // order.
                val mapLeg = legDto.toDirectionsLeg(
                    container = container,
                    repoAddress = repoAddress,
                    addressFallback = addressFallback,
                    config = config,
                )
                // Unresolved legs are dropped without notice, so three legs with one returning
                // null give a plan with two steps.
                if (mapLeg != null) mapLegs.add(mapLeg)
            }
            if (mapLegs.isEmpty()) return null
            return RoutePlan(
                stepsInitial = mapLegs,
                weight = routeWeigh?.toFloatOrNull() ?: 0f,
                config = config
            )
        }
    }

    data class LegDto(
        @Expose @SerializedName("type") private val type: String?,
        @Expose @SerializedName("cost") private val cost: String?,
        @Expose @SerializedName("travelTime") private val travelTime: String?,
        @Expose @SerializedName("instructions") private val instructions: List<InstructionDto>?,
        @Expose @SerializedName("distance") private val distance: String?,
        @Expose @SerializedName("route") private val route: RouteLegDto?,
        @Expose @SerializedName("routeShortName") private val routeShortName: String?,
        @Expose @SerializedName("tripId") private val tripId: String?,
        @Expose @SerializedName("stations") private val stations: List<Station>?
    ) {
        fun getTypeText(): String? = type
        val costText: String? get() = cost
        val travelTimeText: String? get() = travelTime
        fun getInstructionList(): List<InstructionDto>? = instructions
        val distanceText: String? get() = distance
        val routeObject: RouteLegDto? get() = route
        fun getRouteShortNameText(): String? = routeShortName
        fun getTripIdText(): String? = tripId
        val stationList: List<Station>? get() = stations
        /**
         * The match ignores case, so "WALK" counts as a walk. A null type, or any other value,
         * makes both isWalk and isVehicle false.
         */
        val isWalk: Boolean get() = type?.lowercase() == "walk"
        val isVehicle: Boolean get() = type?.lowercase() == "vehicle"
        /**
         * Instruction points are added one after another with no removal of duplicates, so a point
         * shared by two instructions appears twice. A null instructions list gives an empty list.
         */
        fun toLatLngs(): List<LatLng> {
            val out = mutableListOf<LatLng>()
            instructions?.forEach { out.addAll(it.toLatLngs()) }
            return out
        }

        data class RouteLegDto(
            @Expose @SerializedName("id") private val id: String?
        ) {
            val idValue: String? get() = id
        }
    }

    data class InstructionDto(
        @Expose @SerializedName("points") private val points: List<List<String>>?,
        @Expose @SerializedName("distance") private val distance: String?,
        @Expose @SerializedName("sign") private val sign: String?
    ) {
        fun getPointList(): List<List<String>>? = points
        val distanceText: String? get() = distance
        fun getSignText(): String? = sign
        /**
         * Point entries that parseLatLng returns null for are skipped, so the result can be
         * shorter than the points list.
         */
        fun toLatLngs(): List<LatLng> = points?.mapNotNull { it.parseLatLng() } ?: emptyList()
    }

    data class Station(
        @Expose @SerializedName("shortName") private val shortName: String?,
        @Expose @SerializedName("name") private val name: String?,
        @Expose @SerializedName("point") private val point: List<String>?,
        @Expose @SerializedName("serviceTripPointId") private val serviceTripPointId: String?,
        @Expose @SerializedName("serviceTripPoint") private val serviceTripPoint: StopDto?
    ) {
        fun getShortNameText(): String? = shortName
        fun getNameText(): String? = name
        fun getPointList(): List<String>? = point
        fun getServiceTripPointIdText(): String? = serviceTripPointId
        val serviceTripPointObj: StopDto? get() = serviceTripPoint

        // Prefers the stop's coordinates and falls back to the raw point.
        fun toLatLng(): LatLng? = serviceTripPoint?.getLatlonDto()?.toLatLng() ?: point.parseLatLng()

        /**
         * When latlonDto is null, or its toLatLng gives null, Station.toLatLng uses the station's
         * own point instead.
         */
        data class StopDto(
            @Expose @SerializedName("id") private val id: String?,
            @Expose @SerializedName("latlon") private val latlonDto: MapLatLonDto?
        ) {
            val idValue: String? get() = id
            fun getLatlonDto(): MapLatLonDto? = latlonDto
        }
    }
}
