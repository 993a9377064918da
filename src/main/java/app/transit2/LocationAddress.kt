package app.transit2

import com.google.android.gms.maps.model.LatLng

/**
 * Точка на карте с адресом.
 * @param latLng Координаты.
 * @param address Текстовое описание адреса.
 */
data class LocationAddress(
	val latLng: LatLng,
	val address: String,
)
