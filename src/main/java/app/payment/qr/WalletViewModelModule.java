/*
 * Registers h0_2 with the Hilt view-model map. BindsModule binds it as a w1_2 under the h0_2 key,
 * and KeyModule supplies true under that same key, annotated as part of the key set.
 */
package app.payment.qr;

import androidx.lifecycle.w1_2;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import fz.h_2;
import fz.i_2;

import hz.e_2;

import n00.d_2;
import n00.f_2;

@wz.a_2(
    topLevelClass =
        h0_2.class
)
public final class WalletViewModelModule {

    @h_2
    @e_2(jz.f_2.class)
    public abstract static class BindsModule {

        @fz.a_2
        @d_2
        @f_2(h0_2.class)
        @HiltViewModelMap
        public abstract w1_2 bindViewModel(h0_2 vm);
    }

    @h_2
    @e_2(jz.b_2.class)
    public static final class KeyModule {

        @i_2
        @d_2
        @f_2(h0_2.class)
        @HiltViewModelMap.KeySet
        public static boolean provideEnabled() {
            return true;
        }
    }

}
