/*
 * Pairs a set of route plans with a flag telling whether the server search failed.
 */
package app.hilt

import app.transit.RoutePlan

data class FoundPathDisplay(val path: Set<RoutePlan>, val serverSearchFailed: Boolean)
