/*
 * Relays the service's cancel and finish notifications for an operation to a
 * GoogleMap.CancelableCallback, with one listener call for each and nothing to convert.
 */
package map.wrapper;

import internal.CancelableCallbackStub;

public final class CancelableCallbackAdapter extends CancelableCallbackStub
{
    public final GoogleMap.CancelableCallback listener;

    public CancelableCallbackAdapter(final GoogleMap.CancelableCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onCancel() {
        this.listener.onCancel();
    }

    @Override
    public final void onFinish() {
        this.listener.onFinish();
    }
}
