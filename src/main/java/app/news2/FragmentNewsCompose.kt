/*
 * Shows a news list in Compose inside a Fragment and feeds it from NewsViewModel LiveData.
 * Observers registered in onViewCreated copy lists, refresh flags, errors and selections into
 * mutableStateOf fields, which NewsScreenContent reads. List mapping runs on the IO dispatcher in
 * a job that a newer list cancels. A click looks up the NewsItem by id in currentItems and passes
 * it to the view model, whose selection opens a NewsDialog that calls back through onItemReady and
 * getItemById. onAttach must resolve the listener before onCreateView uses it.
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
class FragmentNewsCompose : Hilt_FragmentNewsCompose(),
    NewsDialog.NewsDialogListener, IBackListener {

    /**
     * Set in onAttach; being lateinit, any use before attach throws.
     */
    private lateinit var mListener: ListenerFragmentMain

    @Inject
    lateinit var settings: SettingsStore

    private val viewModel: NewsViewModel by viewModels()

    /**
     * Compose reads these three during composition, so assigning .value recomposes the screen.
     */
    private val newsState = mutableStateOf<List<NewsUi>>(emptyList())
    private val loadingState = mutableStateOf(false)
    private val refreshingState = mutableStateOf(false)
    /**
     * Raw items behind the cards in newsState, kept so a clicked id can be mapped back to its
     * NewsItem; set in the same coroutine as newsState so both match.
     */
    private var currentItems: List<NewsItem> = emptyList()

    /**
     * Latest mapping coroutine, kept so a newer list can cancel it before it overwrites state.
     */
    private var newsJob: Job? = null

    @Composable
    private fun ThemedNewsScreen() {
        BilletTheme(settings.isDarkTheme) {
            NewsScreenContent()
        }
    }

    @Composable
    private fun NewsScreenContent() {

        NewsScreen(
            title = stringResource(R.string.action_drawer_news),
            newsState = newsState.value,
            isLoading = loadingState.value,
            isRefreshing = refreshingState.value,
            showCategories = false,
            selectedCategory = NewsCategory.NONE,
            onPickedItemHandled = ::ignoreAction,
            onRefresh = ::refreshNews,
            onItemSelected = ::onItemClick,
            onCloseClicked = ::closeScreen
        )
    }

    override fun onAttach(context: Context) {

        super.onAttach(context)

        // the host activity or the parent fragment handles events
        mListener = when (context) {
            is ListenerFragmentMain -> context
            else -> when (parentFragment) {
                is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
                else -> throw RuntimeException(
                    StringUtils.concatStrings(
                        FragmentNewsCompose::class.java.simpleName, " can be attached only to ",
                        ListenerFragmentMain::class.java.simpleName, " implementation."
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = ComposeView(requireContext())
        // Ties disposal of the composition to the fragment's view lifecycle rather than to window
        // detachment.
        view.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        // Runs on every view creation, including when the fragment returns from the back stack.
        mListener.navigateTo(FareScreen.NEWS_LIST, false)

        view.setContent {
            ThemedNewsScreen()
        }

        return view
    }

    private fun ignoreAction(it: NewsCategory) {}

    private fun refreshNews() {
        viewModel.loadNewsRemote()
    }

    private fun closeScreen() {
        mListener.navigateBack(true)
    }

    override fun onItemReady(item: NewsItem) {
        viewModel.openItem(item)
    }

    override fun getItemById(itemId: Long): NewsItem? {
        return viewModel.selectedItem
    }

    private fun onItemClick(id: Long) {
        // An id with no match in currentItems selects nothing, e.g. a click before the first list
        // has been rendered.
        return currentItems
            .firstOrNull { it.id == id }
            ?.let(viewModel::selectItem) ?: run {}

    }

    /**
     * Returning false leaves the back press to the caller.
     */
    override fun performHardwareBackButtonAction(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Scoping to viewLifecycleOwner removes these observers when the view is destroyed, so
        // recreating the view does not register them twice.
        viewModel.newsList.observe(viewLifecycleOwner, ::applyNewsList)
        viewModel.loading.observe(viewLifecycleOwner, ::applyRefreshing)
        viewModel.loadState.observe(viewLifecycleOwner, ::handleError)
        viewModel.selectedItemLive.observe(viewLifecycleOwner, ::showNewsDetail)
    }

    private fun renderNews(items: List<NewsItem>) {
        newsJob?.cancel()
        newsJob = viewLifecycleOwner.lifecycleScope.launch {

            // Mapping parses HTML for each item, so it runs off the main thread; the assignments
            // after it resume on lifecycleScope's main dispatcher.
            val cards = withContext(Dispatchers.IO) {
                NewsMapper.toNewsItems(items)
            }

            currentItems = items
            newsState.value = cards
            loadingState.value = true
        }
    }

    private fun applyNewsList(items: List<NewsItem>?) {
        items?.let(::renderNews)
    }

    private fun applyRefreshing(refreshing: Boolean?) {
        refreshing?.let { refreshingState.value = it }
    }

    private fun handleError(error: ErrorMessage?) {
        error?.let {
            mListener.showError(it.message(requireContext()))
            // Clearing the value makes the error one-shot: the observer ignores null, so
            // re-observing after view recreation does not show it again.
            viewModel.loadState.value = null
        }
    }

    private fun showNewsDetail(item: NewsItem?) {
        item?.let {
            NewsDialog
                .show(childFragmentManager, it.id)
            // Reset for the same reason as loadState, so the dialog is not reopened when the view
            // is recreated.
            viewModel.selectedItemLive.value = null
        }
    }

    companion object {
        fun createFragment() = FragmentNewsCompose()
    }
}
