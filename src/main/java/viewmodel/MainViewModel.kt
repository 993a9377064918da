/*
 * Drives the main screen's startup and resume work by pulling data from many repositories inside
 * viewModelScope and publishing results through four LiveData fields. Construction runs
 * loadAtStartup, one coroutine that in order loads tags, accounts, tickets, transit config, news,
 * passengers and profile, registers the push token, and then runs the ad-alert and optional-update
 * checks. A null result from several of these repositories ends the whole sequence early, so later
 * steps run only if earlier ones return something. onFragmentResume separately refreshes location
 * fields and the saved country and city names. appendVersion adds to the comma-separated version
 * list that checkJallaDex reads.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.AccountRepository
import app.api.ApiResult
import app.api.CountSource
import app.api.FareScreen
import app.api.FileCache
import app.auth.AppConfig
import app.auth.CityRepository
import app.auth.SettingsStore
import app.billet.model.TagRepository
import app.billet.ticket.TicketRepository
import app.images.ImageSource2
import app.intercity.order.PassengerRepository
import app.news.CityNewsSource
import app.news.NewsDao
import app.news.NewsItem
import app.profile.ProfileRepository
import com.garratro.billet.clientv2.utils.UtilsKt
import com.google.firebase.messaging.FirebaseMessaging
import messaging.ErrorMapper
import messaging.ErrorMessage
import app.transit2.TransitRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    private val newsRemoteRepo: CityNewsSource,
    private val newsLocalRepo: NewsDao,
    private val tagsRepo: TagRepository,
    private val accountsRepo: AccountRepository,
    private val config: AppConfig,
    private val settings: SettingsStore,
    private val binaryRepo: ImageSource2,
    private val subscriptionsRepo: TicketRepository,
    private val routesRepo: TransitRepository,
    private val passengersRepo: PassengerRepository,
    private val userRepo: ProfileRepository,
    private val logger: FileCache,
    private val appUpdateChecker: CountSource,
    private val countryRemoteRepo: CityRepository
) :
    ViewModel() {
    /**
     * Carries error messages from both the tags load and the accounts load.
     */
    val tagsLiveData = MutableLiveData<ErrorMessage>()
    /**
     * Set to the first important unread news item, or to null when none qualifies.
     */
    val newsLiveData = MutableLiveData<NewsItem?>()

    val jallaDexLiveData = MutableLiveData<JallaDexData?>()
    /**
     * Only ever set to true, and only when the fetched count exceeds the fixed value.
     */
    val optionalUpdateLiveData = MutableLiveData<Boolean?>()

    init {
        // Each call to loadAtStartup starts its own coroutine, so calling it again after
        // construction repeats the whole sequence.
        loadAtStartup()
    }

    fun loadAtStartup(): Job {
        return viewModelScope.launch {
            // A null result ends the coroutine, skipping every later step; an error is published
            // but loading continues.
            tagsRepo.getTagsWithAccounts()?.let { result ->
                if (result is ApiResult.Error) {
                    tagsLiveData.value = ErrorMapper.toErrorMessage(result)
                }
            } ?: return@launch Unit

            accountsRepo.getAccountsResult()?.let { result ->
                if (result is ApiResult.Error) {
                    tagsLiveData.value = ErrorMapper.toErrorMessage(result)
                }
            } ?: return@launch Unit

            val currentCityId: Long = config.cityId()

            subscriptionsRepo.reloadByCity(currentCityId)

            routesRepo.loadConfig()

            if (config.isScreenEnabled(FareScreen.NEWS_LIST) || config.getNewsCount() > 0) {
                // A null news result returns from the coroutine, so passengers, profile, token
                // upload, ad alert and update check are all skipped.
                val result = newsRemoteRepo.fetchNewsForCity(config.cityId()) ?: return@launch Unit
                when (result) {
                    is ApiResult.Error -> {}
                    is ApiResult.Success -> {
                        val items: List<NewsItem> = result.data
                        newsLocalRepo.replaceStoredNews(items)
                        // Runs even when nothing matches, which clears any earlier item by posting
                        // null.
                        items.firstOrNull { it.important && !it.isRead }.also {
                            newsLiveData.value = it
                        }
                    }
                }
            }

            if (config.getCurrentOrderId() != null) {
                passengersRepo.fetchPassengers()
            }

            userRepo.fetchProfile()

            // uploads to server FCM token
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                viewModelScope.launch {
                    val deviceId = settings.getPushToken()
                    logger.readFile("----- UPLOAD FCM TOKEN: $token for device: $deviceId")
                    userRepo.registerDevice(
                        token = token,
                        deviceId = deviceId ?: "",
                        cityId = config.cityId()
                    )
                }
            }

            checkJallaDex()

            checkOptionalUpdate()
        }
    }

    fun onFragmentResume() {
        viewModelScope.launch {
            userRepo.syncLocationFields()


            // Stops before any settings lookup, leaving saved country and city untouched.
            if (!UtilsKt.config.isUpdateCheckEnabled()) return@launch
            val countryId = settings.getCountryCode()

            countryId?.let { id ->
                val cityId = settings.getCityName()

                cityId?.let { idx ->
                    val citiesResult = countryRemoteRepo.getCitiesByName(id, idx)

                    citiesResult?.let {
                        when (citiesResult) {
                            is ApiResult.Error -> {}
                            is ApiResult.Success -> {
                                val cities = citiesResult.data

                                // Anything other than exactly two entries is ignored.
                                if (cities.size != 2) {
                                    return@launch
                                }

                                // The first entry is the city and the second the country; for
                                // example, ["A", "B"] saves country "B" and city "A".
                                val (cityName, countryName) = cities
                                config.saveCountryAndCity(countryName, cityName)
                            }
                        }
                    }
                }
            }
        }
    }

    private suspend fun checkJallaDex() {
        // 0. ad alerts enabled?
        if (!config.isJallaDexEnabled()) return

        // 1. all params must be present, otherwise no ad alert is shown
        val title = config.getStringParam("jallaDexTitle", true) ?: return
        val idx = config.getStringParam("jallaDexIcon", true) ?: return
        val imageId = idx.toLongOrNull() ?: return
        val button = config.getStringParam("jallaDexButton", true) ?: return
        val version = config.getStringParam("jallaDexVersion", true) ?: return
        val link = config.getStringParam("jallaDexLink_android", true) ?: return

        // 2. skip versions that were already shown
        val versions = settings.getShownAdVersions()
        // Matches a whole entry either in the middle or at the start of the list; for example,
        // with "3,5," stored, version "5" matches ",5," and "3" matches the "3," prefix, while
        // "35" matches neither.
        if ("," + version + "," in versions || versions.startsWith(version + ",")) return

        // 3. enqueue ad alert once its image loaded
        binaryRepo.getImage(imageId)?.let { binaryOrError ->
            when (binaryOrError) {
                is ApiResult.Error -> return@let
                is ApiResult.Success -> jallaDexLiveData.value = JallaDexData(title, imageId, button, version, link)
            }
        }
    }

    /**
     * checkJallaDex never records a version itself, so an alert keeps reappearing until a caller
     * passes its version here.
     */
    fun appendVersion(version: String) {
        // The trailing comma keeps the format that checkJallaDex matches against.
        settings.setShownAdVersions(settings.getShownAdVersions() + version + ",")
    }

    private suspend fun checkOptionalUpdate() {
        val period = config.getOptionalUpdatePeriodHours()

        if (period == 1) return

        val last = settings.getLastOptionalUpdateTimestamp()
        // A non-positive period falls back to 24 hours; a period of 6 gives 6 × 3,600,000 =
        // 21,600,000 ms. The Long literals keep the product from overflowing Int.
        val periodMillis = if (period > 0) period * 3600L * 1000L else 24 * 3600 * 1000L
        val now = System.currentTimeMillis()

        if (last + periodMillis > now) return

        // Saved before the count is fetched, so a failed or null fetch still waits a full period
        // before the next try.
        settings.setLastOptionalUpdateTimestamp(now)

        // 28146 is the version code of this build
        appUpdateChecker.getCount()?.let {
            if (it > 28146) {
                optionalUpdateLiveData.value = true
            }
        }
    }
}

/**
 * Posted only after the image for bitmapId loads successfully, so observers can expect that image
 * to be available.
 */
data class JallaDexData(
    val title: String,
    val bitmapId: Long,
    val buttonText: String,
    val version: String,
    val url: String
)
