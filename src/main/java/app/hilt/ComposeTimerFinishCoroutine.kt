/*
 * Suspending callable whose only action is calling onTransportTimer on the held ViewmodelMapStd.
 */
package app.hilt

class ComposeTimerFinishCoroutine(private val viewModel: ViewmodelMapStd) {
    suspend operator fun invoke() {
        viewModel.onTransportTimer()
    }
}
