/*
 * Turns any click on its view into a finishResult call on the fragment passed to the constructor.
 */
package app.checkout.ui;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final TransactionResultFragment fragment;

    public ActionClickListener(TransactionResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.finishResult();
    }
}
