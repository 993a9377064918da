/*
 * Collects the session-expired flow into a SessionExpiredCollector, suspending while collecting.
 */
package jalladex

class SessionExpiredCoroutine(private val fragment: FragmentMainSa) {
    suspend fun run() {
        fragment.messageBus.sessionExpiredFlow().collect(SessionExpiredCollector(fragment))
    }
}
