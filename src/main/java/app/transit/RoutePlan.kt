/*
 * Holds the ordered steps of one trip and the timing derived from them. The extend methods replace
 * or add the edge legs so the trip runs from a map point or to a map point. setTimesMinutes then
 * chains each step's times from a start rounded to the minute and fills totalDuration, startTime
 * and endTime. Bounds and cost are gathered over all steps.
 */
package app.transit

import app.auth.AppConfig
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.util.Date

class RoutePlan(stepsInitial: List<RouteLeg3>, val weight:Float, val config: AppConfig) {
    /**
     * A new mutable copy, so the extend methods can edit the steps without changing the caller's
     * list.
     */
    val steps = stepsInitial.toMutableList()
    /**
     * These hold placeholder values until setTimesMinutes runs.
     */
    var totalDuration = 0
    var startTime: Date = Date()
    var endTime: Date = Date()

    fun extendStart(from: LatLng, fromAddress:String?){
        if (steps.isEmpty()) return
        val first = steps.first()
        val walking = first is WalkLeg
        // A step that is neither a WalkLeg nor a TransitLeg leaves the plan unchanged.
        val firstStop = when(first){
            is WalkLeg -> {
                first.toStop
            }
            is TransitLeg -> {
                first.fromStop
            }
            else -> return
        }
        val leg = PointToStopLeg(from,firstStop,config)
        // A leading walk is dropped, so the new leg goes straight from the point to the stop where
        // that walk ended.
        if (walking){
            steps.removeAt(0)
        }
        steps.add(0,leg)
    }

    fun extendEnd(to:LatLng, toAddress:String? = null){
        if (steps.isEmpty()) return
        val last = steps.last()
        val walking = last is WalkLeg
        val lastStop = when(last){
            is WalkLeg -> {
                // A trailing walk starts at its fromStop, and that stop becomes the start of the
                // new leg that replaces the walk.
                last.fromStop
            }
            is TransitLeg -> {
                last.toStop
            }
            else -> return
        }
        val leg = StopToPointLeg(lastStop,to, toAddress, config)
        if (walking){
            steps.removeAt(steps.lastIndex)
        }
        steps.add(leg)
    }

    fun getBounds():LatLngBounds?{
        val builder = LatLngBounds.builder()
        var hasBounds = false
        for (step in steps){
            // Steps without bounds are skipped. If no step has bounds, null is returned, because
            // building with no included points would fail.
            val bound = step.bounds ?: continue
            builder.include(bound.northeast)
            builder.include(bound.southwest)
            hasBounds = true
        }
        if (hasBounds) return builder.build()
        return null
    }
    fun getTotalCost():Long{
        return steps.sumOf { leg -> leg.costCents }
    }

    fun setTimesMinutes(startTime:Long){
        // Rounds up to the next whole minute: 90000 ms becomes 149999 / 60000 = 2, and 2 × 60000 =
        // 120000.
        val snappedStart = (startTime + 59999L) / 60000L * 60000L // Round up to minute
        var currentTime = snappedStart
        for (step in steps){
            // Each step starts at the time the previous step returned, so the steps run back to
            // back in list order.
            currentTime = step.setTimes(currentTime)
        }
        totalDuration = steps.sumOf { it.durationMinutes }
        this.startTime = steps.firstOrNull()?.startTime ?: Date(snappedStart)
        this.endTime = steps.lastOrNull()?.endTime ?: Date(currentTime)

    }

    override fun equals(other: Any?): Boolean {
        if (other is RoutePlan){
            // Only the steps are compared; weight, config and times are ignored, and hashCode
            // matches this.
            if (other.steps.size != steps.size) return false
            for (i in steps.indices){
                if (steps[i] != other.steps[i]) return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return steps.hashCode()
    }

}
