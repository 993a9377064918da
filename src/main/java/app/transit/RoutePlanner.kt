/*
 * Builds a weighted, directed graph over transit stops and answers route queries on it. Each stop
 * links to the next stop on its own route as a ride edge, and to every other stop within walking
 * distance as a walk edge. findRoute runs dijkstraStops to get the cheapest chain of stops.
 * findPath turns each pair of consecutive stops into a leg with its stored distance, cost and
 * mode. optimizePath then merges adjacent legs and trims tiny end walks before the configuration
 * turns the result into a plan. All edge data sits in maps that init fills once.
 */
package app.transit

import app.auth.AppConfig
import java.util.PriorityQueue

class RoutePlanner(
    container: RouteContainer,
    maxWalkDistanceMeters: Float,
    weightRideOneStop: Float,
    private val weightWalkHundredMeters: Float,
    private val weightTransfer: Float,
    private val config: AppConfig
) {

    private val stops: Set<Stop> = container.getStopPoints().toSet()
    private val adjacency = mutableMapOf<Stop, MutableSet<Stop>>()
    /**
     * These edge maps share PointEdge(from, to) keys and are always written together, so an edge
     * present in one map is present in all of them. Edges are directed.
     */
    private val edgeCosts = mutableMapOf<PointEdge, Float>()
    private val edgeIsRide = mutableMapOf<PointEdge, Boolean>()
    private val edgeDistances = mutableMapOf<PointEdge, Float>()

    init {
        // 1. địa phận xe bus
        for (stop in stops) {
            val next = stop.route.getNextStop(stop)
            if (next != null) {
                adjacency.getOrPut(stop) { mutableSetOf() }.add(next)
                // A ride edge costs a flat weightRideOneStop whatever its length, and only points
                // forward along the route.
                edgeCosts[PointEdge(stop, next)] = weightRideOneStop
                edgeIsRide[PointEdge(stop, next)] = true
                edgeDistances[PointEdge(stop, next)] = stop.distanceUntil(next)
            }
        }

        // 2. địa phận đi bộ
        for (u in stops) {
            for (v in stops) {
                if (u == v) continue
                val dist = RouteContainer.distanceMeters(u.latLng, v.latLng)
                if (dist <= maxWalkDistanceMeters) {
                    // Every walk pays the transfer penalty on top of its distance cost. For
                    // example, 300 m with weights 2 and 5 costs 3 × 2 + 5 = 11.
                    val walkCost = (dist / 100f) * weightWalkHundredMeters + weightTransfer
                    val existing = edgeCosts[PointEdge(u, v)]
                    // A walk replaces an existing ride edge between the same stops only when it is
                    // strictly cheaper, and then it flips that edge to walking.
                    if (existing == null || walkCost < existing) {
                        adjacency.getOrPut(u) { mutableSetOf() }.add(v)
                        edgeCosts[PointEdge(u, v)] = walkCost
                        edgeIsRide[PointEdge(u, v)] = false
                        edgeDistances[PointEdge(u, v)] = dist
                    }
                }
            }
        }
    }

    private val graph = Graph(stops, adjacency, edgeCosts)

    fun findPath(from: Stop, to: Stop): EdgePath? {
        val stopChain = dijkstraStops(from, to)
        // An empty chain means the end cannot be reached. When from == to, the chain holds a
        // single stop, which gives no legs and a total weight of 0.
        if (stopChain.isEmpty()) return null

        val legs = ArrayList<RouteLeg2>()
        for (i in 1 until stopChain.size) {
            val a = stopChain[i - 1]
            val b = stopChain[i]

            val isRide = edgeIsRide[PointEdge(a, b)] == true
            // The 1f fallbacks apply only if an edge has no map entry, and init never leaves an
            // adjacency edge without one.
            val distance = edgeDistances[PointEdge(a, b)] ?: 1f
            val weight = edgeCosts[PointEdge(a, b)] ?: 1f

            legs.add(
                RouteLeg2(
                    start = a,
                    end = b,
                    distance = distance,
                    isWalk = !isRide,
                    weight = weight
                )
            )
        }

        var totalWeight = 0f
        for (leg in legs) {
            totalWeight += leg.weight
        }
        return EdgePath(legs, totalWeight)
    }

    fun findRoute(from: Stop, to: Stop): RoutePlan? {
        val edgePath = findPath(from, to) ?: return null
        val optimized = edgePath.optimizePath(weightWalkHundredMeters, weightTransfer)
        return optimized.toPlan(config)
    }

    // --- Các hàm hỗ trợ tối ưu và tìm đường đi dùng EdgePath, RouteLeg2 ---

    private fun EdgePath.optimizePath(
        weightWalkHundredMeters: Float,
        weightTransfer: Float,
    ): EdgePath {
        var current = this
        var changed = true
        // Each pass changes at most one spot. The loop stops once a pass leaves the edge count
        // unchanged.
        while (changed) {
            val beforeSize = current.edges.size
            current = current.mergeSegmentsOnce(weightWalkHundredMeters, weightTransfer)
            changed = current.edges.size != beforeSize
        }
        return current
    }

    private fun EdgePath.mergeSegmentsOnce(
        weightWalkHundredMeters: Float,
        weightTransfer: Float,
    ): EdgePath {
        if (edges.isEmpty()) return this

        for (i in 0 until edges.lastIndex) {
            val first = edges[i]
            val second = edges[i + 1]
            // Only the first matching adjacent pair is merged in each pass. The boolean tells
            // mergeEdgesAt whether that pair is walking.
            if (!first.isWalk && !second.isWalk && first.end == second.start) {
                return mergeEdgesAt(i, false, weightWalkHundredMeters, weightTransfer)
            }
            if (first.isWalk && second.isWalk && first.end == second.start) {
                return mergeEdgesAt(i, true, weightWalkHundredMeters, weightTransfer)
            }
        }

        val firstEdge = edges.first()
        // End walks shorter than 1 m are dropped, one per pass, only after no adjacent pair is
        // left to merge.
        if (firstEdge.isWalk && firstEdge.distance < 1f) {
            return removeEdgeAt(0)
        }

        val lastEdge = edges.last()
        if (lastEdge.isWalk && lastEdge.distance < 1f) {
            return removeEdgeAt(edges.lastIndex)
        }

        return this
    }

    fun dijkstraStops(start: Stop, end: Stop): List<Stop> {
        if (start == end) return listOf(start)

        // Adjacency is rebuilt into per-stop edge lists on every call. A stop with no neighbors
        // gets an empty list.
        val graph = buildMap<Stop, List<DijkstraEdge>> {
            for (u in stops) {
                val neighbors = adjacency[u]
                val list = mutableListOf<DijkstraEdge>()
                if (neighbors != null) {
                    for (v in neighbors) {
                        val cost = edgeCosts[PointEdge(u, v)]
                        if (cost != null) {
                            list.add(
                                DijkstraEdge(
                                    to = v,
                                    weight = cost
                                )
                            )
                        }
                    }
                }
                put(u, list)
            }
        }

        // withDefault only affects getValue, so the lookups below fall back to Float.MAX_VALUE
        // through the elvis operator instead.
        val dist = mutableMapOf<Stop, Float>().withDefault { Float.MAX_VALUE }
        val prev = mutableMapOf<Stop, Stop?>()
        val pq = PriorityQueue(compareBy<Pair<Stop, Float>> { it.second })

        dist[start] = 0f
        prev[start] = null
        pq.add(start to 0f)

        while (pq.isNotEmpty()) {
            val (u, du) = pq.poll() ?: break
            // Queue entries are not removed when a shorter distance is found, so stale entries are
            // skipped here.
            if (du > (dist[u] ?: Float.MAX_VALUE)) continue
            // The end's distance is final once it is polled, provided no edge weight is negative.
            if (u == end) break

            for (edge in graph[u].orEmpty()) {
                val v = edge.to
                val newDist = du + edge.weight
                if (newDist < (dist[v] ?: Float.MAX_VALUE)) {
                    dist[v] = newDist
                    prev[v] = u
                    pq.add(v to newDist)
                }
            }
        }

        // prev gains a key only when a stop is reached, so a missing end means there is no path.
        if (!prev.containsKey(end)) return emptyList()

        val result = mutableListOf<Stop>()
        var cur: Stop? = end
        // Walks back through prev until reaching start, whose predecessor is null. For example,
        // A→B→C collects C, B, A and then reverses the list.
        while (cur != null) {
            result.add(cur)
            cur = prev[cur]
        }
        return result.reversed()
    }

    /**
     * Holds one outgoing edge in dijkstraStops' local graph: the target stop and its cost.
     */
    private data class DijkstraEdge(
        val to: Stop,
        val weight: Float
    )

    companion object {
        /** Path weights: one stop of riding, a hundred meters of walking, one transfer. */
        const val WEIGHT_RIDE_ONE_STOP = 1f
        const val WEIGHT_WALK_HUNDRED_METERS = 2f
        const val WEIGHT_TRANSFER = 5f
    }
}
