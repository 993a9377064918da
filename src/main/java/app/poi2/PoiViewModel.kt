/*
 * Loads Poi items from the repository once, on creation, and publishes the result as a PoiState
 * through a StateFlow. load sets Loading first. It then turns a null result into Empty, an error
 * result into Error with a mapped message, and a success into Content. For a success it drops
 * repeated ids and decodes each item's image on the IO dispatcher. decodeBitmap scales image bytes
 * to PoiConfig.MAX_IMAGE_SIZE and crops them square, and it returns null for missing bytes or any
 * decode failure.
 */
package app.poi2

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiResult
import app.auth.AppConfig
import app.format.FormatUtils
import app.poi.PoiItem
import app.poi.PoiRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import messaging.ErrorMapper

@HiltViewModel
class PoiViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val config: AppConfig,
    private val repoPoi: PoiRepository
) : ViewModel() {

    /**
     * Starts in Loading so collectors have a state before the first fetch finishes, and only load
     * writes to it.
     */
    private val state = MutableStateFlow<PoiState>(PoiState.Loading)
    val stateFlow: StateFlow<PoiState> = state.asStateFlow()

    init {
        load()
    }

    private fun decodeBitmap(poi: PoiItem): Bitmap? {
        val bytes = poi.binary
        // Null or empty byte arrays mean the item has no image, so the decoder is never called for
        // them.
        if (bytes == null || bytes.isEmpty()) return null
        return try {
            FormatUtils.cropToSquare(
                FormatUtils.decodeScaledBitmap(
                    source = bytes,
                    maxSize = PoiConfig.MAX_IMAGE_SIZE
                )
            )
        } catch (_: Exception) {
            // A failed decode gives a null bitmap for that one item instead of failing the whole
            // list.
            null
        }
    }

    private fun load() {
        viewModelScope.launch {
            state.value = PoiState.Loading

            // A null result shows the empty state instead of leaving the screen in Loading.
            val response = repoPoi.getPoiItems(
                cityId = config.currentPoiId,
                withBinaries = true
            ) ?: run {
                state.value = PoiState.Empty
                return@launch
            }

            when (response) {
                is ApiResult.Error -> {
                    // ErrorMapper converts the failed result, and toMessage resolves its text with
                    // the application context.
                    val error = ErrorMapper.map(response)
                    state.value = PoiState.Error(error.toMessage(appContext))
                }

                is ApiResult.Success -> {
                    // All bitmap decoding runs on the IO dispatcher, and the finished state is
                    // assigned back in the launching coroutine.
                    state.value = withContext(Dispatchers.IO) {
                        val source = response.data
                        // Only the first item for each id is shown
                        val items = buildList {
                            // For example, ids 5, 7, 5 give two entries, 5 then 7. The second 5 is
                            // skipped before decodeBitmap, so its image is never decoded.
                            val seen = HashSet<Long>()
                            source.forEach { poi ->
                                if (seen.add(poi.id)) {
                                    add(
                                        PoiUi(
                                            id = poi.id,
                                            title = poi.titleText,
                                            description = poi.descriptionText,
                                            bitmap = decodeBitmap(poi)
                                        )
                                    )
                                }
                            }
                        }

                        // A success whose list ends up empty shows Empty, the same as a null
                        // repository result.
                        if (items.isEmpty()) {
                            PoiState.Empty
                        } else {
                            PoiState.Content(items = items)
                        }
                    }
                }
            }
        }
    }
}
