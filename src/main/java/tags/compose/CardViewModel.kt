/*
 * Exposes all stored cards as a StateFlow that is loaded once, when the view model is created.
 */
package tags.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.billet.model.Card
import app.billet.model.TagRepository

@HiltViewModel
class CardViewModel @Inject constructor(
    private val repoTags: TagRepository,
) : ViewModel() {

    /**
     * Stays null until the load finishes; a null snapshot becomes an empty list, so observers can
     * tell loading apart from having no cards.
     */
    private val _tagsState = MutableStateFlow<List<Card>?>(null)
    val tags: StateFlow<List<Card>?> = _tagsState.asStateFlow()

    init {
        viewModelScope.launch {
            _tagsState.value = repoTags.getAllTagsSnapshot() ?: emptyList()
        }
    }
}
