package entrypoints

import app.authentication.PeerCredentialsRepo
import app.nfc2.NfcTagReader
import com.garratro.billet.clientv2.data.config.LocaleSettingsManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The singletons ActivitySplash reads in its field initializers, before its injection runs.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SplashEntryPoint {
    fun localesRepo(): LocaleSettingsManager

    fun credentialsRepo(): PeerCredentialsRepo

    fun nfcRepo(): NfcTagReader
}
