/*
 * Runs the startup flow and then hosts the screens that follow it. A view model emits navigation
 * effects, and handleStartupEvent turns them into fragment swaps through replaceCurrentFragment.
 * Child fragments report back through the ListenerActivityBase callbacks, which either advance the
 * view model or open the next screen directly. keepSplashScreen holds the system splash until a
 * screen is chosen, and currentFragment mirrors the main container for back handling, push
 * navigation, content refresh and the inactivity lockout, which a 5-second timer checks against a
 * deadline that each touch pushes forward. Logout wipes stored user data and reruns startup.
 */
package com.garratro.billet.clientv2

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.api.PrefsStore
import app.api.QrUiState
import app.api.SupportApi
import app.auth.CountryAndCity
import app.auth.ProfileStorage
import app.storage.DatabaseManager
import app.news.NewsDao
import app.authentication.FragmentExtendedLoginCompose
import app.onboard.OnboardSaFragment
import app.language.LanguageFragment
import jalladex.FragmentMainSa
import pin.ChoosePinFragment
import pin.PinCheckFragment
import pin.FragmentPinCreateCompose
import com.garratro.billet.clientv2.contract.IBackListener
import com.garratro.billet.clientv2.contract.IContentRefreshable
import com.garratro.billet.clientv2.contract.ListenerActivityBase
import com.garratro.billet.clientv2.domain.helpers.PairString
import com.garratro.billet.clientv2.utils.LocaleUtils
import com.garratro.billet.clientv2.utils.Utils
import com.garratro.billet.clientv2.utils.UtilsKt
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.saptco.android.afc.R
import common.DebugFlags
import common.FragmentTransactions
import common.hide
import dagger.hilt.EntryPoints
import dagger.hilt.android.AndroidEntryPoint
import app.trip.path.ActivitySplashBinding
import app.billet.dialogs.DialogCancelOkCompose
import app.billet.dialogs.DialogWhatsNewCompose
import entrypoints.SplashEntryPoint
import hyperpay.HpController
import hyperpay.HpListener
import java.io.File
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import navigation.ScreenHostFragment
import receivers.ReceiverSwitch
import app.billet.injection.PushIntentHandler
import androidx.appcompat.app.AppCompatActivity
import app.di.SplashInitializer
import app.payment3.PaymentApi
import app.profile.ProfileRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Main activity. Checks all settings, start states and displays required fragment.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ActivitySplash : Hilt_ActivitySplash(), ListenerActivityBase, DialogCancelOkCompose.Listener, HpListener {

    /**
     * logger, config and settings come from UtilsKt rather than injection, so they are usable in
     * the init block and before super.onCreate.
     */
    private val logger = UtilsKt.logger
    val config = UtilsKt.config
    val settings = UtilsKt.settings

    @Inject lateinit var remoteUtils: SupportApi
    @Inject lateinit var messageBus: PrefsStore
    @Inject lateinit var repoNewsLocal: NewsDao
    @Inject lateinit var dbManager: DatabaseManager
    @Inject lateinit var repoLogin: ProfileStorage
    @Inject lateinit var repoUser: ProfileRepository
    @Inject lateinit var repoTopup: PaymentApi

    /**
     * The view model outlives configuration changes; on recreation onCreate calls restoreState
     * instead of start.
     */
    private val viewModel: ActivitySplashViewmodel by viewModels()

    /**
     * True for two seconds after a first back press that no fragment consumed; a second press in
     * that window finishes the activity.
     */
    var backPressed = false
    private lateinit var timer: CountDownTimer
    private lateinit var hyperPay: HpController
    lateinit var binding : ActivitySplashBinding
    /**
     * Mirror of the fragment last placed in R.id.main_fragment_container. replaceCurrentFragment
     * sets it before the transaction runs, and onCreate re-reads it from the FragmentManager after
     * recreation.
     */
    var currentFragment : Fragment? = null

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { requestPermissionLauncherResult(it) }

    /**
     * Only a grant produces a message; a denial is silent, and requestPushPermission's 10-day
     * window limits how often the request is repeated.
     */
    private fun requestPermissionLauncherResult(isGranted: Boolean) {
        if (isGranted)
            showMessage(R.string.label_notification_permission_granted)
    }

    /**
     * These three are fetched through a Hilt entry point on the application context at
     * construction time, so the init block and prepareSplash can use them before field injection
     * has happened.
     */
    private val locales = EntryPoints.get(App.appContext(), SplashEntryPoint::class.java).localesRepo()
    private val credentialsRepo = EntryPoints.get(App.appContext(), SplashEntryPoint::class.java).credentialsRepo()
    private val nfcRepo = EntryPoints.get(App.appContext(), SplashEntryPoint::class.java).nfcRepo()

    /**
     * Wall-clock deadline for the inactivity lockout. Long.MAX_VALUE means disabled, because no
     * current time can exceed it in onTick.
     */
    private var lockoutStartMillis = Long.MAX_VALUE

    /** Keeps the system splash screen visible while true */
    @Volatile
    private var keepSplashScreen = true

    // ---------------------------------------------------
    // Activity implementation
    // ---------------------------------------------------
    init {
        // Kotlin runs property initializers and init blocks in declaration order, so settings and
        // locales above are already set here. languageCode() is read again after
        // applySystemLanguage, so whatever that call stores is what gets applied.
        if (settings.languageCode().isBlank()) {
            locales.applySystemLanguage()
        }
        val overrideConfiguration = Configuration() //Override config and set the locale.
        overrideConfiguration.setLocale(Locale(settings.languageCode()))
        // applyOverrideConfiguration must run before the activity's resources are first created,
        // which is why this is done in init rather than in onCreate.
        applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.debug("----- ON CREATE")
        logger.info("VERSION: 7.0.16.metrobus.publish 28146")
        // creating splash screen
        try {
            // installSplashScreen must come before super.onCreate. The condition is polled by the
            // splash screen, so it stays up until some screen-opening method sets keepSplashScreen
            // to false. A failure here is only logged, and startup continues without the system
            // splash.
            installSplashScreen().setKeepOnScreenCondition { keepSplashScreen }
        } catch (e: Exception) {
            logger.error(e)
        }
        LocaleUtils.setFormats(this)
        // On a fresh launch the splash is prepared here. After recreation the restored state is
        // kept and this step is skipped.
        if (savedInstanceState == null) {
            SplashInitializer.prepareSplash(this, settings, nfcRepo)
        }
        super.onCreate(savedInstanceState)
        // init main layout
        binding = ActivitySplashBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        // Pads the root by the system bar insets and consumes them, so child views do not apply
        // the same insets a second time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)

            WindowInsetsCompat.CONSUMED
        }
        // Applies the current mask setting at once; the collector below keeps it up to date
        // afterwards.
        setMaskThumbnailFlag(config.isMaskAppThumbnail)

        // Each repeatOnLifecycle(STARTED) block collects only while the activity is started and
        // restarts when it returns. Banner changes and navigation effects emitted while stopped
        // are therefore not handled until then, depending on how the flows buffer.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.bannerText.collect { text ->
                    showFullBanner(text)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every startup navigation decision made by the view model arrives here and is
                // mapped to a screen in handleStartupEvent.
                viewModel.events.collect { effect ->
                    handleStartupEvent(effect)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // mergeCityAndCountryConfig publishes the config's mask value through messageBus,
                // so a new city selection changes FLAG_SECURE through this collector.
                messageBus.maskThumbnailsFlow.collect { maskEnable ->
                    setMaskThumbnailFlag(maskEnable)
                }
            }
        }

        // default share updates
        settings.setShareOpinionLabel(getString(R.string.label_share_opinion))
        // Both labels are written on every create, so they follow the current locale.
        settings.setShareLastRideLabel(getString(R.string.label_share_your_opinion_last_ride))

        // init flow controller
        if(savedInstanceState == null) Utils.roui { startup() }
        else {
            // After recreation the fragments are restored by the FragmentManager, so startup() is
            // not rerun. Only the view model state is restored, and any failure is swallowed by
            // runCatching.
            lifecycleScope.launch {
                runCatching {
                    viewModel.restoreState()
                }
            }
            currentFragment = supportFragmentManager.findFragmentById(R.id.main_fragment_container)
            // A restored activity already shows its fragment, so the splash is released
            // immediately.
            keepSplashScreen = false
        }

        // hardware back button callback
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // A fragment implementing IBackListener gets the first chance and consumes the press
            // by returning true. Otherwise the press-twice-to-exit rule applies: a press at 0 s
            // shows a toast, and a second press at 1.5 s finishes the activity. A second press at
            // 2.5 s only shows the toast again.
            override fun handleOnBackPressed() {
                UtilsKt.logger.debug("----- ON BACK PRESSED")
                val fragment = currentFragment
                if (fragment is IBackListener) {
                    if (fragment.performHardwareBackButtonAction())
                        return
                }
                // background back button action
                if (backPressed) {
                    finish()
                } else {
                    UtilsKt.toast(getString(R.string.ac_main_msg_back_press))
                    backPressed = true
                    // The reset runs in lifecycleScope, so it is cancelled if the activity is
                    // destroyed first.
                    lifecycleScope.launch { delay(2000L); backPressed = false }
                }
            }
        })

        // init hyperpay controller
        hyperPay = HpController(this, this, settings, config, repoTopup).apply { initialize() }

        // init lockout timeout timer
        timer = object : CountDownTimer(10000000000000L, 5000) {
            override fun onTick(ms: Long) {
                val now = Date().time
                // Checked once per tick, so the lockout can fire up to about 5 seconds after the
                // deadline passes.
                if (now > lockoutStartMillis) {
                    // lockout() itself moves or disables the deadline, which stops it from firing
                    // on every later tick.
                    Utils.roui { lockout() }
                }
            }
            override fun onFinish() {}
        }

        if (savedInstanceState == null) {
            // Push intents are handled only on a fresh launch; a recreated activity still carries
            // the same launch intent and would otherwise process it again.
            PushIntentHandler.handlePushIntent(intent, messageBus, SAPTCO_PUSH_TYPES)
        }
    }


    override fun onResume() {
        super.onResume()
        logger.debug("----- ON RESUME")
        hyperPay.resume()
        // CountDownTimer.start restarts the countdown on each resume, so it is safe to call again
        // after onStop cancelled it.
        timer.start()
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logger.debug("----- ON NEW INTENT: $intent")
        // The push payload is always recorded first. If navigateForPush opens a screen for it, the
        // intent is not also passed to hyperPay.
        PushIntentHandler.handlePushIntent(intent, messageBus, SAPTCO_PUSH_TYPES)
        if (navigateForPush(intent)) return
        hyperPay.handleIntent(intent)
    }


    override fun onStop() {
        super.onStop()
        // cancel lockout timeout timer
        timer.cancel()
    }

    // ---------------------------------------------------
    // Lockout timer
    // ---------------------------------------------------
    /*
        Time after the last tap when lockout will be initialized
     */
    private var inactivityTimeoutSeconds = 0

    /**
     * Sets the inactivity timeout; values up to 10 seconds disable the lockout.
     */
    override fun setLockoutTimeSeconds(seconds: Int) {
        // For example, 5 or 0 disables the lockout, while 60 sets the deadline to now + 60,000 ms.
        // Passing 0 is also how lockout() disarms the timer after showing the PIN screen.
        if (seconds <= 10) {
            // disabled if timer lower than 10 seconds
            inactivityTimeoutSeconds = 0
            lockoutStartMillis = Long.MAX_VALUE
            if (DebugFlags.isDebug)
                Toast.makeText(this@ActivitySplash, "Lock timer disabled", Toast.LENGTH_SHORT).show()
        } else {
            // enabled
            inactivityTimeoutSeconds = seconds
            val now = Date().time
            lockoutStartMillis = now + (1000L * inactivityTimeoutSeconds)
            if (DebugFlags.isDebug)
                Toast.makeText(this@ActivitySplash, "Lock timeout set to $seconds seconds", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Registers all user events and re-initializes lockout timer.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch, whether or not a view consumes it, moves the deadline to now plus the
        // timeout. With a 60-second timeout, the app locks only after 60 seconds without any tap.
        if (inactivityTimeoutSeconds > 0) {
            val now = Date().time
            lockoutStartMillis = now + (1000L * inactivityTimeoutSeconds)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Locks user interface and hides user information if timeout passed.
     */
    private fun lockout() {
        // if no password set - skip lockout
        if (settings.pinHash().isBlank()) {
            // No PIN means there is nothing to check against, so the lockout is disabled until
            // setLockoutTimeSeconds arms it again.
            lockoutStartMillis = Long.MAX_VALUE
        } else
        // if no user exists ignore
        if (currentFragment !is ScreenHostFragment) {
            // When no ScreenHostFragment is shown, the lockout is postponed by 60 seconds rather
            // than dropped, so it fires once the user reaches that screen and the deadline passes.
            lockoutStartMillis += 60000
        } else {
            settings.setLockMessage(getString(R.string.label_app_locked_pin_required))
            // Opens the PIN check with the backward transition. Disabling the timer afterwards
            // stops it from stacking further PIN screens. openFragmentMain re-arms it from
            // config.appLockoutSeconds.
            openFragmentPin(true, false)
            setLockoutTimeSeconds(0)
        }
    }


    // ---------------------------------------------------
    // Sequence navigate
    // ---------------------------------------------------

    /**
     * Called if location merge performed.
     * Country & city configuration used immediately.
     */
    override fun fromFragmentLocationFinished(
        country: CountryAndCity,
        city: CountryAndCity
    )
    {
        // Stores the selection, merges it into config and then checks NFC. The NFC check comes
        // after the merge, so it reads config after saveSelection. The view model then continues
        // the startup flow.
        settings.setCountryCode(country.isoCountryCode)
        settings.setCityId(city.id)
        settings.setCityName(city.nameDefault)
        mergeCityAndCountryConfig(country, city)
        if (!config.isNfcDisabled()) nfcRepo.enable()
        viewModel.onLocationFinished()
    }

    override fun blockAddTransportCards() {
        // empty
    }

    override fun isAddTransportCardsBlocked(): Boolean {
        return false
    }

    override fun fromFragmentChoosePinFinished() {
        viewModel.onChoosePinFinished() }

    override fun fromFragmentChoosePinBack(credentials: PairString?, tokens: PairString?) {}

    override fun fromFragmentTokenChecked() { viewModel.onPinFinished() }

    // save extended credentials for later use
    override fun fromFragmentExtendedLoginReady(
        login: String,
        password: String,
        baseHostUrl: String,
        country: CountryAndCity,
        city: CountryAndCity
    )
    {
        // Unlike the regular flow, this path goes straight to PIN selection instead of reporting
        // to the view model. The view model resumes when fromFragmentChoosePinFinished calls
        // onChoosePinFinished.
        credentialsRepo.setLogin(login)
        credentialsRepo.setPassword(password)
        settings.setCityId(city.id)
        settings.setCityName(city.nameDefault)
        settings.setCountryCode(country.isoCountryCode)
        settings.setBaseHostUrl(baseHostUrl)
        settings.setExtendedLoginUsed(true)
        mergeCityAndCountryConfig(country, city)
        openFragmentChoosePin(true)
    }

    override fun fromFragmentLanguageFinished()
    {
        viewModel.onLanguageFinished()
    }

    override fun fromFragmentExtendedLoginDisable() {
        // Undoes what fromFragmentExtendedLoginReady stored, except the city name, before the view
        // model picks the next step.
        credentialsRepo.setLogin("")
        credentialsRepo.setPassword("")
        settings.setCityId(null)
        settings.setCountryCode(null)
        settings.setExtendedLoginEnabled(false)
        settings.setBaseHostUrl(null)
        viewModel.onExtendedLoginDisabled()
    }

    override fun fromFragmentLogoutUser(force: Boolean) {
        // A forced logout skips the confirmation and goes through the same path as pressing OK in
        // the dialog.
        if (force) {
            fromDialogCancelOkClosed(DIALOG_ID_LOGOUT, false, true, null)
            return
        }
        // The answer comes back through fromDialogCancelOkClosed under DIALOG_ID_LOGOUT.
        DialogCancelOkCompose.show(
            supportFragmentManager,
            DIALOG_ID_LOGOUT,
            getString(R.string.dlg_title_warning),
            getString(R.string.warning_logoff),
            getString(android.R.string.ok),
            true,
            true,
            null, null
        )
    }

    override fun fromFragmentStartErrorRetry() {
        viewModel.retry()
    }

    /** give user a chance to choose PIN */
    override fun openFragmentChoosePin(openForward: Boolean) {
        replaceCurrentFragment(ChoosePinFragment(), openForward)
    }

    // ---------------------------------------------------
    // support listener
    // ---------------------------------------------------
    override fun fromFragmentPersonalDataBack() {
        openFragmentNumber(false)
    }

    override fun fromFragmentPinFinished() {
        viewModel.onPinFinished()
    }

    override fun fromFragmentPinCreateBack() {
        openFragmentChoosePin(false)
    }

    override fun fromFragmentCredentialsReady(credentials: PairString?, tokens: PairString?) {
        viewModel.onCredentialsReady(credentials, tokens)
    }

    fun fromDialogCancelOkViewCreated(
        dialogId: Int,
        dialog: DialogFragment
    )
    {
        // no action required
    }


    override fun fromDialogCancelOkClosed
        (
            dialogId: Int,
            canceled: Boolean,
            ok: Boolean,
            transitData: Bundle?
        )
    {
        // Logout shows a clearing banner, wipes user data and reruns startup(), which lets the
        // view model choose the first screen again. Cancel does nothing. For the update dialog,
        // only OK opens the store page.
        if (dialogId == DIALOG_ID_LOGOUT && ok) {
            Utils.roui { showFullBanner(getString(R.string.banner_clearing_user_data)) }
            // clear all user data
            Utils.roui { clearUserData();startup() }
        } else
            if (dialogId == ID_DIALOG_UPDATE_REQUIRE) {
                if (ok) fromDialogCancelOkClosedStartUpdate()
                // done nothing if not ok
            }
    }


    /**
     * Each social opener follows the same pattern. It first tries an intent pinned to the
     * service's app package, which throws when no such activity exists. It then falls back to a
     * plain web URL that any browser can handle. Only if that also fails does it log the error and
     * show an error message.
     */
    override fun socialOpenWhatsApp(whatsappId: String) {
        // check if whatsapp installed
        try {
            val whatsapp = Uri.parse("https://wa.me/${whatsappId}")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setPackage("com.whatsapp")
            intent.data = whatsapp
            startActivity(intent)
        }
        catch (ex : Exception) {
            try {
                // whatsapp not installed, open in browser
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$whatsappId")))
            } catch (ex : Exception) {
                logger.error(ex)
                showError(getString(R.string.error_cannot_open_whatsapp))
            }
        }
    }


    override fun socialOpenTelegram(tgId: String) {
        try {
            val telegram = Intent(Intent.ACTION_VIEW)
            telegram.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            telegram.setPackage("org.telegram.messenger")
            telegram.data = Uri.parse("tg://resolve?domain=$tgId")
            startActivity(telegram)
        } catch (ex : java.lang.Exception) {
            try {
                val url = "https://www.telegram.me/$tgId"
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                logger.error(e)
                showError(getString(R.string.error_cannot_open_telegram))
            }
        }
    }


    /**
     * This intent is not pinned to a package, so any app that handles the scheme may open it
     * before the web fallback is tried.
     */
    override fun socialOpenYoutube(ytId: String) {
        val youtube = Intent(Intent.ACTION_VIEW,
            Uri.parse("vnd.youtube:$ytId"))
        youtube.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            startActivity(youtube)
        }
        catch (ex : java.lang.Exception) {
            logger.error(ex)
            try {
                val url = "http://www.youtube.com/$ytId"
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (ex : Exception) {
                logger.error(ex)
                showError(getString(R.string.error_cannot_open_youtube))
            }
        }
    }

    override fun socialOpenTwitter(twitterName: String) {
        try { // logic to open Twitter
            val twitter = Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=$twitterName"))
            twitter.setPackage("com.twitter")
            twitter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(twitter)
        } catch (e: ActivityNotFoundException) { // open on web
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://x.com/$twitterName")))
            } catch (ex: Exception) {
                logger.error(ex)
                showError(getString(R.string.error_cannot_open_x))
            }
        }
    }

    override fun socialOpenInstagram(instaId: String) {
        // check if instagram installed
        try {
            val instagram = Intent(Intent.ACTION_VIEW)
            instagram.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            instagram.setPackage("com.instagram.android")
            instagram.data = Uri.parse("http://instagram.com/_u/$instaId")
            startActivity(instagram)
        } catch (ex : Exception) {
            try {
                // instagram not installed, open in browser
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/$instaId")))
            } catch (ex : Exception) {
                logger.error(ex)
                showError(getString(R.string.error_cannot_open_instagram))
            }
        }
    }

    override fun socialOpenFacebook(fbId: String) {
        // check if FB installed
        try {
            val facebook = Intent(Intent.ACTION_VIEW)
            facebook.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            facebook.setPackage("com.facebook.katana")
            facebook.data = Uri.parse("fb://page/$fbId")
            startActivity(facebook)

        }
        catch (ex : Exception) {
            try {
                val fburl =  "https://www.facebook.com/$fbId"
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fburl)))
            } catch (ex : Exception) {
                logger.error(ex)
                showError(getString(R.string.error_cannot_open_facebook))
            }
        }
    }

    override fun sendFeedback(
        subject: String?,
        body: String?,
        versionName: String?,
        appendLogin: Boolean,
        appendConfig: Boolean,
        appendLog: Boolean,
        viaEmailOnly: Boolean
    ) {
        lifecycleScope.launch {
            // Log files are collected only when requested; null makes sendFeedbackEmail send
            // without attachments.
            val files = if (appendLog) logger.logFiles() else null
            sendFeedbackEmail(
                this@ActivitySplash, subject, body, versionName,
                appendLogin, appendConfig, viaEmailOnly,
                files
            )
        }
    }

    /**
     * Builds the feedback e-mail and opens the chooser; does nothing if no feedback address is configured.
     */
    private fun sendFeedbackEmail(
        context: Context,
        subject: String?,
        body: String?,
        versionName: String?,
        appendLogin: Boolean,
        appendConfig: Boolean,
        viaEmailOnly: Boolean,
        logFiles: List<File>?
    ) {
        // With no support contact configured, nothing is opened and the user gets no message.
        val email = config.supportContact()
        if (email.isNullOrBlank()) return
        // The body is followed by three blank lines, then an optional login line and an optional
        // configuration line taken from string resources. If reading the login throws, the
        // placeholder "[no login]" is used instead.
        var text = (body ?: "") + "\n\n\n"
        if (appendLogin) {
            text += try {
                context.getString(R.string.feedback_email_login, credentialsRepo.login()) + "\n"
            } catch (e: Exception) {
                context.getString(R.string.feedback_email_login, "[no login]") + "\n"
            }
        }
        if (appendConfig) {
            val location = (settings.countryName() ?: "<none>") + " / " + (settings.cityName ?: "<none>")
            // When versionName is null, the package name is shown in its place.
            text += context.getString(
                R.string.feedback_email_config,
                versionName ?: "com.saptco.android.afc",
                "" + Build.VERSION.SDK_INT,
                Build.MODEL,
                location
            )
        }
        // Three log files give ACTION_SEND_MULTIPLE with an ArrayList of URIs, and one file gives
        // ACTION_SEND with a single stream. Zero files or null also give ACTION_SEND, with no
        // stream at all.
        val multiple = (logFiles?.size ?: 0) > 1
        val intent = Intent(if (multiple) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(config.supportContact()))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject ?: "")
        intent.putExtra(Intent.EXTRA_TEXT, text)
        if (viaEmailOnly) {
            val selector = Intent(Intent.ACTION_SENDTO)
            selector.data = Uri.parse("mailto:")
            intent.selector = selector
        } else {
            intent.type = "*/*"
        }
        if (!logFiles.isNullOrEmpty()) {
            try {
                val uris = ArrayList<Uri>(logFiles.size)
                for (file in logFiles) {
                    // The authority must match a FileProvider declared in the manifest, and each
                    // file must lie under one of its configured paths, or getUriForFile throws. In
                    // that case the empty catch sends the e-mail without attachments.
                    uris.add(FileProvider.getUriForFile(context, "com.saptco.android.afc.provider", file))
                }
                if (multiple)
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                else
                    intent.putExtra(Intent.EXTRA_STREAM, uris[0])
                // Grants the receiving app access to the content URIs for the duration of the
                // chooser's target activity.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            } catch (e: Exception) {
            }
        }
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.appeal_email_chooser_title)))
    }

    /**
     * The payment flow counts as one step toward the review threshold in
     * checkConditionsAndShowInAppReview.
     */
    override fun hyperPayCheckReview() {
        checkConditionsAndShowInAppReview(1)
    }

    override fun hyperPayRefreshContent(successMessage: String) {
        // Only a fragment implementing IContentRefreshable is refreshed; any other fragment
        // ignores the payment result.
        val fragment = currentFragment
        (fragment as? IContentRefreshable)?.refreshContentExternal(successMessage)
    }

    override fun hyperPayShowErrorSticky(msg: String) {
        showErrorSticky(msg)
    }

    override fun hyperPayShowFullBanner(msg: String?) {
        showFullBanner(msg)
    }

    override fun hyperPayShowWarning(msgRes: Int) {
        showWarning(msgRes)
    }

    override fun showFullBanner(message: String?) {
        // A null message hides the full-screen banner. Every screen-opening path passes null so
        // the banner does not cover the new screen.
        if (message != null) binding.bannerWait.show(message)
        else binding.bannerWait.hide()
    }

    /**
     * Errors, info and warnings each have their own strip. The Sticky variants call the strips'
     * sticky setters, and the Action variants attach a Runnable. clearMessages hides only the info
     * strip.
     */
    override fun setMessagesTextSize(sizeDimension: Int, size: Int) {
        binding.errorMessage.applyTextSize(sizeDimension, size)
        binding.infoMessage.applyTextSize(sizeDimension, size)
        binding.warningMessage.applyTextSize(sizeDimension, size)
    }

    override fun showError(@StringRes errorId: Int) {
        binding.errorMessage.setText(errorId)
    }

    override fun showError(error: String) {
        binding.errorMessage.setText(error)
    }

    override fun showErrorAction(@StringRes errorId: Int, action: Runnable) {
        binding.errorMessage.setTextResWithAction(errorId, action)
    }

    override fun showErrorActionSticky(@StringRes errorId: Int, action: Runnable) {
        binding.errorMessage.setTextStickyResWithAction(errorId, action)
    }

    override fun showErrorSticky(@StringRes errorId: Int) {
        binding.errorMessage.setTextSticky(errorId)
    }

    override fun showErrorSticky(error: String) {
        binding.errorMessage.setTextSticky(error)
    }

    override fun showMessage(@StringRes textId: Int) {
        binding.infoMessage.setText(textId)
    }

    override fun showMessage(text: String) {
        binding.infoMessage.setText(text)
    }

    override fun showMessageAction(text: String, action: Runnable) {
        binding.infoMessage.setTextWithAction(text, action)
    }

    override fun showMessageActionSticky(@StringRes textId: Int, action: Runnable) {
        binding.infoMessage.setTextStickyResWithAction(textId, action)
    }

    override fun showMessageActionSticky(text: String, action: Runnable) {
        binding.infoMessage.setTextStickyWithAction(text, action)
    }

    override fun showMessageSticky(@StringRes textId: Int) {
        binding.infoMessage.setTextSticky(textId)
    }

    override fun showMessageSticky(text: String) {
        binding.infoMessage.setTextSticky(text)
    }

    override fun showWarning(@StringRes textId: Int) {
        binding.warningMessage.setText(textId)
    }

    override fun showWarning(text: String) {
        binding.warningMessage.setText(text)
    }

    override fun showWarningAction(@StringRes textId: Int, action: Runnable) {
        binding.warningMessage.setTextResWithAction(textId, action)
    }

    override fun showWarningActionSticky(@StringRes textId: Int, action: Runnable) {
        binding.warningMessage.setTextStickyResWithAction(textId, action)
    }

    override fun showWarningActionSticky(text: String, action: Runnable) {
        binding.warningMessage.setTextStickyWithAction(text, action)
    }

    override fun showWarningSticky(text: String) {
        binding.warningMessage.setTextSticky(text)
    }

    fun setMaskThumbnailFlag(maskEnable: Boolean) {
        // In debug builds, or when screenshots are allowed, FLAG_SECURE is always cleared.
        // Otherwise it follows maskEnable. With the flag set, screenshots are blocked and the
        // window content is hidden in the recent apps view.
        if (DebugFlags.isDebug || settings.screenshotsAllowed())
            window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        else
            if(maskEnable) window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            else window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun getFrameHeightPixels(): Int {
        // Before the first layout pass the frame height is still 0.
        return binding.fragmentFrame.height
    }

    /** clear all ui messages etc. */
    override fun clearMessages() {
        binding.infoMessage.hideImmediately()
    }

    override fun restartActivity() {
        // Finishes this instance and starts a fresh one, which goes through onCreate with a null
        // savedInstanceState and therefore runs startup() again.
        val intent = Intent(App.appContext(),ActivitySplash::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        finish()
        startActivity(intent)
    }

    @Suppress("unused")
    override fun openFragment(
        fragment: Fragment,
        forward: Boolean,
        finishCurrent: Boolean
    )
    {
        Utils.roui {
            if (finishCurrent) currentFragment = null
            replaceCurrentFragment(fragment, forward)
        }
    }

    /** open fragment to create or check pin */
    private fun openFragmentPin(isCheckPin: Boolean, forward: Boolean) {
        // true opens the PIN check and false opens PIN creation. Both go through
        // replaceCurrentFragment, so currentFragment is updated.
        val fragment = if (isCheckPin) PinCheckFragment() else FragmentPinCreateCompose()
        replaceCurrentFragment(fragment, forward)
    }

    override fun openFragmentLanguage(forward: Boolean) {

        keepSplashScreen = false
        Utils.roui {
            // Cancels any running banner animation before hiding the banner, then swaps in the
            // language screen.
            binding.bannerWait.animate().cancel()
            showFullBanner(null)
            replaceCurrentFragment(LanguageFragment(), forward)
        }
    }

    override fun openFragmentNumber(forward: Boolean, allowBack: Boolean) {

        keepSplashScreen = false
        showFullBanner(null)
        // allowBack is accepted but not passed on; the onboarding fragment is always created with
        // false.
        replaceCurrentFragment(OnboardSaFragment.newInstance(false), forward)
    }

    private fun mergeCityAndCountryConfig(
        country: CountryAndCity,
        city: CountryAndCity,
    )
    {
        // Saves the selection into config and publishes its mask-thumbnail value, which the
        // maskThumbnailsFlow collector in onCreate applies to the window.
        config.saveSelection(country, city)
        messageBus.setMaskThumbnails(config.isMaskAppThumbnail)
    }

    private fun startup() {

        logger.debug("----- startup: ${Date()}")
        // Clears any half-finished temporary login state before the view model restarts the flow.
        // This matters after logout, which also calls startup().
        repoLogin.setTempLogin("")
        repoLogin.setTempPassword("")
        repoLogin.setLoginInProgress(false)

        if (!config.isNfcDisabled()) nfcRepo.enable()
        // From here on, navigation is driven by the effects that handleStartupEvent receives.
        viewModel.start()
    }


    private fun navigateForPush(intent: Intent?): Boolean {
        // Navigation happens only when the main host screen is shown and the intent carries the
        // push-type extra. For example, PUSH_TYPE_OPINION matches no branch and returns false, so
        // onNewIntent passes that intent to hyperPay.
        val fragment = (currentFragment as? ScreenHostFragment) ?: return false
        val action = intent?.getStringExtra("O-CITY_PUSH_TYPE") ?: return false
        when (action) {
            "PUSH_TYPE_LIMIT_SUBSCRIPTION" -> {
                fragment.openScreen(QrUiState.STORE_FARE, false)
                // Besides opening the fare store, the subscription push signals a subscription
                // change through messageBus so listeners can reload.
                messageBus.notifySubscriptionChanged()
                return true
            }
            "PUSH_TYPE_NEWS" -> {
                fragment.showScreen(QrUiState.NEWS_LIST, false, true)
                return true
            }
            "PUSH_TYPE_DEBT" ->
            {
                fragment.openScreen(QrUiState.CARDS_ALL, false)
                return true
            }

        }
        return false
    }

    /**
     * All places where required clear user before logoff.
     */
    private fun clearUserData() {
        // The remote logout and the local news and profile clears run in a coroutine that is not
        // awaited. The settings and database clears below, and startup() in the caller, do not
        // wait for it.
        lifecycleScope.launch {
            remoteUtils.logout()
            repoNewsLocal.clearReadMarks()
            repoUser.clear()
        }
        settings.setUserActive(false)
        settings.setLockMessage(null)

        settings.setUserName(null)
        settings.setExtendedLoginUsed(false)
        settings.setSavedCards(listOf())
        settings.setSavedTickets(listOf())
        settings.setUserEmail(null)
        settings.setUserId(null)

        // Disables the receiver switch and then drops the access and refresh tokens, so nothing
        // authenticated remains after logout.
        ReceiverSwitch.setEnabled(false, App.appContext())
        settings.setAccessToken("")

        credentialsRepo.setLogin("")
        credentialsRepo.setPassword("")
        settings.setCityId(null)
        settings.setCountryCode(null)

        settings.setRefreshToken(null)
        settings.setBaseHostUrl(null)
        dbManager.clearAllData()
        settings.setCardsLoaded(false)
        // Clearing the PIN code, together with the cleared tokens and credentials, sends the next
        // startup back through the first-run screens.
        credentialsRepo.setPinCode("")

    }

    private fun proceedAfterLanguageLoad() {
        // Uses the first non-city entry as the country and the first city entry as the city. A
        // list holding one of each continues as if the user had picked them. If either is missing,
        // the flow stops here with only a log line.
        val resolved = viewModel.locations.value ?: emptyList()
        val country = resolved.firstOrNull { !it.isCity }
        val city = resolved.firstOrNull { it.isCity }
        if (country != null && city != null) {
            fromFragmentLocationFinished(country, city)
        } else {
            logger.info("proceedAfterLanguageLoad: no resolved country/city for single-city metrobus")
        }
    }

    private fun openFragmentMain() {
        keepSplashScreen = false
        showFullBanner(null)
        replaceCurrentFragment(FragmentMainSa(), true)
        // Arms the inactivity lockout from config, where 10 seconds or less keeps it disabled.
        setLockoutTimeSeconds(config.appLockoutSeconds)

        // The review prompt takes priority. The what's-new dialog is considered only when no
        // review was scheduled, and it also requires a non-blank label, so the two never appear
        // from the same call.
        if (!checkConditionsAndShowInAppReview(1)) {
            val whatsNew = getString(R.string.label_whats_new)
            if (viewModel.shouldShowWhatsNew() && whatsNew.isNotBlank()) DialogWhatsNewCompose.show(supportFragmentManager)
        }
    }

    private fun openFragmentError(
        title: String,
        error: String,
        showLogout: Boolean,
        showRetry: Boolean,
        showClose: Boolean,
        showOffline: Boolean
    ) {
        // The error screen offers retry, which calls viewModel.retry through
        // fromFragmentStartErrorRetry, and optional logout.
        keepSplashScreen = false
        showFullBanner(null)
        replaceCurrentFragment(
            StartErrorFragment.newInstance(error, title, showLogout, showRetry, showClose, showOffline),
            true
        )
    }


    // ---------------------------------------------------
    // hyperpay: Checkout Payment
    // ---------------------------------------------------
    fun startHyperPayCheckout(checkoutId: String, orderNumber: String, cardType: String?) {
        hyperPay.startCheckout(checkoutId, orderNumber, cardType)
    }

    override fun resetHyperPayTransactionState() {
        // Puts hyperPay back in its NEW state so another checkout can be started.
        hyperPay.state = HpController.HpState.NEW
    }


    override fun checkConditionsAndShowInAppReview(increment: Int, force: Boolean): Boolean {
        // Unless force is set, the review is skipped when it is not allowed by config or when a
        // review has been launched before. The counter then grows by increment. For example, 24
        // plus 1 reaches 25, which meets IN_APP_REVIEW_SUCCESS_REQUIRED and schedules the review.
        // force skips every check but still adds to the counter.
        if (!config.isAllowAppReview && !force) return false
        if (settings.lastReviewTime() > 0L && !force) return false
        settings.setReviewCounter(settings.reviewCounter() + increment)
        if (settings.reviewCounter() < IN_APP_REVIEW_SUCCESS_REQUIRED && !force) return false
        lifecycleScope.launch {
            try {
                // The one-second delay lets the screen settle first. A true return means the
                // review was scheduled, not that it was shown.
                delay(1000)
                showInAppReview()
            } catch (e: Exception) {
                UtilsKt.logger.error(e)
            }
        }
        return true
    }

    private fun showInAppReview() {
        val manager = ReviewManagerFactory.create(this)
        // The request is asynchronous; its result goes to showInAppReviewResult.
        val requestReviewFlow = manager.requestReviewFlow()
        requestReviewFlow.addOnCompleteListener { task -> showInAppReviewResult(manager, task) }
    }

    override fun requestPushPermission() {
        // The runtime notification permission exists only from API 33 (TIRAMISU), so older devices
        // and configs that disallow the request skip it.
        if (config.isAllowPushPermissionRequest && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check if we have not asked recently
            val now = Date().time
            // ONE_DAY_IN_MS is 86,400,000, so the window is 864,000,000 ms. A request made 3 days
            // ago returns here, while one made 11 days ago proceeds.
            if (now - settings.pushPermissionAskedTime() < 10 * ONE_DAY_IN_MS) return
            // push notification permission is required to be asked
            val permissionCheckResult =
                ContextCompat.
                checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            // The ask time is recorded only when the prompt is actually launched, so an
            // already-granted permission never starts the 10-day window.
            if (permissionCheckResult != PackageManager.PERMISSION_GRANTED) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                // save that we already asked
                settings.setPushPermissionAskedTime(now)
            }
        }
    }


    /**
     * Messages can be extended with other cases.
     */
    private fun tokenCheckErrorText(result: TokenResult): String =
        when (result) {
            is TokenResult.InvalidCredentials ->
                getString(R.string.txt_check_token_error_bad_credentials)
            is TokenResult.UserLocked -> result.reason
            is TokenResult.NetworkError ->
                getString(R.string.txt_check_token_error_network)
            is TokenResult.Success -> ""
        }

    /**
     * The button label is also formatted into the message text. OK leads through
     * fromDialogCancelOkClosed to fromDialogCancelOkClosedStartUpdate.
     */
    private fun showForceUpdateDialog() {
        keepSplashScreen = false
        showFullBanner(null)
        val positiveButtonText = getString(R.string.dlg_update_button)
        DialogCancelOkCompose.show(
            supportFragmentManager,
            ID_DIALOG_UPDATE_REQUIRE,
            getString(R.string.dlg_update_title),
            getString(R.string.dlg_force_update_msg, positiveButtonText),
            positiveButtonText,
            false,
            false,
            null, null
        )
    }


    private fun showInAppReviewResult(manager: ReviewManager, task: Task<ReviewInfo>) {
        // On success the review flow is launched. lastReviewTime is set once it completes, and
        // from then on checkConditionsAndShowInAppReview returns false unless forced.
        if (task.isSuccessful) {
            val reviewInfo = task.result
            manager.launchReviewFlow(this, reviewInfo).addOnCompleteListener {
                settings.setLastReviewTime(Date().time)
            }
            if (DebugFlags.isDebug)
                showMessage("In-app review flow launched.")
            logger.info("In-app review launched.")
            return
        }
        // Task failed for some other reason
        val reviewErrorCode =
            (task.exception as? ReviewException)?.errorCode

        // Maps the ReviewException codes to readable names for the log. null means the failure was
        // not a ReviewException.
        val debugMsg = when (reviewErrorCode) {
            0 -> "NO_ERROR"
            -1 -> "PLAY_STORE_NOT_FOUND"
            -2 -> "INVALID_REQUEST"
            -100 -> "INTERNAL_ERROR"
            null -> "non-ReviewException: ${task.exception}"
            else -> "no description"
        }

        logger.info("In-app review error: $reviewErrorCode $debugMsg")
    }

    private fun fromDialogCancelOkClosedStartUpdate() {
        // Opens this package's store page in the store app, then finishes the activity, so the
        // user cannot continue without updating.
        val urlPlayMarket = "https://play.google.com/store/apps/details?id=$packageName"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(urlPlayMarket)
        intent.setPackage("com.android.vending")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    private fun showLoadingConfig() {
        keepSplashScreen = false
        showFullBanner(null)
        // Returns early if the loading screen is already shown, so repeated ShowLoadingConfig
        // effects do not restart its transition.
        if (currentFragment is FragmentLoadingConfigCompose) {
            return
        }
        replaceCurrentFragment(FragmentLoadingConfigCompose(), true)
    }

    fun replaceCurrentFragment(newFragment: Fragment, forward: Boolean) {
        logger.info("ActivitySplash.replaceCurrentFragment: ${newFragment::class.qualifiedName}")
        // currentFragment is set synchronously, before the transaction runs, so back handling,
        // lockout and push navigation see the new screen immediately. forward selects the forward
        // or backward transition.
        currentFragment = newFragment
        val fm = supportFragmentManager
        if (forward)
            Utils.roui {
                FragmentTransactions.replaceForward(R.id.main_fragment_container, fm, newFragment, UtilsKt.logger)
            }
        else
            Utils.roui {
                FragmentTransactions.replaceBackward(R.id.main_fragment_container, fm, newFragment, UtilsKt.logger)
            }
        this.keepSplashScreen = false
    }

    /**
     * The when is exhaustive over NavigationEffect, so a new effect type must get a branch here.
     * Both failure effects open the error screen with retry and offline shown and close hidden;
     * showLogout comes from the event. LoadFailed uses the remote error's own message when there
     * is one, and the generic splash error otherwise.
     */
    fun handleStartupEvent(event: NavigationEffect) {
        when (event) {
            NavigationEffect.ShowLoadingConfig -> showLoadingConfig()
            NavigationEffect.ShowPinCreate -> openFragmentPin(false, true)
            is NavigationEffect.ShowExtendedLogin -> showExtendedLoginFragment()
            is NavigationEffect.TokenFailed -> openFragmentError(
                getString(R.string.label_config_load_error), tokenCheckErrorText(
                    event.result
                ), event.showLogout, true, false, true
            )
            is NavigationEffect.LoadFailed -> openFragmentError(
                getString(R.string.label_config_load_error),
                (event.result as? LoadResult.RemoteError)?.let { it.uiError.getMessage(this) }
                    ?: getString(R.string.splash_msg_error), event.showLogout, true, false, true
            )
            NavigationEffect.ShowLanguage -> openFragmentLanguage(true)
            NavigationEffect.LanguageContinuation -> proceedAfterLanguageLoad()
            NavigationEffect.ShowChoosePin -> openFragmentChoosePin(true)
            NavigationEffect.RequireUpdate -> showForceUpdateDialog()
            NavigationEffect.OpenPinCheck -> openFragmentPin(true, true)
            NavigationEffect.OpenMain -> openFragmentMain()
            is NavigationEffect.ShowNumber -> openFragmentNumber(true, event.allowBack)
        }
    }

    /**
     * Marks extended login as enabled, shows a short message, vibrates and opens the extended
     * login screen. Its result arrives in fromFragmentExtendedLoginReady or
     * fromFragmentExtendedLoginDisable.
     */
    override fun showExtendedLoginFragment() {
        keepSplashScreen = false
        showMessage("Extended login enabled")
        settings.setExtendedLoginEnabled(true)

        showFullBanner(null)
        Utils.vibrate(this, 400)
        replaceCurrentFragment(FragmentExtendedLoginCompose(), true)
    }

    companion object {
        const val ID_DIALOG_UPDATE_REQUIRE = 2

        /**
         * Push types passed to PushIntentHandler. navigateForPush opens screens for three of them,
         * but not for PUSH_TYPE_OPINION.
         */
        private val SAPTCO_PUSH_TYPES = setOf(
            "PUSH_TYPE_OPINION",
            "PUSH_TYPE_NEWS",
            "PUSH_TYPE_LIMIT_SUBSCRIPTION",
            "PUSH_TYPE_DEBT"
        )
        /**
         * 1000 × 24 × 60 × 60 = 86,400,000 ms, used for the 10-day push permission window.
         */
        private const val ONE_DAY_IN_MS = 1000L * 24 * 60 * 60
        private const val DIALOG_ID_LOGOUT = -1121342334
        /**
         * Number of counted events needed before the in-app review is requested; each call to
         * checkConditionsAndShowInAppReview adds its increment.
         */
        private const val IN_APP_REVIEW_SUCCESS_REQUIRED = 25
    }
}
