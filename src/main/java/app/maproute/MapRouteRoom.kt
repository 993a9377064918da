/*
 * Stores one transit route as a Room row, keyed by serverId and indexed by cityId, and rebuilds a
 * TransitLine from that row plus its stop rows. toRoute gives ids from one shared counter to the
 * stops first and then to the resampled segments, and returns the line with the counter value that
 * resample produces. Equality and hashing look only at serverId.
 */
package app.maproute

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.auth.AppConfig
import app.transit.RouteContainer
import app.transit.TransitLine
import com.garratro.billet.clientv2.domain.helpers.PairNN

@Entity(
    tableName = MapRouteRoom.TABLE_NAME,
    indices = [
        Index("cityId"),
    ],
)
data class MapRouteRoom(
    @PrimaryKey
    var serverId: Long = 0,
    var name: String = "",
    var type: String? = null,
    var shortName: String = "",
    var localizations: Map<String, String>? = null,
    var color: Int = 0,
    var cityId: Long = 0,
    var categoryLocalizations: Map<String, String>? = null,
    var categoryName: String = "",
    var categoryId: Long = 0,
) {
    /**
     * The counter starts at startIndexPoints and goes up by one for each point. For example, a
     * start of 10 with three points gives the stops ids 10, 11 and 12, and resample is then seeded
     * with 13. The returned Int is whatever resample returns from that seed.
     */
    fun toRoute(
        container: RouteContainer,
        points: List<MapRoutePointRoom>,
        startIndexPoints: Int,
        languageCode: String,
        config: AppConfig,
        routeColor: Int = 0,
    ): PairNN<TransitLine, Int> {
        val localizationsMapNN = localizations ?: emptyMap()
        val transitLine = TransitLine(
            serverId = serverId,
            shortName = shortName,
            displayName = localizationsMapNN.get(languageCode) ?: localizationsMapNN["en"] ?: shortName,
            type = type,
            color = this.color,
            container = container,
            searchTerms = buildList {
                addAll(localizationsMapNN.values
                    .mapNotNull { value -> value.takeIf { it.isNotBlank() } })
                shortName
                    .takeIf { it.isNotBlank() }
                    ?.also { add(it) }
                name
                    .takeIf { it.isNotBlank() }
                    ?.also { add(it) }
            }.map { it.lowercase() },
            config = config,
            categoryId = categoryId,
            category = if (categoryId == 0L) "" else categoryName,
        )
        var index = startIndexPoints

        // The index++ inside map depends on map visiting points in list order, so stop ids follow
        // the order of the points.
        val stops = points.map { next ->
            next
                .toRouteModel(
                    internalId = index++,
                    route = transitLine,
                    languageCode = languageCode,
                )
        }

        val startIndexSegments = transitLine.resample(
            stops,
            idSeed = index,
            normalizeDistanceMeters = 50f,
        )
        return PairNN(transitLine, startIndexSegments)
    }

    /**
     * Two rows with the same serverId count as equal in sets and maps even when every other field
     * differs.
     */
    override fun equals(other: Any?): Boolean = other is MapRouteRoom && other.serverId == this.serverId

    override fun hashCode(): Int = this.serverId.hashCode()

    companion object {
        const val TABLE_NAME = "map_route"
    }
}
