/*
 * Hosts a Compose news screen inside a fragment and bridges the ViewModel's LiveData into Compose
 * state. Raw news lists from the ViewModel are mapped to UI items on a background thread, then
 * written to state that recomposes NewsScreen. A tap looks up the raw item by id, the ViewModel
 * publishes the selection, and the fragment opens a NewsDialog for it. Error and selection events
 * are consumed by resetting their LiveData to null. onAttach must resolve mListener before
 * onCreateView runs, because onCreateView and the callbacks use it without checks.
 */
package app.news2

import androidx.fragment.app.Fragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.api.FareScreen
import app.auth.SettingsStore
import app.billet.theme.BilletTheme
import app.di.StringUtils
import app.news.NewsItem
import com.garratro.billet.clientv2.contract.IBackListener
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lazy.NewsScreen
import lazy.NewsUi
import messaging.ErrorMessage

@AndroidEntryPoint(Fragment::class)
class NewsSplitFragment : Hilt_NewsSplitFragment(), NewsDialog.NewsDialogListener, IBackListener {

    companion object {
        fun newInstance(): NewsSplitFragment = NewsSplitFragment()
    }
    lateinit var mListener: ListenerFragmentMain
    private val viewModel: NewsViewModel by viewModels()

    @Inject
    lateinit var settings: SettingsStore

    private var renderJob: Job? = null
    private val newsItems = mutableStateOf<List<NewsUi>>(emptyList())
    private val loading = mutableStateOf(false)
    private val refreshing = mutableStateOf(false)
    private val newsType = mutableStateOf(NewsCategory.NEWS)
    private var news: List<NewsItem> = emptyList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is tried first, then the parent fragment. If neither implements
        // ListenerFragmentMain, attaching fails with a RuntimeException.
        mListener = (context as? ListenerFragmentMain)
            ?: (if (parentFragment is ListenerFragmentMain) parentFragment as ListenerFragmentMain
            else throw RuntimeException(
                StringUtils.concatStrings(
                    NewsSplitFragment::class.java.simpleName,
                    " can be attached only to ",
                    ListenerFragmentMain::class.java.simpleName,
                    " implementation."
                )
            ))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the fragment's view lifecycle rather than the
        // fragment's own, so a recreated view gets a fresh composition.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        mListener.openScreen(FareScreen.NEWS_LIST, animate = false)
        setContent { composeRoot() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // NONE is swapped for NEWS so the screen always opens on a concrete category. A category
        // already kept in the ViewModel survives view recreation and is copied into Compose state
        // on the next line.
        if (viewModel.currentNewsType == NewsCategory.NONE) {
            viewModel.currentNewsType = NewsCategory.NEWS
        }

        newsType.value = viewModel.currentNewsType

        // Every observer is bound to viewLifecycleOwner, and each handler returns early on null.
        viewModel.newsList.observe(viewLifecycleOwner, ::applyNews)
        viewModel.loading.observe(viewLifecycleOwner, ::applyRefreshing)
        viewModel.loadState.observe(viewLifecycleOwner, ::showError)
        viewModel.selectedItemLive.observe(viewLifecycleOwner, ::showItemDetail)
    }

    @Composable
    private fun composeRoot() {
        BilletTheme.applyTheme(settings.themeMode()) {
            newsContent()
        }
    }

    @Composable
    private fun newsContent() {
        NewsScreen(
            title = stringResource(R.string.action_drawer_news),
            newsState = newsItems.value,
            isLoading = loading.value,
            isRefreshing = refreshing.value,
            showCategories = true,
            selectedCategory = newsType.value,
            onPickedItemHandled = ::onTypeChange,
            onRefresh = { viewModel.loadNewsRemote() },
            onItemSelected = ::onItemClick,
            onCloseClicked = { mListener.setDrawerOpen(true) },
        )
    }

    private fun onItemClick(itemId: Long) {
        // The id is looked up in the raw list kept in step with the displayed list. An id not
        // found there makes the tap do nothing.
        news.firstOrNull { it.id == itemId }?.let(viewModel::selectItem)
    }

    fun onTypeChange(type: NewsCategory) {
        // Both the Compose state and the ViewModel are updated, so the choice is restored after
        // the view is recreated.
        newsType.value = type
        viewModel.currentNewsType = type
    }

    private fun applyNews(items: List<NewsItem>?) {
        items ?: return
        renderNews(items)
    }

    private fun applyRefreshing(value: Boolean?) {
        value ?: return
        refreshing.value = value
    }

    private fun showError(errorEvent: ErrorMessage?) {
        errorEvent ?: return
        mListener.showError(errorEvent.text(requireContext()))
        // Resetting to null consumes the event, so re-observing after view recreation does not
        // show the error twice. The null is then ignored by the early return.
        viewModel.loadState.value = null
    }

    private fun showItemDetail(item: NewsItem?) {
        item ?: return
        NewsDialog.show(childFragmentManager, item.id)
        // The selection is cleared the same way, so the dialog opens once per pick.
        viewModel.selectedItemLive.value = null
    }

    private fun renderNews(items: List<NewsItem>) {
        // Any unfinished mapping is cancelled so that an older list cannot overwrite a newer one.
        renderJob?.cancel()
        renderJob = viewLifecycleOwner.lifecycleScope.launch {
            // Only the mapping runs on the IO dispatcher. The assignments below run back on the
            // lifecycle scope's main dispatcher, where Compose state is written.
            val mapped = withContext(Dispatchers.IO) {
                NewsMapper.toNewsItems(items)
            }
            // The raw list and the mapped list are replaced together, so ids tapped in the UI
            // resolve in onItemClick.
            news = items
            newsItems.value = mapped
            loading.value = true
        }
    }

    override fun onItemReady(item: NewsItem) {
        viewModel.openItem(item)
    }

    override fun getItemById(itemId: Long): NewsItem? = viewModel.selectedItem

    override fun performHardwareBackButtonAction(): Boolean = false

}
