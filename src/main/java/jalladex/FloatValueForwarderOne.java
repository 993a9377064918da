/*
 * Routes a one-argument Kotlin callback into setQuestion2Rating on the held fragment.
 */
package jalladex;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Passes a float value on to the feedback fragment
public final class FloatValueForwarderOne implements Function1 {
    public final FragmentFeedbackSaCompose fragment;

    public FloatValueForwarderOne(FragmentFeedbackSaCompose fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Any argument that is not a Float throws ClassCastException before the fragment is
        // called.
        fragment.setQuestion2Rating((Float) value);
        return Unit.INSTANCE;
    }
}
