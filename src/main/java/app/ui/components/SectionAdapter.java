/*
 * Two-argument function that casts its arguments and returns
 * LoadingConfigurationSingletons.loadingConfigurationContent of them; the int constructor ignores
 * its argument.
 */
package app.ui.components;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class SectionAdapter implements Function2 {
    public SectionAdapter() {}

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return LoadingConfigurationSingletons.loadingConfigurationContent((w_2) obj, (Integer) obj2);
    }

    public SectionAdapter(int i) {}
}
