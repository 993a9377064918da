/*
 * Routes a no-argument Kotlin callback into sendFeedback on the held fragment.
 */
package jalladex;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Triggers sending feedback on the feedback fragment
public final class VoidActionForwarder implements Function0 {
    public final FragmentFeedbackSaCompose fragment;

    public VoidActionForwarder(FragmentFeedbackSaCompose fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.sendFeedback();
        // Returns Unit.INSTANCE, the value Kotlin expects from a function that has no result.
        return Unit.INSTANCE;
    }
}
