/*
 * Listener attached to each batch member. Under the batch lock it records cancelled or failed
 * members and counts down the remaining total, then settles the batch when the count reaches zero.
 */
package com.google.android.gms.common.api;

public final class f0_2 implements PendingResult.StatusListener {
    public final e_2 a;

    public f0_2(e_2 batch) {
        this.a = batch;
    }

    @Override
    public final void onComplete(Status status) {
        synchronized (e_2.y(this.a)) {
            if (this.a.isCanceled()) {
                return;
            }
            if (status.isCanceled()) {
                this.a.t = true;
            } else if (!status.isSuccess()) {
                this.a.s = true;
            }
            e_2 batch = this.a;
            int remaining = batch.r - 1;
            batch.r = remaining;
            if (remaining == 0) {
                // If any member was cancelled, the batch is only cancelled itself, without
                // cancelling its members.
                if (batch.t) {
                    e_2.C(batch);
                } else {
                    // A single failed member makes the batch status code 13; if no member failed,
                    // the batch status is success.
                    Status status2 = batch.s ? new Status(13, null, null, null) : Status.RESULT_SUCCESS;
                    e_2 batch2 = this.a;
                    batch2.setResult(new BatchResult(status2, batch2.u));
                }
            }
        }
    }
}
