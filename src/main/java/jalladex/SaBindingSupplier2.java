/*
 * Adapts FragmentTilesSaCompose.provideDefault to Function0; each invoke makes one call and
 * returns its result.
 */
package jalladex;

import kotlin.jvm.functions.Function0;

public final class SaBindingSupplier2 implements Function0 {
    public SaBindingSupplier2() {}

    public SaBindingSupplier2(int i) {}

    @Override
    public final Object invoke() {
        return FragmentTilesSaCompose.provideDefault();
    }
}
