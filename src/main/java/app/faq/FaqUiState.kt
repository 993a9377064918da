/*
 * The three states the FAQ screen shows: loading, a list of items, or an error message.
 */
package app.faq

sealed interface FaqUiState {
    data object Loading : FaqUiState
    data class Content(val items: List<FaqItemUi>) : FaqUiState
    data class Error(val message: String) : FaqUiState
}
