/*
 * Hilt module that supplies one app-wide NfcTagReader, built as NfcRepoImpl from the application
 * context, settings store, file logger and the receiver class name bound under the
 * receiverClassKey name.
 */
package app.nfc

import android.content.Context
import app.api.FileCache
import app.auth.SettingsStore
import app.nfc2.NfcTagReader
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NfcRepoFactory {
	/**
	 * Qualifier for the injected receiver class name, which observeResult passes to
	 * NfcPayment.configure.
	 */
	const val receiverClassKey = "nfc_hce_receiver_class"

	@Provides
	@Singleton
	fun create(
		@ApplicationContext context: Context,
		settings: SettingsStore,
		logger: FileCache,
		@Named(receiverClassKey)
		receiverClassName: String
	): NfcTagReader {
		// Being @Singleton, this runs once per component, and NfcRepoImpl's constructor then sets
		// the global ErrorLogger.logger.
		return NfcRepoImpl(
			context = context,
			settings = settings,
			logger = logger,
			receiverClassName = receiverClassName
		)
	}
}
