/*
 * Shows a feedback form in which three questions are rated from one to five stars and a fourth is
 * answered as free text, then sends the answers as a support appeal. The answers live in Compose
 * state fields on the fragment: the star rows and the text field write to them, and sendFeedback
 * reads them. sendFeedback builds the message body, then runs the network call in a coroutine tied
 * to the view lifecycle. The sending flag locks the send button while the call runs. A successful
 * send stores the current month key and time in settings and reports through the host listener.
 */
package jalladex

import app.api.ApiResult
import app.api.SupportApi
import app.ui.components.IconActionButton
import app.ui.components.SaScreenScaffold
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.billet.theme.AppTheme
import app.billet.theme.ExtendedTheme
import messaging.toErrorMessage
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import app.profile.ProfileRepository

@AndroidEntryPoint(Fragment::class)
class FeedbackSaFragment : Hilt_FeedbackSaFragment() {
    companion object {
        fun newInstance() = FeedbackSaFragment()
    }

    /**
     * Set in onAttach and used for warnings, errors, messages and back navigation, so it must not
     * be read before the fragment is attached.
     */
    private lateinit var mListener: ListenerFragmentMain
    /**
     * These states belong to the fragment instance rather than to the composition, so answers
     * survive recomposition and a recreated ComposeView while the fragment lives. A rating of 0
     * means not yet answered.
     */
    private val question1Rating = mutableFloatStateOf(0f)
    private val question2Rating = mutableFloatStateOf(0f)
    private val question3Rating = mutableFloatStateOf(0f)
    private val feedbackText = mutableStateOf("")
    private val sending = mutableStateOf(false)

