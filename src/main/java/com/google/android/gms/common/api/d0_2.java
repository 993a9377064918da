/*
 * Unchecked exception holding an AccountDao; each getMessage call appends that object's string
 * form to "Missing " to build the message.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import core.AccountDao;
import sdk.KeepForSdk;

public final class d0_2 extends UnsupportedOperationException {
    public final AccountDao a;

    @KeepForSdk
    public d0_2(@NonNull AccountDao accountDao) {
        this.a = accountDao;
    }

    @Override
    @NonNull
    public String getMessage() {
        String valueOf = String.valueOf(this.a);
        return "Missing ".concat(valueOf);
    }
}
