/*
 * Shows a Compose-based dialog where the user reviews a subscription fare and buys it with their
 * account balance. The host activity or parent fragment must implement the nested listener: it
 * supplies the fare in onCreate and receives the ticket after a successful purchase. The Purchase
 * button does not buy directly. It first opens the terms dialog, or the checkout dialog when no
 * terms are needed, and confirming either one runs onPurchaseClicked, which starts the account
 * purchase. Fragment fields hold the Compose state, so the coroutines and callbacks change what is
 * shown by writing to them.
 */
package subscriptions

import androidx.fragment.app.DialogFragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.clientv2.domain.fares.FareBase
import com.garratro.billet.clientv2.domain.helpers.DateUtils
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.components.IconActionButton
import account.AccountRepository
import app.auth.AppConfig
import app.auth.SettingsStore
import app.billet.model.TagRepository
import app.billet.theme.BilletTheme
import app.billet.ticket.FareApi
import app.billet.ticket.Ticket
import app.di.StringUtils
import app.di.WindowUtils
import app.ui.dialogs.CancelOkDialog
import app.ui.dialogs.CheckboxDialog
import app.api.ApiResult
import messaging.ErrorMapper
import tags.compose.CardSelectItem
import tags.compose.CardSelectUi

/**
 * Hilt fills the injected fields during super.onAttach, so they can be used from onAttach onward,
 * including by the composables and the purchase coroutine.
 */
@AndroidEntryPoint(DialogFragment::class)
class DialogPurchaseFareReviewCompose : Hilt_DialogPurchaseFareReviewCompose() {
	@Inject
	lateinit var settings: SettingsStore

	@Inject
	lateinit var config: AppConfig

	@Inject
	lateinit var repoFares: FareApi

	@Inject
	lateinit var repoTags: TagRepository

	@Inject
	lateinit var repoAccounts: AccountRepository

	/**
	 * The host must implement this contract. getSelectedFare is read once in onCreate, and
	 * onTicketPurchased is called only after a successful purchase, once the dialog has already
	 * been asked to close.
	 */
	interface FromDialogSubscriptionReviewCompose {
		fun getSelectedFare(): FareBase?

		fun onTicketPurchased(newTicket: Ticket?)
	}

	/**
	 * This is assigned in onAttach and first read in onCreate, so it depends on the fragment
	 * lifecycle running onAttach before onCreate.
	 */
	private lateinit var mListener: FromDialogSubscriptionReviewCompose

	/**
	 * If this is still null when the view is created, the dialog closes itself and draws no
	 * content.
	 */
	private var fare: FareBase? = null
	/**
	 * This stays 0 when the fragment has no arguments, because onCreate only overwrites it from a
	 * present Bundle.
	 */
	private var tagId: Long = 0
	private var accountId: Long = 0


	/**
	 * This stays null until the LaunchedEffect finds a tag, and while it is null the card row is
	 * simply left out.
	 */
	private val ticketInfo = mutableStateOf<CardSelectUi?>(null)
	/**
	 * When true, both buttons are disabled, the purchase button shows loading, and the fragment is
	 * not cancelable.
	 */
	private val busy = mutableStateOf(false)
	/**
	 * This holds the mapped message of the last failed purchase, shown in red above the buttons.
	 */
	private val errorMessage = mutableStateOf<String?>(null)

	/**
	 * Null means no overlay dialog, and only one of TERMS or CHECKOUT can be shown at a time.
	 */
	private val dialogState = mutableStateOf<DialogState?>(null)

