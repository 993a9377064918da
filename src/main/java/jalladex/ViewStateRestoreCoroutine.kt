package jalladex

class ViewStateRestoreCoroutine(private val fragment: FragmentMainSaCompose) {
    suspend fun run() {
        // Every profile emission, including null, updates the displayed user name.
        fragment.userRepo.userProfile().collect(ViewStateCollector(fragment))
    }
}
