package com.garratro.billet.clientv2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiResult
import app.api.CountSource
import app.auth.AppConfig
import app.auth.CityRepository
import app.auth.CountryAndCity
import app.auth.CountryRepository
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.authentication.PeerCredentialsRepo
import app.profile.ProfileRepository
import auth.TokenApi
import com.garratro.billet.clientv2.domain.helpers.PairString
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import messaging.ErrorMapper
import auth.TokenResult as AuthTokenResult

/**
 * Decides the startup sequence of ActivitySplash and emits it as NavigationEffect values:
 * loading (countries and cities from the server) -> language (first run) -> location merge ->
 * required update -> phone number / OTP (no user) or token check (user signed in) ->
 * choose/create PIN (after sign-in) or PIN check (PIN set) -> main screen.
 */
@HiltViewModel
class ActivitySplashViewmodel @Inject constructor(
    private val config: AppConfig,
    private val settings: SettingsStore,
    private val cityRepository: CityRepository,
    private val countryRepository: CountryRepository,
    private val preferences: PreferenceStore,
    private val tokenApi: TokenApi,
    private val counts: CountSource,
    private val credentials: PeerCredentialsRepo,
    private val profileRepository: ProfileRepository
) : ViewModel() {

    /** Buffered, so an effect sent while the activity is stopped is handled once it starts again. */
    private val effects = Channel<NavigationEffect>(Channel.BUFFERED)
    val events: Flow<NavigationEffect> = effects.receiveAsFlow()

    private val _bannerText = MutableStateFlow<String?>(null)
    val bannerText: StateFlow<String?> = _bannerText

    /** Countries and cities loaded at startup; null until loaded. */
    private val _locations = MutableStateFlow<List<CountryAndCity>?>(null)
    val locations: StateFlow<List<CountryAndCity>?> = _locations

    fun start() {
        viewModelScope.launch {
            effects.send(NavigationEffect.ShowLoadingConfig)
            val failure = loadLocations()
            if (failure != null) {
                effects.send(NavigationEffect.LoadFailed(failure, settings.isUserActive()))
                return@launch
            }
            // A new user picks the language first; a signed-in user goes straight on.
            if (settings.isUserActive()) effects.send(NavigationEffect.LanguageContinuation)
            else effects.send(NavigationEffect.ShowLanguage)
        }
    }

    fun retry() = start()

    fun onExtendedLoginDisabled() = start()

    /** After recreation the locations are loaded again, so a later location merge finds them. */
    suspend fun restoreState() {
        if (_locations.value == null) loadLocations()
    }

    fun onLanguageFinished() {
        viewModelScope.launch { effects.send(NavigationEffect.LanguageContinuation) }
    }

    /** The merged configuration is in place: check the version, then the user. */
    fun onLocationFinished() {
        viewModelScope.launch {
            when {
                config.minimalVersion > APP_VERSION_CODE -> effects.send(NavigationEffect.RequireUpdate)
                !settings.isUserActive() -> effects.send(NavigationEffect.ShowNumber(false))
                else -> checkToken()
            }
        }
    }

    /** Sign-in finished: keep the credentials and tokens, then offer a PIN. */
    fun onCredentialsReady(credentials: PairString?, tokens: PairString?) {
        credentials?.let {
            this.credentials.setLogin(it.first)
            this.credentials.setPassword(it.second)
        }
        tokens?.let {
            settings.setAccessToken(it.first)
            // the bearer token the REST clients read
            preferences.setRegion(it.first)
            settings.setRefreshToken(it.second)
        }
        settings.setUserActive(true)
        viewModelScope.launch { effects.send(NavigationEffect.ShowChoosePin) }
    }

    fun onChoosePinFinished() {
        viewModelScope.launch {
            effects.send(if (settings.createPinLater) NavigationEffect.OpenMain else NavigationEffect.ShowPinCreate)
        }
    }

    fun onPinFinished() {
        viewModelScope.launch { effects.send(NavigationEffect.OpenMain) }
    }

    /** What's New is due once for each app version. */
    fun shouldShowWhatsNew(): Boolean = settings.getLastSeenVersion() != config.appVersion

    /** Returns null on success, else the failure to show. */
    private suspend fun loadLocations(): LoadResult? {
        return when (val result = cityRepository.getCountriesAndCities()) {
            is ApiResult.Success -> {
                if (result.data.isEmpty()) return LoadResult.DataMissing
                _locations.value = result.data
                null
            }
            is ApiResult.Error -> LoadResult.RemoteError(ErrorMapper.toErrorMessage(result))
            null -> LoadResult.DataMissing
        }
    }

    /** A signed-in user's token is renewed with the stored credentials at every start. */
    private suspend fun checkToken() {
        val login = credentials.login()
        val password = credentials.password()
        if (login.isBlank() || password.isBlank()) {
            effects.send(NavigationEffect.ShowNumber(false))
            return
        }
        val failure: TokenResult = when (val result = tokenApi.getToken(login, password)) {
            is AuthTokenResult.Success -> {
                settings.setAccessToken(result.token)
                preferences.setRegion(result.token)
                effects.send(if (settings.pinHash().isNotBlank()) NavigationEffect.OpenPinCheck else NavigationEffect.OpenMain)
                return
            }
            is AuthTokenResult.Blocked -> TokenResult.UserLocked(result.reason)
            is AuthTokenResult.AttemptsLeft -> TokenResult.InvalidCredentials
            is AuthTokenResult.Failure ->
                if (result.errorCode != 0) TokenResult.InvalidCredentials else TokenResult.NetworkError
            AuthTokenResult.Offline, AuthTokenResult.Unknown, null -> TokenResult.NetworkError
        }
        effects.send(NavigationEffect.TokenFailed(failure, true))
    }

    private companion object {
        /** The version code of this build. */
        const val APP_VERSION_CODE = 28146
    }
}
