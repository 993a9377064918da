package jalladex

class AccountLockedCoroutine(private val fragment: FragmentMainSa) {
    suspend fun run() {
        // Clear any pending message before collecting
        fragment.messageBus.setAccountLockedMessage("")
        // Blank values, including the empty one just set, show no dialog.
        fragment.messageBus.accountLockedFlow().collect(AccountLockedCollector(fragment))
    }
}
