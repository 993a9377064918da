package jalladex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewCreatedCoroutine(private val fragment: FragmentMainSa) {
    /**
     * Each collector gets its own coroutine, so one suspended collect never blocks the others;
     * account-locked inherits the scope's dispatcher.
     */
    fun run(scope: CoroutineScope) {
        // Observe session expired message
        scope.launch(Dispatchers.Main) { SessionExpiredCoroutine(fragment).run() }

        // Observe Account locked message
        scope.launch { AccountLockedCoroutine(fragment).run() }

        // Observe survey prompt message
        scope.launch(Dispatchers.Default) { SurveyPromptCoroutine(fragment).run() }
    }
}