    @Inject lateinit var credsRepo: PreferenceStore
    @Inject lateinit var remoteUtils: SupportApi
    @Inject lateinit var repoUser: ProfileRepository
    @Inject lateinit var config: AppConfig
    @Inject lateinit var settings: SettingsStore

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is checked first, then the parent fragment. Attaching to any other host throws
        // at once, not on a later listener call.
        mListener = if (context is ListenerFragmentMain) context
        else parentFragment as? ListenerFragmentMain ?: throw RuntimeException(
            FeedbackSaFragment::class.java.simpleName +
                " can be attached only to " +
                ListenerFragmentMain::class.java.simpleName +
                " implementation."
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so it does
            // not outlive the view it is drawn in.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(settings.getTheme()) {
                    showContentWrapper()
                }
            }
        }
    }

    /**
     * Calendar.MONTH counts from 0, so January of year Y gives Y*100 and December gives Y*100+11.
     * The key rises month by month across years, and two keys are equal only within the same
     * month.
     */
    private fun getYearMonthKey(): Int {
        val cal = Calendar.getInstance()
        return cal.get(Calendar.YEAR) * 100 + cal.get(Calendar.MONTH)
    }

    /**
     * Checks that all three ratings are set, builds the body and subject, then sends
     * asynchronously. Results come back through the listener rather than a return value.
     */
    fun sendFeedback() {
        if (activity == null) {
            return
        }
        // Every question has to be rated before sending
        if (question1Rating.floatValue < 0.001f || question2Rating.floatValue < 0.001f || question3Rating.floatValue < 0.001f) {
            mListener.showWarning(R.string.warning_answer_all_questions)
            return
        }

        // The ratings are whole numbers, so toInt drops nothing. Free text is appended after a
        // blank line only when it has non-whitespace content; otherwise the body is the template
        // alone.
        val body = getString(
            R.string.saptco_feedback_response_template,
            getString(R.string.app_name),
            credsRepo.currentLogin(),
            question1Rating.floatValue.toInt().toString(),
            question2Rating.floatValue.toInt().toString(),
            question3Rating.floatValue.toInt().toString()
        ) + feedbackText.value.let { if (it.isBlank()) "" else "\n\n" + it }
        val subject = getString(R.string.saptco_feedback_subject_template)

        // Uses the view lifecycle scope, so the request is cancelled if the view is destroyed
        // before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            sending.value = true
            val profile = repoUser.getCurrentProfile()
            // With no profile there is nothing to address the appeal from, so the form quietly
            // stops and unlocks the button.
            if (profile == null) {
                sending.value = false
                return@launch
            }
            // A missing or blank profile email is replaced by a fixed fallback address so the
            // request always carries an email field.
            val result = remoteUtils.sendAppeal(
                profile.fullName(),
                credsRepo.currentLogin(),
                profile.email.takeUnless { it.isNullOrBlank() } ?: "userwithoutemail@domain.com",
                body,
                subject,
                config.clientInfo(),
                true
            )
            // Every exit path resets sending; missing one would leave the button disabled and
            // spinning.
            if (result == null) {
                sending.value = false
                return@launch
            }
            when (result) {
                is ApiResult.Error -> {
                    mListener.showError(result.toErrorMessage().asString(requireContext()))
                    sending.value = false
                }
                is ApiResult.Success -> {
                    mListener.showMessage(R.string.msg_feedback_sent)
                    // Month key and timestamp are recorded only after a successful send, never on
                    // error.
                    settings.setLastFeedbackMonth(getYearMonthKey())
                    settings.setLastFeedbackTime(Date().time)
                    sending.value = false
                }
            }
        }
    }

    @Composable
    private fun showContentWrapper() {
        // The scaffold's back action asks the host listener to navigate back with true.
        SaScreenScaffold({ mListener.navigateBack(true) }) {
            Text(
                text = stringResource(R.string.label_share_opinion),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = ExtendedTheme.colors.textPrimary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )

            // weight(1f) gives the question list whatever height its siblings leave, and the
            // vertical scroll lets longer content fit inside it.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                showQuestion(R.string.feedback_question_1)
                showStarRating(question1Rating.floatValue) { question1Rating.floatValue = it }
                showQuestion(R.string.feedback_question_2)
                showStarRating(question2Rating.floatValue) { question2Rating.floatValue = it }
                showQuestion(R.string.feedback_question_3)
                showStarRating(question3Rating.floatValue) { question3Rating.floatValue = it }
                // The fourth question has no stars; the text field below is its answer.
                showQuestion(R.string.feedback_question_4)

                OutlinedTextField(
                    value = feedbackText.value,
                    onValueChange = { feedbackText.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    minLines = 5
                )
            }

            // Disabling the button while sending blocks a second tap from starting a duplicate
            // request.
            IconActionButton(
                stringResource(R.string.btn_send),
                { sendFeedback() },
                Modifier.padding(horizontal = 48.dp, vertical = 8.dp),
                R.drawable.ic_send_24,
                enabled = !sending.value,
                loading = sending.value
            )
        }
    }

    @Composable
    fun showQuestion(textRes: Int) {
        Text(
            text = stringResource(textRes),
            modifier = Modifier.padding(top = 16.dp),
            color = ExtendedTheme.colors.textSecondary,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    @Composable
    fun showStarRating(rating: Float, onRatingChange: (Float) -> Unit) {
        Row {
            for (i in 1..5) {
                // Star i is filled when the rating is at least i, so a rating of 3 fills stars 1
                // to 3. At 0 no star is filled.
                val isSelected = rating >= i

                val painter = painterResource(
                    if (isSelected) R.drawable.ic_star_black_32dp else R.drawable.ic_star_outline_24
                )
                val tint = if (isSelected) MaterialTheme.colorScheme.primary
                else MaterialTheme.colorScheme.onSurfaceVariant

                // clickable comes before padding, so the whole 40dp box is the touch target.
                // Tapping the star already chosen sets the same value again, so a rating cannot be
                // cleared back to 0.
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clickable { onRatingChange(i.toFloat()) }
                        .padding(4.dp),
                    tint = tint
                )
            }
        }
    }
}
