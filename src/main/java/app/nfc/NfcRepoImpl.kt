package app.nfc

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcManager
import android.nfc.Tag
import android.nfc.TagLostException
import app.api.FileCache
import app.auth.SettingsStore
import app.billet.model.Card
import app.logging.ErrorLogger
import app.nfc2.NfcTagReader
import app.nfc2.ReadResult
import app.nfc2.ReadState
import app.nfc2.TagResult
import bpc.billet.transport.bpclibrary.nfclibrary.HCEService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import nfc.payment.NfcPayment

class NfcRepoImpl constructor(
	private val context: Context,
	private val settings: SettingsStore,
	private val logger: FileCache,
	private val receiverClassName: String
) : NfcTagReader {
	init {
		// Each new instance replaces the process-wide ErrorLogger logger.
		ErrorLogger.logger = this.logger
	}

	override fun enable() {
		// The start-up NFC check: the state stores whether this phone can pay by HCE
		getState()
		NfcPayment.setWorkAllowed(true, this.context)
	}

	override fun close() {
		NfcPayment.setWorkAllowed(false, this.context)
		NfcPayment.getInstance(this.context).setCallback(null)
	}

	// A lost tag is reported separately; any other failure is logged and treated as no card
	private suspend fun readCard(
		read: () -> Card?
	): TagResult = withContext(Dispatchers.IO) {
		try {
			val card = read()
			if(card != null) {
				TagResult.Success(card)
			} else {
				TagResult.Idle
			}
		} catch(e: TagLostException) {
			TagResult.Unknown
		} catch(e: Exception) {
			this@NfcRepoImpl.logger.logError(e)
			TagResult.Idle
		}
	}

	override suspend fun processTag(tag: Tag): TagResult = readCard {
		NfcCardReader.readBankCard(tag)
	}

	override suspend fun readTag(tag: Tag): TagResult = readCard {
		NfcCardReader.readTransportCard(tag)
	}

	/**
	 * Reading the state has side effects: it stores HCE support and marks NFC ready in
	 * settings. Any exception yields Finished.
	 */
	override fun getState(): ReadState {
		try {
			val nfcManager = context.getSystemService(Context.NFC_SERVICE) as NfcManager?
			val nfcAdapter = nfcManager?.getDefaultAdapter()
			val packageManager = context.packageManager
			val hceServices = packageManager.queryIntentServices(
				Intent(
					context,
					HCEService::class.java
				),
				PackageManager.MATCH_DEFAULT_ONLY
			)
			// HCE counts only with an adapter, a service resolving to HCEService and the HCE
			// system feature all present.
			val supportsHce = nfcAdapter != null && hceServices.isNotEmpty() &&
					packageManager.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)
			settings.setHceSupported(supportsHce)
			// Set even when no adapter exists, since it is stored before the state is chosen.
			settings.setNfcReady(true)
			return when {
				nfcAdapter == null -> ReadState.Finished
				// A disabled adapter is Idle whatever its HCE support.
				!nfcAdapter.isEnabled() -> ReadState.Idle
				supportsHce -> ReadState.Reading
				else -> ReadState.Scanning
			}
		} catch(e: Exception) {
			this.logger.logError(e)
			return ReadState.Finished
		}
	}

	/**
	 * Each collection configures NfcPayment again and emits Pending first. Codes sent before the
	 * upstream subscription starts, including during configure, are never seen.
	 */
	override fun observeResult(
		token: String
	): Flow<ReadResult> = NfcEventBus.eventFlow.map { codeToResult(it) }.onStart {
		// Hand the token to the HCE service before listening for its result codes
		NfcPayment.configure(
			token,
			this@NfcRepoImpl.context.packageName,
			this@NfcRepoImpl.receiverClassName,
			this@NfcRepoImpl.context
		)
		emit(ReadResult.Pending)
	}
}
