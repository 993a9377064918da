/*
 * Pending result that completes once every member pending result has completed, producing a
 * BatchResult over the members. The constructor stores the members and attaches to each a status
 * listener bound to this batch. Those listeners then update the remaining count r, the failure
 * flag s and the cancel flag t while holding the lock v. The nested builder collects members and
 * hands out tokens that index into the same array, and cancelling the batch also cancels every
 * member.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.ArrayList;
import java.util.List;

public final class e_2 extends BasePendingResult<BatchResult> {
    public boolean t;
    public boolean s;
    public int r;
    public final PendingResult[] u;
    public final Object v = new Object();

    public e_2(List list, GoogleApiClient googleApiClient, g0_2 ignored) {
        super(googleApiClient);
        int size = list.size();
        this.r = size;
        this.u = new PendingResult[size];
        // An empty list has no listener to finish the batch, so it completes at once with success
        // and an empty array.
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                PendingResult pendingResult = (PendingResult) list.get(i);
                this.u[i] = pendingResult;
                // Each listener counts r down, and the last one to finish settles the batch.
                pendingResult.addStatusListener(new f0_2(this));
            }
            return;
        }
        setResult(new BatchResult(Status.RESULT_SUCCESS, this.u));
    }

    public static void A(e_2 batch, boolean value) {
        batch.t = true;
    }

    public static void B(e_2 batch, int count) {
        batch.r = count;
    }

    // Cancels only the batch itself, not its member results
    public static void C(e_2 batch) {
        batch.super$f();
    }

    public static boolean D(e_2 batch) {
        return batch.s;
    }

    public static boolean E(e_2 batch) {
        return batch.t;
    }

    public static PendingResult[] F(e_2 batch) {
        return batch.u;
    }

    public static int x(e_2 batch) {
        return batch.r;
    }

    public static Object y(e_2 batch) {
        return batch.v;
    }

    public static void z(e_2 batch, boolean value) {
        batch.s = true;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Members are cancelled after the batch itself, so any listener that runs afterwards sees
        // the batch cancelled and returns without counting down.
        for (PendingResult pendingResult : this.u) {
            pendingResult.cancel();
        }
    }

    @Override
    @NonNull
    public BatchResult createFailedResult(@NonNull Status status) {
        // A failed batch still exposes every member, so tokens can still be used on the failed
        // result.
        PendingResult[] pendingResultArr = this.u;
        return new BatchResult(status, pendingResultArr);
    }

    public static final class a_2 {
        public final List a = new ArrayList<>();
        public final GoogleApiClient b;

        public a_2(@NonNull GoogleApiClient googleApiClient) {
            this.b = googleApiClient;
        }

        @ResultIgnorabilityUnspecified
        @NonNull
        public <R extends Result> BatchResultToken<R> a(@NonNull PendingResult<R> pendingResult) {
            // The token holds the index this result takes in the list: the first result added gets
            // 0 and the next gets 1, matching its slot in the array.
            BatchResultToken<R> token = new BatchResultToken<>(a.size());
            a.add(pendingResult);
            return token;
        }

        @NonNull
        public e_2 b() {
            // The constructor copies the list into a fixed array, so results added to this builder
            // after b() do not reach the batch.
            return new e_2(a, b, null);
        }
    }

    /**
     * Calls the base cancel without going through the override that also cancels members.
     */
    private void super$f() {
        super.cancel();
    }
}
