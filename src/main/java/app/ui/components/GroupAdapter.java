/*
 * Two-argument function that fetches EntranceHeaderSingletons.INSTANCE.getEntranceHeaderLambda()
 * on every call and invokes it as a Function2 with the Composer and Integer it receives.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class GroupAdapter implements Function2 {
    public GroupAdapter() {}

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((Function2) EntranceHeaderSingletons.INSTANCE.getEntranceHeaderLambda()).invoke((Composer) obj, (Integer) obj2);
    }

    public GroupAdapter(int i) {}
}
