/*
 * A Hilt-injected ViewModel that loads all cards from the tag repository once, at creation, and
 * exposes them as a read-only StateFlow.
 */
package tags.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billet.model.Card
import app.billet.model.TagRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ViewmodelTagNew @Inject constructor(
  private val repoTags: TagRepository
) : ViewModel() {

  /**
   * Null means no load has completed yet, so observers can tell it apart from an empty result.
   */
  private val _tags = MutableStateFlow<List<Card>?>(null)
  val tags: StateFlow<List<Card>?> = _tags.asStateFlow()

  init {
    // Tell the repository to fetch all tags!
    viewModelScope.launch {
      // A null repository result is stored as an empty list, so after a successful load the value
      // is never null.
      _tags.value = repoTags.fetchAllTags() ?: emptyList()
    }
  }
}
