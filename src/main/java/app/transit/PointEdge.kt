/*
 * A directed pair of stops, used as the key of Graph weights.
 */
package app.transit

data class PointEdge(val from: Stop, val to: Stop) {
    override fun equals(other: Any?): Boolean {
        return other is PointEdge && this.from == other.from
                && this.to == other.to
    }

    /**
     * Hashes only the start stop's internalId, so all edges leaving one stop share a hash.
     */
    override fun hashCode(): Int {
        return this.from.internalId
    }
}
