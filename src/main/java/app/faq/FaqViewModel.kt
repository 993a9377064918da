/*
 * Loads the FAQ once, when the view model is created. It reads a binary id from config, fetches
 * that binary's bytes through ImageSource2 and decodes them as a UTF-8 JSON array of localized
 * records. The results are published to collectors through uiState as Loading, Content or Error.
 * Parsing runs on the Default dispatcher and reads the language code from settings at that moment.
 */
package app.faq

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiResult
import app.auth.AppConfig
import app.auth.SettingsStore
import app.images.ImageSource2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.saptco.android.afc.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import messaging.ErrorMapper

@HiltViewModel
class FaqViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val config: AppConfig,
    private val settings: SettingsStore,
    private val repoBinary: ImageSource2,
) : ViewModel() {

    /**
     * Starts at Loading, so collectors have a state to show before the launched coroutine runs.
     */
    private val _uiState = MutableStateFlow<FaqUiState>(FaqUiState.Loading)
    val uiState: StateFlow<FaqUiState> = _uiState.asStateFlow()

    init {
        loadFaq()
    }

    private fun loadFaq() {
        viewModelScope.launch {
            _uiState.value = FaqUiState.Loading
            val faqId = config.faqBinaryId
            if (faqId == null) {
                _uiState.value = FaqUiState.Error(appContext.getString(R.string.err_server_neutral))
                return@launch
            }
            // A null result from getImage ends the coroutine and leaves the state at Loading.
            when (val result = repoBinary.getImage(faqId) ?: return@launch) {
                is ApiResult.Error -> {
                    _uiState.value = FaqUiState.Error(
                        ErrorMapper.map(result).localized(appContext)
                    )
                }
                is ApiResult.Success -> {
                    _uiState.value = parseFaqJson(result.data.bytes)
                }
            }
        }
    }

    /**
     * The subclass keeps the generic element type at runtime, so Gson builds FaqJsonDto elements
     * rather than untyped maps.
     */
    private class ItemListTypeToken : TypeToken<ArrayList<FaqJsonDto>>()

    private class FaqItemIdComparator : Comparator<FaqItemUi> {
        override fun compare(a: FaqItemUi, b: FaqItemUi): Int =
            compareValues(a.id, b.id)
    }

    private suspend fun parseFaqJson(bytes: ByteArray): FaqUiState = withContext(Dispatchers.Default) {
        val jsonStr = String(bytes, Charsets.UTF_8)
        // An empty or whitespace-only payload gives the neutral server error without reaching
        // Gson.
        if (jsonStr.isBlank()) {
            return@withContext FaqUiState.Error(appContext.getString(R.string.err_server_neutral))
        }
        try {
            val listType = ItemListTypeToken().type
            val raw = Gson().fromJson<List<FaqJsonDto>>(jsonStr, listType)
            // Drops records that lack an id, have a non-numeric id, or have no resolvable question
            // or answer.
            val mapped = raw.mapNotNull { dto -> dto.toFaqItemUi(settings.languageCode) }
            // Keeps the first record for each id, then sorts by ascending id. For example, ids 3,
            // 1, 3 become 1, 3.
            val deduped = mapped.distinctBy { it.id }.sortedWith(FaqItemIdComparator())
            // An empty array, or one whose records were all dropped, is shown as an error rather
            // than an empty list.
            if (deduped.isEmpty()) {
                FaqUiState.Error(appContext.getString(R.string.err_server_neutral))
            } else {
                FaqUiState.Content(deduped)
            }
        } catch (e: Exception) {
            // Any parsing failure shows the exception's own message, or the neutral server error
            // when that message is null.
            FaqUiState.Error(e.message ?: appContext.getString(R.string.err_server_neutral))
        }
    }

}
