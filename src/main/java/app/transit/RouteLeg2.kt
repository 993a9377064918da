/*
 * Models a hop between two stops, either walking or riding, and turns itself into the WalkLeg or
 * TransitLeg step that RoutePlan holds. Equality looks only at the two stops' internalId and the
 * walk flag, not at distance or weight.
 */
package app.transit

data class RouteLeg2(val start:Stop,val end:Stop,val distance:Float,val isWalk:Boolean,val weight:Float = 0F) {
    fun toStep():RouteLeg3{
        if (isWalk) {
            return this.toWalkLeg()
        } else {
            return this.toTransitLeg()
        }
    }
    fun toTransitLeg():TransitLeg{
        return TransitLeg(start,end)
    }
    fun toWalkLeg():WalkLeg{
        // The float distance is truncated and passed as both integer arguments, so 152.8 becomes
        // 152 twice.
        return WalkLeg(start,end,distance.toInt(),distance.toInt())
    }
    override fun toString():String{
        return "walk: ${isWalk}, $start, $end"
    }

    override fun equals(other: Any?): Boolean {
        if (other is RouteLeg2){
            if (other.start.internalId == start.internalId && other.end.internalId == end.internalId && other.isWalk == isWalk){
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Uses only the two internalIds, which equals also compares, so equal legs always share a
        // hash.
        return (start.internalId + end.internalId).hashCode()
    }


}
