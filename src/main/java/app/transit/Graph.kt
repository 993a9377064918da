/*
 * Stop graph: vertices, adjacency from each stop, and a weight for each directed edge.
 */
package app.transit

data class Graph(
    val vertices: Set<Stop>,
    val edges: Map<Stop, Set<Stop>>,
    val weights: Map<PointEdge, Float>,
)
