/*
 * Holds an ordered list of route legs with a total weight, and builds new paths by merging two
 * adjacent legs or dropping one. Each operation builds a fresh list and recomputes the total with
 * RouteContainer.computeTotalCost, leaving the receiver's list untouched. toPlan turns each leg
 * into a step of a RoutePlan.
 */
package app.transit

import app.auth.AppConfig

data class EdgePath(val edges: MutableList<RouteLeg2> , val weight : Float){
    fun toPlan(config: AppConfig) = RoutePlan(edges.map { it.toStep() }, weight,config)

    // Replaces the edges at index and index + 1 with one edge from the first's start to the second's end
    fun mergeEdgesAt(index : Int, newIsWalk : Boolean, weightWalkHundredMeters: Float, weightTransfer: Float) : EdgePath {
        val beforeIt = edges.slice(0..<index).toMutableList()
        // A walking merge is weighted by straight-line distance. For example, a distance of 250
        // with weightWalkHundredMeters 2 and weightTransfer 5 gives 250 / 100 * 2 + 5 = 10.
        // Otherwise the two legs' weights are summed.
        val newWeight = if (newIsWalk)
            RouteContainer.distance(edges[index].start.latLng, edges[index+1].end.latLng)
                .let { (it / 100 * weightWalkHundredMeters) + weightTransfer }
        else (edges[index].weight + edges[index+1].weight)
        val newEdge = RouteLeg2(
            edges[index].start, edges[index + 1].end,
            if (newIsWalk)
                RouteContainer.distance(edges[index].start.latLng, edges[index+1].end.latLng)
            else (edges[index].distance + edges[index+1].distance),
            newIsWalk,
            newWeight
        )
        // The legs before index, then the merged leg, then the legs after index + 1, so the path
        // gets one leg shorter.
        val mergedEdges = (beforeIt + newEdge + edges.slice(index+2..edges.lastIndex)).toMutableList()
        return EdgePath(
            mergedEdges,
            RouteContainer.computeTotalCost(mergedEdges))
    }

    fun removeEdgeAt(index : Int) : EdgePath {
        // An out-of-range index returns this same instance unchanged.
        if (index < 0 || index > edges.lastIndex) return this
        val mut = edges.toMutableList()
        mut.removeAt(index)
        return EdgePath(mut, RouteContainer.computeTotalCost(mut))
    }

    /**
     * Legs are compared pairwise in order, and weight plays no part in equality.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is EdgePath) return false
        if (other.edges.size != edges.size) return false
        edges.forEachIndexed { i, it -> if (other.edges[i] != it) return false }
        return true
    }

    override fun hashCode(): Int {
        return edges.first().end.internalId.hashCode()
    }
}
