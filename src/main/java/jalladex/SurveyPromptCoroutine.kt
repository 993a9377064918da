/*
 * Collects the survey-prompt flow into a SurveyPromptCollector, suspending while collecting.
 */
package jalladex

class SurveyPromptCoroutine(private val fragment: FragmentMainSa) {
    suspend fun run() {
        fragment.messageBus.surveyPromptFlow().collect(SurveyPromptCollector(fragment))
    }
}
