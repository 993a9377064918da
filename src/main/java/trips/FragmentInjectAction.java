/*
 * Function0 that keeps an EventDetailsFragment and, each time it is invoked, calls that fragment's
 * Q4 and returns Unit.
 */
package trips;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentInjectAction implements Function0 {
    public final EventDetailsFragment fragment;

    public FragmentInjectAction(EventDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.Q4();
        return Unit.INSTANCE;
    }
}
