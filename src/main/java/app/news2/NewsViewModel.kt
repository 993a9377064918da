/*
 * Holds the news screen's state as LiveData, and always rebuilds the visible list from the local
 * store, filtered by the current category. On creation it shows the stored news, then fetches the
 * city's news remotely, replaces the stored copy and reloads the list. A pending item id from the
 * prefs store is selected if it appears in the fetched list. It is then also fetched on its own
 * and consumed. Changing the category or opening an item also triggers a reload from the local
 * store.
 */
package app.news2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiResult
import app.api.FileCache
import app.api.PrefsStore
import app.auth.AppConfig
import app.news.CityNewsSource
import app.news.NewsDao
import app.news.NewsItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import messaging.ErrorMapper
import messaging.ErrorMessage

@HiltViewModel
class NewsViewModel @Inject constructor(
    private val remoteRepo: CityNewsSource,
    private val localRepo: NewsDao,
    private val config: AppConfig,
    private val messageBus: PrefsStore,
    private val fileLogger: FileCache
) : ViewModel() {

    val loadState = MutableLiveData<ErrorMessage>()
    val newsList = MutableLiveData<List<NewsItem>>()
    val loading = MutableLiveData<Boolean>()
    val selectedItemLive = MutableLiveData<NewsItem>()

    /**
     * Every assignment launches a reload, even when the value is unchanged, so the list is
     * re-filtered.
     */
    var currentNewsType: NewsCategory = NewsCategory.NONE
        set(value) {
            field = value
            viewModelScope.launch {
                resetNewsDataFromLocal()
            }
        }

    var selectedItem: NewsItem? = null

    init {
        // The local reload runs first, so stored items appear before the network call finishes.
        viewModelScope.launch {
            resetNewsDataFromLocal()
            loadNewsRemote()
        }
    }

    fun onItemClicked(item: NewsItem) {
        selectItem(item)
    }

    fun openItem(item: NewsItem) {
        messageBus.consumeNewsId(item.id)
        viewModelScope.launch {
            // The item is marked read before the reload so the list shows it read.
            localRepo.addReadNewsId(item.id)
            resetNewsDataFromLocal()
        }
    }

    fun loadNewsRemote() = viewModelScope.launch {
        loading.value = true

        when (val res = remoteRepo.fetchNewsForCity(config.cityId)) {
            // A null result leaves loadState unchanged but still falls through to the pending-id
            // step below.
            null -> {}
            is ApiResult.Error -> {
                loadState.value = ErrorMapper.map(res)
            }
            is ApiResult.Success -> {
                // The store is replaced before the reload so newsList shows the fetched items.
                localRepo.replaceStoredNews(res.data)
                resetNewsDataFromLocal()

                val query = res.data.firstOrNull {
                    it.id == messageBus.newsIdFlow.value
                }
                if (query != null) {
                    selectItem(query)
                    messageBus.consumeNewsId(query.id)
                }
            }
        }

        // A pending item id, if any, is fetched and selected separately
        val id = messageBus.newsIdFlow.value ?: run {
            // The early return skips the end of the block, so loading is cleared here too.
            loading.value = false
            return@launch
        }

        fileLogger.readFile("----- PENDING ID TO LOAD: $id")
        when (val res = remoteRepo.fetchNewsItem(id)) {
            null, is ApiResult.Error -> {}
            is ApiResult.Success -> {
                selectItem(res.data)
            }
        }
        messageBus.consumeNewsId(id)
        loading.value = false
    }

    fun selectItem(item: NewsItem) {
        selectedItemLive.value = item
        selectedItem = item
    }

    fun refreshNews() {
        loadNewsRemote()
    }

    private suspend fun resetNewsDataFromLocal() {
        // A null store result leaves newsList as it was instead of clearing it.
        val list = localRepo.getStoredNews() ?: return
        // NEWS keeps items whose important flag is false, and ALERT keeps the rest. NONE, or any
        // other category, gets a copy of the whole list.
        newsList.value = when (currentNewsType) {
            NewsCategory.NEWS -> list.filter { !it.important }
            NewsCategory.ALERT -> list.filter { it.important }
            else -> list.toList()
        }
    }
}
