/*
 * Three-argument function object that casts its arguments to LazyItemScope, Composer and Integer.
 * It returns the result of DialogDebtsComposableSingletons.emptyListItem, and an argument of the
 * wrong type throws ClassCastException.
 */
package debts;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import p20.n_2;

public final class LazyItemInvoker implements n_2 {
    public LazyItemInvoker() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return DialogDebtsComposableSingletons.emptyListItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
    }

    public LazyItemInvoker(int unused) {
    }
}
