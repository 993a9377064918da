/*
 * Feeds the user repository's profile flow into a ViewStateCollector, suspending while collecting.
 */
package jalladex

class ViewStateRestoreCoroutine(private val fragment: FragmentMainSa) {
    suspend fun run() {
        fragment.repoUser.profileFlow.collect(ViewStateCollector(fragment))
    }
}
