/*
 * Models the screen states the view model publishes: loading, empty, a list of items, or an error
 * message.
 */
package app.poi2

sealed interface PoiState {
    data object Loading : PoiState
    data object Empty : PoiState
    data class Content(val items: List<PoiUi>) : PoiState {
        val itemList: List<PoiUi>
            get() = items
    }
    data class Error(val message: String) : PoiState {
        val messageText: String
            get() = message
    }

}