	@Composable
	fun ReviewContent(fare: FareBase) {
		// This runs once when the content enters composition. If there is no tag, it returns early
		// and leaves ticketInfo null. The tag's balance value is used as the account id for the
		// lookup, and when no account is found the card appears without a balance.
		LaunchedEffect(Unit) {
			// load tag info
			val tags = repoTags.getTagsById(tagId)
			val tag = tags?.firstOrNull() ?: return@LaunchedEffect

			// load balance
			val accounts = repoAccounts.getAccountsById(tag.balance)
			val account = accounts?.firstOrNull()

			ticketInfo.value = CardSelectUi(
				cardId = tag.cardId,
				cardName = tag.displayName,
				cardType = tag.cardType,
				cardNumber = tag.formatForDisplay(true),
				balance = account?.getFormattedAmount()
			)
		}
		val notSelected = stringResource(R.string.label_not_selected)

		val startDate = fare.getDateStartDisplay(null, notSelected)

		// The unlimited label is used only for day periods longer than 1000 days. For example, DAY
		// with 1001 shows the unlimited label, DAY with 1000 shows the formatted date, and a null
		// formatted date becomes an empty string.
		val endDate =
			// If it's the unlimited subscription (more than 1000 days), show "UNLIMITED" for the End Date
			if (fare.periodType == DateUtils.PeriodType.DAY && fare.periodCount > 1000) {
				stringResource(R.string.txt_unlimited)
			} else {
				fare.getDateEndDisplay(null, notSelected) ?: ""
			}

		// Prepare terms dialog content
		val termsTitle = stringResource(R.string.msg_terms_purchase_subscriptions_short_title)
		val termsCheckbox = stringResource(R.string.msg_terms_purchase_subscriptions_short_switch)
		val termsMessage = stringResource(R.string.msg_terms_purchase_subscriptions_short_message)

		// This is keyed only on fare, so the language code is read again only when the fare
		// changes.
		val termsHtmlFromBackend = remember(fare) {
			fare.getTermsAndConditions(settings.getLanguageCode())
		}
		// The backend HTML is reduced to plain text through toString, which drops any styling.
		// Blank or missing HTML, such as "  ", falls back to the default terms message.
		val termsHtml = remember(termsHtmlFromBackend, termsMessage) {
			// Use the fare's own terms when present, otherwise the default terms message.
			termsHtmlFromBackend?.takeIf { it.isNotBlank() }?.let { html ->
				UtilsKt.htmlToSpanned(html).toString()
			} ?: termsMessage
		}

		// Terms are asked only if the title, the checkbox text and the body are all non-blank. The
		// body check uses the raw backend HTML, or the default message when that HTML is blank.
		val shouldAskTerms = termsTitle.isNotBlank() &&
			(termsHtmlFromBackend?.takeIf { it.isNotBlank() } ?: termsMessage).isNotBlank() &&
			termsCheckbox.isNotBlank()
		// Only the exact value 1 turns on the checkout prompt, and any other value such as 0 or 2
		// leaves it off.
		val shouldAskCheckout = config.askForCheckout == 1

		// requestPurchase is run only by the terms or checkout dialog callbacks, while updateState
		// is what the Purchase button actually triggers.
		val requestPurchase = { onPurchaseClicked(fare) }
		val updateState = { updateTermsState(shouldAskTerms, shouldAskCheckout) }

		Surface(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 16.dp, vertical = 24.dp),
			shape = RoundedCornerShape(dimensionResource(id = R.dimen.dialogRoundCornerRadius)),
			color = colorResource(id = R.color.colorBackgroundDialog),
			content = { buildReviewLayout(fare, startDate, endDate, updateState) }
		)
		// These dialogs are declared after the Surface so they are drawn over the review content.
		when (dialogState.value) {
			DialogState.TERMS -> {
				// Only button result 1 goes on to the purchase, and the checkbox value is passed
				// along but not read.
				CheckboxDialog(
					titleShort = termsTitle,
					titleLong = termsHtml,
					boxBttnNames = listOf(
						stringResource(R.string.btn_cancel),
						stringResource(R.string.btn_confirm)
					),
					boxBttnIndex = 1,
					clicklistener = { res, checked -> onTermsResult(requestPurchase, res, checked) },
					dismddlistener = { canceled -> onTermsDialogDismissed(canceled) },
					switchText = termsCheckbox,
					selectable = true
				)
			}
			// The confirmation message includes the fare name and its displayed price.
			DialogState.CHECKOUT            -> {
				CancelOkDialog(
					title = stringResource(R.string.d_checkout_title),
					message = stringResource(
						R.string.d_checkout_message,
						fare.name,
						fare.getPriceDisplay()
					),
					confirmText = stringResource(R.string.btn_purchase),
					onConfirm = { onCheckoutConfirmed(requestPurchase) },
					onDismiss = { clearDialogState() }
				)
			}
			null                            -> Unit
		}
	}

	/** The dialogs shown over the review before a purchase. */
	private enum class DialogState { TERMS, CHECKOUT }

	companion object {
		const val tagIdArgKey = "ARG_TAG_ID"
		const val accountIdArgKey = "ARG_ACCOUNT_ID"

		/**
		 * Creates the dialog for the given tag and account and shows it.
		 *
		 * @param tagId Tag identifier.
		 * @param accountId Account identifier.
		 */
		fun show(fm: FragmentManager, tagId: Long, accountId: Long) {
			// The ids travel in the arguments Bundle and are read back in onCreate, and the
			// fragment tag is the class's qualified name.
			val fragment = DialogPurchaseFareReviewCompose()
			val args = Bundle()
			args.putLong(tagIdArgKey, tagId)
			args.putLong(accountIdArgKey, accountId)
			fragment.arguments = args
			fragment.show(fm, DialogPurchaseFareReviewCompose::class.qualifiedName)
		}
	}

	/**
	 * Reset any active dialogs so the review UI returns to its idle state.
	 */
	private fun clearDialogState() {
		dialogState.value = null
	}

	/**
	 * Purchase from the account when the config asks for it, otherwise close the dialog.
	 */
	private fun onPurchaseClicked(fare: FareBase) {
		// This uses the same config check as the checkout prompt. When it is off, confirming the
		// terms only closes the dialog without buying.
		val payFromAccount = config.askForCheckout == 1
		if (payFromAccount) purchaseFromAccount(fare)
		else dismiss()
	}

	/**
	 * Terms take precedence over checkout. Confirming the terms goes straight to the purchase, so
	 * the checkout dialog does not follow.
	 */
	private fun updateTermsState(shouldAskTerms: Boolean, shouldAskCheckout: Boolean) {
		if (shouldAskTerms) {
			dialogState.value = DialogState.TERMS
		} else if (shouldAskCheckout) {
			dialogState.value = DialogState.CHECKOUT
		}
	}

	private fun onCancelPurchase() {
		dismiss()
	}

	/**
	 * The overlay state is cleared first so the dialog disappears before the purchase coroutine
	 * starts.
	 */
	private fun onTermsResult(requestPurchase: () -> Unit, res: Int, checked: Boolean) {
		dialogState.value = null
		if (res == 1) {
			requestPurchase()
		}
	}

	/**
	 * Any dismissal, canceled or not, only clears the overlay.
	 */
	private fun onTermsDialogDismissed(canceled: Boolean) {
		dialogState.value = null
	}

	private fun onCheckoutConfirmed(requestPurchase: () -> Unit) {
		dialogState.value = null
		requestPurchase()
	}

	/**
	 * Lays out the review card. Its requestPurchase parameter is bound to the Purchase button and
	 * receives updateState from ReviewContent.
	 */
	@Composable
	private fun buildReviewLayout(
		fare: FareBase,
		startDate: String,
		endDate: String,
		requestPurchase: () -> Unit
	) {
		// The column scrolls so that long descriptions or error text stay reachable inside the
		// dialog's wrap-content height.
		val scrollState = rememberScrollState()

		val title = stringResource(R.string.lbl_review_purchase)
		val description = stringResource(R.string.txt_review_subscription_purchase_message)
		val cancelLabel = stringResource(R.string.btn_cancel)
		val purchaseLabel = stringResource(R.string.btn_purchase)


		Column(
			verticalArrangement = Arrangement.spacedBy(16.dp),
			horizontalAlignment = Alignment.Start,
			modifier = Modifier
				.verticalScroll(scrollState)
				.padding(horizontal = 16.dp)
		) {
			Text(
				text = title,
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = 24.dp),
				color = MaterialTheme.colorScheme.primary,
				fontWeight = FontWeight.Bold,
				textAlign = TextAlign.Center,
				style = MaterialTheme.typography.titleLarge
			)

			Text(
				text = description,
				modifier = Modifier.fillMaxWidth(),
				color = MaterialTheme.colorScheme.onSurface,
				textAlign = TextAlign.Center,
				style = MaterialTheme.typography.bodyMedium
			)

			ticketInfo.value?.let { item ->
				CardSelectItem(
					card = item,
					selected = false,
					selectable = false,
				)
			}
			Text(text = fare.name, color = MaterialTheme.colorScheme.onSurface, fontSize = 20.sp)
			Text(text = fare.getPriceDisplay(), color = MaterialTheme.colorScheme.onSurface, fontSize = 20.sp)
			// The description line is shown only when the fare has non-blank text.
			fare.description.takeIf { !it.isNullOrBlank() }?.let {
				Text(text = it, color = MaterialTheme.colorScheme.onSurface, fontSize = 20.sp)
			}

			DetailRow(stringResource(R.string.item_ticket_start), startDate)

			DetailRow(stringResource(R.string.item_ticket_expire), endDate)

			errorMessage.value?.let { err ->
				Text(
					text = err,
					color = MaterialTheme.colorScheme.error,
					style = MaterialTheme.typography.bodyMedium
				)
			}
			// Both buttons share the row equally by weight, and both are locked while a purchase
			// is running.
			Row(
				horizontalArrangement = Arrangement.spacedBy(8.dp),
				modifier = Modifier.padding(top = 8.dp, bottom = 24.dp)
			) {
				IconActionButton(
					text = cancelLabel,
					onClick = { onCancelPurchase() },
					modifier = Modifier.weight(1f),
					enabled = !busy.value,
					isPrimary = false
				)
				IconActionButton(
					text = purchaseLabel,
					onClick = requestPurchase,
					modifier = Modifier.weight(1f),
					enabled = !busy.value,
					loading = busy.value,
				)
			}
		}
	}

	/**
	 * The hosting activity is checked before the parent fragment. If neither implements the
	 * listener, this throws, so a wrong host fails here instead of later in onCreate.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)
		mListener = when {
			context is FromDialogSubscriptionReviewCompose -> context
			parentFragment is FromDialogSubscriptionReviewCompose -> {
				parentFragment as FromDialogSubscriptionReviewCompose
			}
			else -> throw RuntimeException(
				StringUtils.concatStrings(
					DialogPurchaseFareReviewCompose::class.java.simpleName,
					" can be attached only to ",
					FromDialogSubscriptionReviewCompose::class.java.simpleName,
					" implementation."
				)
			)
		}
	}

	/**
	 * Switch the busy flag of the compose content together with the fragment state.
	 */
	private fun applyBusyState(isBusy: Boolean) {
		// Turning off cancelable blocks back and outside-tap dismissal while the request is in
		// flight.
		busy.value = isBusy
		isCancelable = !isBusy
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Passing 0 as the theme keeps the default dialog theme for this style.
		setStyle(STYLE_NO_TITLE, 0)

		arguments?.let {
			tagId = it.getLong(tagIdArgKey)
			accountId = it.getLong(accountIdArgKey)
		}
		// The fare is read once here, so the host must have it ready by the time the fragment is
		// created.
		fare = mListener.getSelectedFare()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		val composeView = ComposeView(requireContext())
		// The composition is disposed when the view's lifecycle is destroyed, which matches the
		// scope used for purchases.
		composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
		// onCreateView must return a View, so a missing fare returns the empty ComposeView after
		// requesting dismissal.
		val fare = fare ?: run {
			dismiss()
			return composeView
		}
		composeView.setContent {
			BilletTheme.applyTheme(settings.isDarkTheme) {
				ReviewContent(fare)
			}
		}
		return composeView
	}

	/**
	 * Purchases the fare from the account and reports the result to the listener.
	 */
	fun purchaseFromAccount(fare: FareBase): Job {
		// The job runs in the view lifecycle scope, so it is cancelled if the dialog's view is
		// destroyed mid-request.
		return viewLifecycleOwner.lifecycleScope.launch {
			applyBusyState(true)
			// This is an empty list when there is no default tag id, and a single-element list
			// otherwise.
			val tags = listOfNotNull(config.defaultTagId)
			val result = repoFares.purchaseFareFromAccount(accountId, tagId, fare, tags)
			// A null result only unlocks the buttons and shows no error.
			if (result == null) {
				applyBusyState(false)
				return@launch
			}

			when (result) {
				is ApiResult.Success -> {
					// The dialog is asked to close before the host is notified of the new ticket.
					onCancelPurchase()
					mListener.onTicketPurchased(result.data)
				}
				is ApiResult.Error   -> {
					applyBusyState(false)
					errorMessage.value = ErrorMapper.map(result).getMessage(requireContext())
				}
			}
		}
	}

	override fun onStart() {
		super.onStart()
		// The window spans the full width and wraps its height around the Compose content, and it
		// is applied on each start because the dialog window exists by then.
		dialog?.window?.let { w ->
			WindowUtils.setWindowBackgroundAndLayout(
				0,
				w,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
			)
		}
	}
}
