/*
 * Holds the departure list for one stop, route and calendar day.
 */
package app.transit

data class ScheduleEntry(
  val stopId: Long,
  val stopName: String,
  val routeId: Long,
  val routeShortName: String,
  val routeColor: Int,
  val calendarDay: Int,
  val departures: List<Int>
)
