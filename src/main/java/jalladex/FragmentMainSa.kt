/*
 * Hosts the app's main shell: a Compose navigation drawer and bottom bar around a child-fragment
 * container, and maps each QrUiState item to the screen or action it opens. Navigation flows from
 * navigateTo into replaceFragment, which records the target in shownFragment and in the Compose
 * state currentFragmentState. Recomposition then passes that fragment, the goingBack flag and
 * commitFragment to MainContentHost. Drawer visibility lives in drawerOpenState and is kept in
 * sync both ways with the Compose drawer. Most message, error and logout calls are forwarded to
 * the ListenerActivityBase resolved in onAttach, so they need the fragment to be attached first.
 */
package jalladex

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.di.FragmentAboutCompose
import app.api.QrUiState
import app.auth.AppConfig
import app.auth.SettingsStore
import app.api.PrefsStore
import app.billet.dialogs.DialogCancelOkCompose
import app.billet.theme.BilletTheme
import app.cards.di.CardsFragment
import app.faq.FragmentFaqCompose
import app.feedback.di.ShareOpinionFragment
import app.language.LanguageDialogFragment
import app.mainshell.AppBottomBar
import app.mainshell.DrawerSocialRow
import app.mainshell.ItemSelectionState
import app.mainshell.MainContentHost
import app.mainshell.NavDrawerItem
import app.nfc3.ShowNfcFragment
import app.news2.FragmentNewsCompose
import app.news2.NewsSplitFragment
import app.payment.qr.FragmentWalletCompose
import app.poi2.PoiFragment
import app.profile.ProfileRepository
import app.util.AppFlavor
import common.FragmentTransactions
import app.ui2.openCustomTab
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.contract.IBackListener
import com.garratro.billet.clientv2.contract.IContentRefreshable
import com.garratro.billet.clientv2.contract.ListenerActivityBase
import com.garratro.billet.clientv2.utils.BitmapUtils
import com.garratro.billet.clientv2.utils.Utils
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import javax.inject.Inject
import navigation.ScreenHostFragment
import navigation.SocialType
import subscriptions.FragmentSubscriptionsCompose
import trips.TripsComposeFragment
import viewmodel.MainViewModel
import kotlinx.coroutines.launch

/**
 * Hilt injects the fields below, so they can be used from onCreate on, which is where config is
 * first read.
 */
