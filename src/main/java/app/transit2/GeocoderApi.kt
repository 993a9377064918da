package app.transit2

import app.api.ApiResult
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Интерфейс для геокодирования.
 */
interface GeocoderApi {
	/**
	 * Получает адреса по текстовому запросу.
	 * @param address Текст поиска.
	 * @param count Количество возвращаемых результатов.
	 * @param nearestTo Точка, относительно которой искать ближайшие.
	 * @param bounds Границы, в пределах которых выполняется поиск.
	 * @return Результат со списком найденных адресов.
	 */
	suspend fun getLocations(
		address: String,
		count: Int = 1,
		nearestTo: LatLng? = null,
		bounds: LatLngBounds? = null
	): ApiResult<List<LocationAddress>>?

	/**
	 * Получает строку адреса по координатам.
	 * @param location Координаты.
	 * @param hideCodes Скрыть коды.
	 * @return Текстовый адрес.
	 */
	suspend fun getAddressSimple(
		location: LatLng, hideCodes: Boolean = true,
	): String?

	/**
	 * Получает адрес по координатам.
	 * @param location Координаты.
	 * @param hideCodes Скрыть коды.
	 * @return Результат с адресом.
	 */
	suspend fun getAddress(
		location: LatLng, hideCodes: Boolean = true,
	): ApiResult<String?>?
}
