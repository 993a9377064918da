/*
 * Holds one vehicle record read by Gson and converts it to a VehicleTrip on a known route.
 * toRouteMatch runs a chain of checks: the record must be active, its device number must not be
 * ignored, and it needs a parsable record id and route id, both coordinates, and a route found in
 * the supplied map. Any failed check returns null instead of a partial trip. The name and type
 * helpers pick the first non-blank service point identifier, but they try the identifiers in
 * opposite orders.
 */
package app.maproute

import app.auth.AppConfig
import app.transit.TransitLine
import app.transit.VehicleTrip
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TransportRecord(
    @Expose
    @SerializedName(value = "id")
    val recordId: String?,
    @Expose
    @SerializedName(value = "deviceNum")
    val deviceNumber: String?,
    @Expose
    @SerializedName(value = "latlon1")
    val startPoint: MapLatLonDto?,
    @Expose
    @SerializedName(value = "latlon2")
    var endPoint: MapLatLonDto?,
    @Expose
    @SerializedName(value = "workOrder")
    val workOrder: WorkOrder?,
) {

    /**
     * The checks run in code order, and the first failure returns null. latlon1 becomes the
     * current position and latlon2 becomes the previous one.
     */
    fun toRouteMatch(
        routesByServerId: Map<Long, TransitLine>,
        transportTypesLocalized: Map<String, String>,
        config: AppConfig,
    ): VehicleTrip? {
        if (!isActive()) return null

        // Records from devices whose number starts with an ignored prefix are skipped
        val deviceNumberLower = deviceNumber?.lowercase()
        if (
            !deviceNumberLower.isNullOrBlank()
            && config.ignoredDevicePrefixes.any { prefix -> deviceNumberLower.startsWith(prefix) }
        ) {
            return null
        }

        val serviceMapRouteDto = workOrder?.service ?: return null

        // The service id is a string parsed to Long. "42" becomes 42, while "abc" or a missing id
        // drops the record.
        val routeToMatchId = serviceMapRouteDto.id?.toLongOrNull() ?: return null
        val startPoint = startPoint?.toLatLng() ?: return null
        val endLatLon = endPoint?.toLatLng() ?: return null
        val recordId = recordId?.toLongOrNull() ?: return null
        val line = routesByServerId[routeToMatchId] ?: return null
        val transportName = getTransportName() ?: return null
        val transportType = getTransportType() ?: return null
        val servicePoint = workOrder.servicePoint
        return VehicleTrip(
            serverId = recordId,
            route = line,
            displayName = transportName,
            displayNumber = transportType,
            routeServerId = routeToMatchId,
            typeDisplayName = servicePoint?.type?.let { transportTypesLocalized.get(it) ?: it }.orEmpty(),
            typeNameRaw = servicePoint?.type.orEmpty(),
            latLngCurrentInitial = startPoint,
            latLngPrevInitial = endLatLon,
            config = config,
        )
    }

    /**
     * The name is taken from name, then regId, then depId. When there is no service point or all
     * three are blank, "Unknown transport" is used.
     */
    fun getTransportName(): String? = workOrder?.servicePoint?.run {
        name?.takeIf { it.isNotBlank() }
            ?: regId?.takeIf { it.isNotBlank() }
            ?: depId?.takeIf { it.isNotBlank() }
    } ?: "Unknown transport"


    /**
     * The type is taken in the reverse order of getTransportName: depId, then regId, then name.
     */
    fun getTransportType(): String? = workOrder?.servicePoint?.run {
        depId?.takeIf { it.isNotBlank() }
            ?: regId?.takeIf { it.isNotBlank() }
            ?: name?.takeIf { it.isNotBlank() }
    } ?: "Unknown transport"

    /**
     * The active flag arrives as a string. String.toBoolean gives true only for "true" in any
     * letter case, so any other value, a null, or a missing service point counts as inactive.
     */
    fun isActive(): Boolean = this.workOrder
        ?.servicePoint
        ?.active
        ?.toBoolean()
        ?: false

    data class WorkOrder(
        @Expose
        @SerializedName(value = "servicePoint")
        val servicePoint: ServicePoint?,
        @Expose
        @SerializedName(value = "service")
        val service: MapRouteDto?,
    ) {
        data class ServicePoint(
            @Expose
            @SerializedName(value = "regId")
            val regId: String?,
            @Expose
            @SerializedName(value = "depId")
            val depId: String?,
            @Expose
            @SerializedName(value = "name")
            val name: String?,
            @Expose
            @SerializedName(value = "type")
            val type: String?,
            @Expose
            @SerializedName(value = "active")
            val active: String?,
        )
    }
}
