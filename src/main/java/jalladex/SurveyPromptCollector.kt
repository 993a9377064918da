/*
 * On each true value from the survey flow, clears the prompt flag on the message bus, shows a
 * two-button share-opinion dialog, and then calls cancelNotificationLater with 1. False values do
 * nothing.
 */
package jalladex

import com.saptco.android.afc.R
import app.billet.dialogs.DialogCancelOkCompose
import kotlinx.coroutines.flow.FlowCollector

class SurveyPromptCollector(private val fragment: FragmentMainSa) : FlowCollector<Boolean> {
    override suspend fun emit(canShowSurvey: Boolean) {
        if (canShowSurvey) {
            // Show survey prompt
            fragment.messageBus.setSurveyPromptVisible(false)

            DialogCancelOkCompose.show(
                fragment.childFragmentManager, 3,
                fragment.getString(R.string.label_share_opinion),
                fragment.getString(R.string.please_take_survey_share_opinion),
                fragment.getString(R.string.btn_share),
                clearBackStack = true,
                showNegativeButton = true,
                null,
                null
            )
            fragment.cancelNotificationLater(1)
        }
    }
}
