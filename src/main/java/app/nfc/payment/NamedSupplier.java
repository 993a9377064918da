/*
 * Holds a key string. Each invoke creates a new mutable state initialised to that key, so every
 * call yields a separate state.
 */
package app.nfc.payment;

import runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

public final class NamedSupplier implements Function0 {
   public final String key;

   public NamedSupplier(String key) {
      this.key = key;
   }

   @Override
   public final Object invoke() {
      // mask 2: the policy argument takes its default
      return SnapshotStateKt.mutableStateOf(this.key, null, 2, null);
   }
}
