/*
 * Adapts MapTrackDialogFragment.newFragmentInstance to Function0; each invoke makes one call and
 * returns its result.
 */
package jalladex;

import kotlin.jvm.functions.Function0;

public final class SaBindingSupplier implements Function0 {
    public SaBindingSupplier() {}

    public SaBindingSupplier(int i) {}

    @Override
    public final Object invoke() {
        return MapTrackDialogFragment.newFragmentInstance();
    }
}
