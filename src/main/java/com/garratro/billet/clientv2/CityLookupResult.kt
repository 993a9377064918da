/*
 * Outcome of a city lookup: success, or the name of the lost city.
 */
package com.garratro.billet.clientv2

sealed interface CityLookupResult {
    data object Success : CityLookupResult
    data class CityLost(val cityName: String) : CityLookupResult
}