@AndroidEntryPoint(Fragment::class)
class FragmentMainSa : Hilt_FragmentMainSa(),
    ListenerFragmentMain,
    IBackListener,
    DialogCancelOkCompose.Listener,
    DialogJallaDex.FromDialogJallaDex,
    IContentRefreshable,
    ScreenHostFragment {

    /**
     * Supplies the bottom-bar and drawer item lists, the home item, feature switches, theme colour
     * and the images that navigateTo passes to ImageSaFragment.
     */
    @Inject lateinit var config: AppConfig
    @Inject lateinit var settings: SettingsStore
    /**
     * Read once, on first composition, for pending news, store-fare and card signals; it is also
     * unblocked on every onViewCreated.
     */
    @Inject lateinit var messageBus: PrefsStore
    @Inject lateinit var repoUser: ProfileRepository

    /**
     * Resolved in onAttach; every forwarding method below throws
     * UninitializedPropertyAccessException if it is called before attach.
     */
    private lateinit var mListener: ListenerActivityBase
    /**
     * Plain field used for the "already showing this type" checks in navigateTo and for back
     * handling; it is always set together with currentFragmentState in replaceFragment.
     */
    private var shownFragment: Fragment? = null
    /**
     * Compose state, so assigning a new fragment recomposes MainShellSa and hands the fragment to
     * MainContentHost.
     */
    private val currentFragmentState = mutableStateOf<Fragment?>(null)
    /**
     * Not Compose state: it is only read when a change to currentFragmentState triggers
     * recomposition, so replaceFragment sets it before the fragment.
     */
    private var goingBack = false
    private var sessionChecked = false
    /** Set once the session-expired dialog is shown, so repeated signals don't stack dialogs. */
    var isRefreshing = false
    /** Set once the account-locked dialog is shown. */
    var isBannerVisible = false
    private var menuChecked = false
    private val viewModel: MainViewModel by viewModels()
    /**
     * Bottom-bar items, shown only when this list is non-empty.
     */
    private var allItems: List<QrUiState> = emptyList()
    /**
     * Drawer items: config.menuItems() minus any screen that config.isScreenEnabled rejects, fixed
     * at onCreate.
     */
    private var visibleItems: List<QrUiState> = emptyList()
    /**
     * Item parsed from saved state in onCreate and used only once, on first composition.
     */
    private var restoredItem: QrUiState? = null
    /**
     * The fragment instance outlives its view, and LaunchedEffect(Unit) runs again with each new
     * composition, so this flag keeps initial navigation from repeating after view recreation.
     */
    private var initialNavigationDone = false
    /**
     * Compose state mirrored into the drawer by MainShellSa; navigateTo, back handling and the
     * header chevron all close the drawer through it.
     */
    private val drawerOpenState = mutableStateOf(false)
    private val userNameState = mutableStateOf("")

    private fun getCurrentFragment(): Fragment? = currentFragmentState.value
    private fun setCurrentFragment(value: Fragment?) { currentFragmentState.value = value }
    private fun isDrawerOpen(): Boolean = drawerOpenState.value
    override fun setDrawerOpen(value: Boolean) { drawerOpenState.value = value }
    private fun getUserName(): String = userNameState.value
    fun setUserName(value: String) { userNameState.value = value }
    /**
     * Holds selectedItem, checkedItems and itemVisibility; of these, only selectedItem survives
     * recreation, through onSaveInstanceState.
     */
    private val navigationState = ItemSelectionState()

    companion object {
        // Dialog ids matched in fromDialogCancelOkClosed; only the OK result of each one triggers
        // an action.
        const val DIALOG_LOGOUT = 2
        const val DIALOG_SHARE_OPINION = 3
        const val DIALOG_RATE_APP = 4
        // Bundle key under which the selected item's enum name is saved and restored.
        const val SELECTED_ITEM_KEY = "KEY_SELECTED_ITEM"

        fun newInstance(): FragmentMainSa = FragmentMainSa()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked first and the parent fragment second; if neither implements
        // the listener, attaching fails at once.
        mListener = when {
            context is ListenerActivityBase -> context
            parentFragment is ListenerActivityBase -> parentFragment as ListenerActivityBase
            else -> throw RuntimeException(
                FragmentMainSa::class.simpleName +
                    " can be attached only to " + ListenerActivityBase::class.simpleName + " implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Example: if menuItems() returns NEWS_LIST and POI_SA and POI_SA is not enabled, only
        // NEWS_LIST reaches the drawer.
        allItems = config.bottomBarItems()
        visibleItems = config.menuItems().filter { config.isScreenEnabled(it) }

        // A saved name that matches no QrUiState constant makes valueOf throw
        // IllegalArgumentException, so the restore yields null and first composition falls back to
        // pending messages or the tiles.
        restoredItem = savedInstanceState?.getString(SELECTED_ITEM_KEY)?.let { raw ->
            try {
                QrUiState.valueOf(raw)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every new view, so the message bus is left unblocked whenever the shell is
        // shown.
        messageBus.setBlocked(false)
        // repeatOnLifecycle starts the block each time the view reaches STARTED and cancels it at
        // STOPPED, so ViewCreatedCoroutine runs once per start.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { ViewCreatedCoroutine(this@FragmentMainSa).run(this) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed together with the view tree's lifecycle rather than the
        // fragment's, which is why initialNavigationDone is needed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // The dark-theme setting is read when content is set; a later change is only picked up
            // if this is recomposed.
            BilletTheme(settings.isDarkTheme()) {
                MainShellSa()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the enum name only, and nothing at all when no item is selected.
        navigationState.selectedItem?.let { outState.putString(SELECTED_ITEM_KEY, it.name) }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Asked each time view state is restored, which means once for every new view.
        mListener.requestPushPermission()
        // LiveData redelivers its latest value to each new observer, so the value is reset to null
        // after showing to keep the dialog from reappearing when the view is recreated.
        viewModel.jallaDexLiveData.observe(viewLifecycleOwner) { info ->
            info?.let {
                DialogJallaDex.show(childFragmentManager, it)
                viewModel.jallaDexLiveData.value = null
            }
        }
        // Uses DIALOG_RATE_APP as its id, so OK on this dialog opens the store listing in
        // fromDialogCancelOkClosed. The value is cleared for the same reason as jallaDex.
        viewModel.optionalUpdateLiveData.observe(viewLifecycleOwner) { show ->
            if (show == true) {
                DialogCancelOkCompose.show(
                    childFragmentManager,
                    DIALOG_RATE_APP,
                    getString(R.string.dlg_update_title),
                    getString(R.string.dlg_update_msg),
                    getString(R.string.dlg_update_button),
                    true,
                    true,
                    null
                )
                viewModel.optionalUpdateLiveData.value = null
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Restarts ViewStateRestoreCoroutine on every STARTED, as with the coroutine launched
            // in onViewCreated.
            repeatOnLifecycle(Lifecycle.State.STARTED) { ViewStateRestoreCoroutine(this@FragmentMainSa).run() }
        }
    }

    /**
     * Only records the target; the transaction itself happens later in commitFragment, once
     * recomposition hands the fragment to MainContentHost.
     */
    private fun replaceFragment(newFragment: Fragment, back: Boolean) {
        UtilsKt.logger.d("REPLACE TO FRAGMENT: " + newFragment::class.simpleName)
        shownFragment = newFragment
        goingBack = back
        setCurrentFragment(newFragment)
    }

    private fun commitFragment(newFragment: Fragment, back: Boolean) {
        // childFragmentManager throws IllegalStateException when the fragment is not attached; the
        // commit is then skipped silently.
        val fm = try {
            childFragmentManager
        } catch (e: Exception) {
            return
        }
        // back true uses the backward transaction, as in navigateHome from the back button;
        // otherwise the forward one with its extra true flag.
        if (back) {
            FragmentTransactions.replaceBack(R.id.fragment_container, fm, newFragment, UtilsKt.logger)
        } else {
            FragmentTransactions.replaceForward(R.id.fragment_container, fm, newFragment, true, UtilsKt.logger)
        }
    }

    private fun cancelNotification(id: Int) {
        try {
            // The as? cast turns a missing or unexpected service into null, and the cancel is then
            // skipped.
            val manager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            manager?.cancel(id)
        } catch (e: Exception) {
            UtilsKt.logger.e(e)
        }
    }

    fun cancelNotificationLater(id: Int) {
        // The one-second delay runs on the main looper without regard to lifecycle; if the
        // fragment is detached by then, requireContext throws inside cancelNotification, where the
        // error is caught and logged.
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({ cancelNotification(id) }, 1000L)
    }

    /**
     * Builds a view intent for this package's store listing pinned to the store app package;
     * failures such as a missing store app are caught and logged instead of crashing.
     */
    private fun openAppStoreListing() {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")
                setPackage("com.android.vending")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        } catch (e: Exception) {
            UtilsKt.logger.e(e)
        }
    }

    private fun openWebUrl(url: String) {
        // Does nothing when the fragment has no activity.
        activity?.let {
            openCustomTab(
                it,
                url,
                UtilsKt.config,
                UtilsKt.settings.isDarkTheme()
            )
        }
    }

    override fun openDrawer() {
        setDrawerOpen(true)
    }

    private fun closeDrawer() {
        setDrawerOpen(false)
    }

    override fun navigateHome(back: Boolean) {
        // Falls back to the first menu item; with no home item and an empty menu, first() throws
        // NoSuchElementException.
        val homeItem = config.homeItem() ?: config.menuItems().first()
        navigateTo(homeItem, back)
    }

    private fun onNavItemClicked(item: QrUiState) {
        navigateTo(item, false)
    }

    override fun onTagChanged(tagId: Long?) {
        settings.setEventTagId(tagId)
        // Rereads the stored tag after saving it, so passing null clears the tag without
        // navigating, while any non-null tag opens EVENTS.
        if (settings.eventTagId() != null) {
            navigateTo(QrUiState.EVENTS, false)
        }
    }

    /**
     * An eventId of 0 means no event, so the body is null; for example, 42 gives the body
     * "\neventId: 42". The version string is a fixed literal, not the running build's version.
     */
    override fun sendFeedbackForEvent(eventId: Long) {
        (activity as? ActivitySplash)?.sendFeedback(
            null,
            if (eventId != 0L) "\neventId: $eventId" else null,
            "7.0.16.saptco.publish 28146",
            true,
            false,
            false,
            true
        )
    }

    override fun sendFeedback(
        subject: String?,
        body: String?,
        versionName: String?,
        appendLogin: Boolean,
        appendConfig: Boolean,
        appendLog: Boolean,
        viaEmailOnly: Boolean,
        skipDialog: Boolean
    ) {
        // Forwards to the activity listener; skipDialog is not part of that call.
        mListener.sendFeedback(subject, body, versionName, appendLogin, appendConfig, appendLog, viaEmailOnly)
    }

    fun onForceUpdate(force: Boolean) {}

    fun onDismissedAd() {}

    /**
     * Opens the ad's link in a custom tab and records its version, the same as a dismissal does.
     */
    override fun onAdConfirmed(url: String, version: String, title: String) {
        openWebUrl(url)
        viewModel.appendVersion(version)
    }

    override fun onAdDismissed(version: String) {
        viewModel.appendVersion(version)
    }

    /**
     * Example: a count of 0 hides the item and 3 shows it; the number itself is not kept.
     */
    override fun setItemCount(item: QrUiState, count: Int) {
        setItemVisible(item, count > 0)
    }

    override fun setItemHighlight(item: QrUiState, highlight: Boolean) {
        // Read through navigationState.isChecked by both the bottom bar and the drawer items.
        navigationState.checkedItems.put(item, highlight)
    }

    override fun setItemVisible(itemType: QrUiState, visible: Boolean) {
        // Only an explicit false hides a drawer item; items that were never set stay visible.
        navigationState.itemVisibility.put(itemType, visible)
    }

    override fun isItemEnabled(item: QrUiState): Boolean {
        // Checks the full menu list, not visibleItems, so an item filtered out by isScreenEnabled
        // still counts as enabled.
        return config.menuItems().contains(item)
    }

    override fun setItemIcon(item: QrUiState, resId: Int?) {}

    override fun getLockoutTimeout(): Long = 0L

    override fun setLockoutTimeSeconds(seconds: Int) {}

    override fun isBackAllowed(): Boolean = true

    override fun isAddTransportCardsBlocked(): Boolean = false

    override fun blockAddTransportCards() {}

    override fun setAvatarEnabled(enableAvatar: Boolean) {}

    override fun onResume() {
        super.onResume()
        viewModel.onFragmentResume()
    }

    /**
     * The drawer is handled first: an open drawer just closes. The tiles screen returns false so
     * the caller handles back itself. Any other screen goes to the home item with a backward
     * transaction.
     */
    override fun performHardwareBackButtonAction(): Boolean {
        return when {
            isDrawerOpen() -> {
                setDrawerOpen(false)
                true
            }
            shownFragment is FragmentTilesSaCompose -> false
            else -> {
                navigateHome(true)
                true
            }
        }
    }

    /**
     * Passed on only when the shown fragment can refresh; otherwise it is ignored.
     */
    override fun refreshContentExternal(message: String?) {
        (shownFragment as? IContentRefreshable)?.refreshContentExternal(message)
    }

    fun resetHyperPayTransactionState() {
        (activity as? ActivitySplash)?.resetHyperPayTransactionState()
    }

    /**
     * The methods from here through showWarningActionSticky forward unchanged to the activity
     * listener.
     */
    override fun getFrameHeightPixels(): Int = mListener.getFrameHeightPixels()

    override fun setMessagesTextSize(unit: Int, size: Int) { mListener.setMessagesTextSize(unit, size) }

    override fun showError(textId: Int) { mListener.showError(textId) }

    override fun showError(error: String) { mListener.showError(error) }

    override fun showErrorSticky(error: String) { mListener.showErrorSticky(error) }

    override fun showErrorSticky(errorId: Int) { mListener.showErrorSticky(errorId) }

    override fun showErrorAction(errorId: Int, tapAction: Runnable) { mListener.showErrorAction(errorId, tapAction) }

    override fun showErrorActionSticky(errorId: Int, tapAction: Runnable) { mListener.showErrorActionSticky(errorId, tapAction) }

    override fun showFullBanner(title: String?) { mListener.showFullBanner(title) }

    override fun showMessage(text: String) { mListener.showMessage(text) }

    override fun showMessage(textId: Int) { mListener.showMessage(textId) }

    override fun showMessageSticky(text: String) { mListener.showMessageSticky(text) }

    override fun showMessageSticky(textId: Int) { mListener.showMessageSticky(textId) }

    override fun showMessageAction(text: String, action: Runnable) { mListener.showMessageAction(text, action) }

    override fun showMessageActionSticky(textId: Int, action: Runnable) { mListener.showMessageActionSticky(textId, action) }

    override fun showWarning(text: String) { mListener.showWarning(text) }

    override fun showWarning(textId: Int) { mListener.showWarning(textId) }

    override fun showWarningSticky(text: String) { mListener.showWarningSticky(text) }

    override fun showWarningAction(textId: Int, action: Runnable) { mListener.showWarningAction(textId, action) }

    override fun showWarningActionSticky(text: String, action: Runnable) { mListener.showWarningActionSticky(text, action) }

    override fun showWarningActionSticky(textId: Int, action: Runnable) { mListener.showWarningActionSticky(textId, action) }

    override fun fromDialogCancelOkClosed(dialogId: Int, cancel: Boolean, ok: Boolean, transitData: Bundle?) {
        // Cancel results are ignored, as is any other dialog id; only OK on a known id does
        // anything.
        when {
            dialogId == DIALOG_LOGOUT && ok -> mListener.fromFragmentLogoutUser(true)
            dialogId == DIALOG_SHARE_OPINION && ok -> navigateTo(QrUiState.SHARE_OPINION, false)
            dialogId == DIALOG_RATE_APP && ok -> openAppStoreListing()
        }
    }

    override fun logoutUser(force: Boolean) {
        mListener.fromFragmentLogoutUser(force)
    }

    override fun requestInAppReview(increment: Int) {
        mListener.checkConditionsAndShowInAppReview(increment)
    }

    /**
     * Unlike navigateTo, this neither checks for a duplicate screen nor changes the selected item.
     */
    override fun openFragment(fragment: Fragment, back: Boolean) {
        replaceFragment(fragment, back)
    }

    override fun openScreen(item: QrUiState, back: Boolean) = navigateTo(item, back)

    override fun showScreen(item: QrUiState, back: Boolean, force: Boolean) = navigateTo(item, back, force)

    /**
     * Most branches skip the replacement when a fragment of the target type is already shown.
     * Contact us, prices and times and the path map always build a new fragment. About, news and
     * POI always use a forward transaction whatever back is.
     */
    override fun navigateTo(item: QrUiState, back: Boolean, force: Boolean) {
        when (item) {
            QrUiState.USER_PROFILE_SA -> {
                if (shownFragment !is UserProfileSaComposeFragment) {
                    replaceFragment(UserProfileSaComposeFragment(), back)
                }
            }
            QrUiState.ABOUT_SA, QrUiState.ABOUT -> {
                if (shownFragment !is FragmentAboutCompose) {
                    replaceFragment(FragmentAboutCompose(), false)
                }
            }
            QrUiState.NEWS_LIST -> {
                val current = shownFragment
                if (current !is FragmentNewsCompose && current !is NewsSplitFragment) {
                    // The split or the single news screen is chosen by config; either one counts
                    // as already showing news.
                    val newsFragment = if (config.useNewsSplit()) NewsSplitFragment() else FragmentNewsCompose()
                    replaceFragment(newsFragment, false)
                }
            }
            QrUiState.ACTION_CHOOSE_LANGUAGE -> {
                // Shows a dialog and leaves the shown fragment in place, yet the item still
                // becomes selectedItem below, so a restore filters it out through isAction.
                LanguageDialogFragment.show(childFragmentManager)
            }
            QrUiState.SHARE_OPINION_SA, QrUiState.SHARE_OPINION -> {
                // With no feedback form configured the local FeedbackSaFragment is used; otherwise
                // ShareOpinionFragment.
                if (config.feedbackForm() == null) {
                    if (shownFragment !is FeedbackSaFragment) {
                        replaceFragment(FeedbackSaFragment(), back)
                    }
                } else {
                    if (shownFragment !is ShareOpinionFragment) {
                        replaceFragment(ShareOpinionFragment(), back)
                    }
                }
            }
            QrUiState.SETTINGS_SA, QrUiState.SETTINGS -> {
                if (shownFragment !is SettingsSaFragment) {
                    replaceFragment(SettingsSaFragment(), back)
                }
            }
            QrUiState.CONTACT_US_SA -> {
                replaceFragment(UnderConstructionSaFragment.newInstance("Contact us"), false)
            }
            QrUiState.LOGOUT_SA -> {
                // Non-forced logout, unlike the logout dialog's OK, which passes true.
                mListener.fromFragmentLogoutUser(false)
            }
            QrUiState.FAQ_SA -> {
                if (shownFragment !is FragmentFaqCompose) {
                    replaceFragment(FragmentFaqCompose(), back)
                }
            }
            QrUiState.CARDS_ALL -> {
                if (shownFragment !is CardsFragment) {
                    replaceFragment(CardsFragment(), back)
                }
            }
            QrUiState.EVENTS -> {
                if (shownFragment !is TripsComposeFragment) {
                    replaceFragment(TripsComposeFragment(), back)
                }
            }
            QrUiState.POI_SA -> {
                if (shownFragment !is PoiFragment) {
                    replaceFragment(PoiFragment(), false)
                }
            }
            QrUiState.PRICES_AND_TIMES -> {
                replaceFragment(
                    ImageSaFragment.newInstance(
                        "priceImageId",
                        getString(R.string.drawer_schedule),
                        config.pricesImage()
                    ),
                    back
                )
            }
            QrUiState.TILES_SA -> {
                if (shownFragment !is FragmentTilesSaCompose) {
                    replaceFragment(FragmentTilesSaCompose.newInstance(), back)
                }
            }
            QrUiState.WALLET -> {
                if (shownFragment !is FragmentWalletCompose) {
                    replaceFragment(FragmentWalletCompose(), back)
                }
            }
            QrUiState.SHOW_NFC -> {
                if (shownFragment !is ShowNfcFragment) {
                    replaceFragment(ShowNfcFragment.newInstance(), back)
                }
            }
            QrUiState.PATH_MAP_IMAGE -> {
                replaceFragment(
                    ImageSaFragment.newInstance(
                        "schemeMapId",
                        getString(R.string.drawer_path_map_image),
                        config.pathMapImage(),
                        null
                    ),
                    back
                )
            }
            QrUiState.SHOW_SLIDER -> {
                // Only opens the drawer; the check below leaves the selection alone and keeps the
                // drawer from being closed again straight away.
                setDrawerOpen(true)
            }
            QrUiState.STORE_FARE -> {
                if (shownFragment !is FragmentSubscriptionsCompose) {
                    replaceFragment(FragmentSubscriptionsCompose(), back)
                }
            }
            else -> UtilsKt.logger.d("----- Item ${item.name} not processed")
        }
        // For every other item, including ones the else branch only logs, the item becomes
        // selected and the drawer closes.
        if (item != QrUiState.SHOW_SLIDER) {
            navigationState.selectedItem = item
            setDrawerOpen(false)
        }
    }

    private fun onSocialClick(social: SocialType) {
        // Each network's link comes from its SocialType constant and goes to the matching listener
        // method.
        when (social) {
            SocialType.Telegram -> mListener.socialOpenTelegram(social.link)
            SocialType.Youtube -> mListener.socialOpenYoutube(social.link)
            SocialType.Instagram -> mListener.socialOpenInstagram(social.link)
            SocialType.Facebook -> mListener.socialOpenFacebook(social.link)
            SocialType.WhatsApp -> mListener.socialOpenWhatsApp(social.link)
            SocialType.Twitter -> mListener.socialOpenTwitter(social.link)
        }
    }

    private fun onItemSelectedAndClose(itemType: QrUiState) {
        setDrawerOpen(false)
        navigateTo(itemType, false)
    }

    @Composable
    fun MainShellSa() {
        val drawerState = rememberDrawerState(DrawerValue.Closed)
        // This effect and the next keep two sources in step: a change to drawerOpenState, such as
        // closing on back, animates the drawer, and a user swipe or scrim tap writes the settled
        // value back. Example: back sets false, this effect calls close(), and the next effect
        // then confirms false.
        LaunchedEffect(isDrawerOpen()) {
            if (isDrawerOpen()) {
                drawerState.open()
            } else {
                drawerState.close()
            }
        }
        LaunchedEffect(drawerState.currentValue) {
            setDrawerOpen(drawerState.currentValue == DrawerValue.Open)
        }
        // Gestures are enabled only while the drawer is open, so it can be swiped shut but opens
        // only through openDrawer or SHOW_SLIDER.
        ModalNavigationDrawer(
            drawerContent = {
                ModalDrawerSheet {
                    DrawerContentSa()
                }
            },
            drawerState = drawerState,
            gesturesEnabled = drawerState.isOpen
        ) {
            // Insets are zeroed and only the bottom bar's padding is applied to the fragment host.
            Scaffold(
                bottomBar = {
                    if (allItems.isNotEmpty()) {
                        AppBottomBar(
                            allItems,
                            navigationState.selectedItem,
                            navigationState::isChecked
                        ) { onNavItemClicked(it) }
                    }
                },
                contentWindowInsets = WindowInsets(0, 0, 0, 0)
            ) { padding ->
                MainContentHost(
                    R.id.fragment_container,
                    getCurrentFragment(),
                    goingBack,
                    ::commitFragment,
                    Modifier.fillMaxSize().padding(padding)
                )
            }
        }
        // First composition: restore the saved item, otherwise open whatever the message bus has pending
        LaunchedEffect(Unit) {
            // A restored action item, such as LOGOUT_SA, is not replayed; it falls through to the
            // pending-message checks instead.
            if (!initialNavigationDone) {
                initialNavigationDone = true
                val restored = restoredItem
                if (restored != null && !restored.isAction) {
                    navigateTo(restored, false)
                } else {
                    // Pending news takes priority and returns early, and it is not cleared here,
                    // unlike the store-fare flag below.
                    if (messageBus.pendingNews().value != null && isItemEnabled(QrUiState.NEWS_LIST)) {
                        navigateTo(QrUiState.NEWS_LIST, false)
                        return@LaunchedEffect
                    }
                    if (messageBus.pendingStoreFare().value) {
                        messageBus.clearPendingStoreFare()
                        navigateTo(QrUiState.STORE_FARE, false)
                    } else if (messageBus.pendingCard().value != null) {
                        navigateTo(QrUiState.CARDS_ALL, false)
                    } else {
                        // Default screen: the tiles fragment, opened with a backward transaction;
                        // selectedItem is set directly because this path bypasses navigateTo.
                        replaceFragment(FragmentTilesSaCompose.newInstance(), true)
                        navigationState.selectedItem = QrUiState.TILES_SA
                    }
                }
            }
        }
    }

    @Composable
    fun DrawerContentSa() {
        // The header sits behind the sheet; the sheet starts one corner radius above the header's
        // bottom, so its rounded top overlaps the header by 24dp.
        Box(Modifier.fillMaxSize()) {
            DrawerHeaderSa()
            val cornerRadius = 24.dp
            Surface(
                modifier = Modifier.fillMaxSize().padding(top = drawerHeaderHeight - cornerRadius),
                shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
                color = colorResource(R.color.colorBackgroundFragment)
            ) {
                Column(Modifier.fillMaxSize()) {
                    Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                        for (item in visibleItems) {
                            // Uses == false so items missing from the visibility map are still
                            // drawn.
                            if (navigationState.itemVisibility[item] == false) continue
                            NavDrawerItem(
                                item,
                                navigationState.selectedItem == item,
                                navigationState.isChecked(item)
                            ) { onItemSelectedAndClose(item) }
                        }
                    }
                    DrawerSocialRow(::onSocialClick)
                }
            }
        }
    }

    @Composable
    fun DrawerHeaderSa() {
        // Decorated flavors get a solid accent background and an asset image; others get a
        // gradient from the fragment background colour to the configured theme colour.
        val decorated = AppFlavor.decoratedHeader
        val background = if (decorated) {
            Modifier.background(colorResource(R.color.colorAccentDark))
        } else {
            Modifier.background(
                Brush.verticalGradient(
                    listOf(colorResource(R.color.colorBackgroundFragment), Color(config.themeColor()))
                )
            )
        }
        Box(Modifier.fillMaxWidth().height(drawerHeaderHeight).then(background)) {
            if (decorated) {
                // remember keeps the asset from being decoded again on each recomposition; when
                // the read yields null, no image is drawn.
                val bitmap = remember { BitmapUtils.readAssetsBitmap(requireContext(), "bg_decor_sa.png") }
                bitmap?.let {
                    Image(
                        it.asImageBitmap(),
                        null,
                        Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            IconButton(
                onClick = { closeDrawer() },
                modifier = Modifier.align(Alignment.TopStart).padding(start = 8.dp, top = 64.dp)
            ) {
                Icon(
                    painterResource(R.drawable.ic_chevron_left_black_24dp),
                    null,
                    tint = Color(config.themeColor())
                )
            }
            Column(
                Modifier.align(Alignment.TopCenter).padding(top = 58.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painterResource(R.mipmap.icon_sa_profile_round_white), null, Modifier.size(54.dp))
                // The user name is Compose state, so setUserName recomposes the header, and a
                // blank name shows only the avatar.
                if (getUserName().isNotBlank()) {
                    Text(
                        getUserName(),
                        Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp),
                        color = Color(0xFFFDFDFD),
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            }
        }
    }
}

/** Items that run an action (a dialog, the logout, the drawer) rather than show a screen. */
private val QrUiState.isAction: Boolean
    get() = this == QrUiState.ACTION_CHOOSE_LANGUAGE || this == QrUiState.LOGOUT_SA ||
        this == QrUiState.SHOW_SLIDER || this == QrUiState.DIVIDER
