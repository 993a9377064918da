/*
 * Does for the androidx Fragment and Street View what MapFragmentCreator does for maps:
 * setActivity and requestDelegate each supply one input and call createDelegateIfReady, which
 * builds a SupportStreetViewFragmentDelegate once both are known. StreetViewReadyCallbacks added
 * earlier wait in pendingListeners and are registered through getStreetViewPanoramaAsync after
 * creation.
 */
package map.wrapper;

import android.app.Activity;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import annotation.Keep;
import app.lifecycle.bridge.DelegateCreatedListener;
import app.lifecycle.bridge.LifecycleFragment;
import app.lifecycle.bridge.ObjectWrapper;
import googleservices.GoogleServicesException;
import internal.MapsFactory;
import app.map.MapRuntimeException;

@Keep
public final class SupportStreetViewFragmentCreator extends LifecycleFragment {
    public DelegateCreatedListener callback;
    public Activity activity;
    public final List pendingListeners;
    public final Fragment fragment;

    @Keep
    public SupportStreetViewFragmentCreator(final Fragment fragment) {
        this.pendingListeners = new ArrayList();
        this.fragment = fragment;
    }

    public static void setActivity(final SupportStreetViewFragmentCreator creator, final Activity activity) {
        creator.activity = activity;
        creator.createDelegateIfReady();
    }

    @Override
    public final void requestDelegate(final DelegateCreatedListener callback) {
        this.callback = callback;
        this.createDelegateIfReady();
    }

    /**
     * Before creation the callback is queued; after creation it goes to the existing delegate at
     * once, so none is lost whichever comes first.
     */
    public final void addPendingListener(final StreetViewReadyCallback readyCallback) {
        if (this.delegate != null) {
            ((SupportStreetViewFragmentDelegate) this.delegate).getStreetViewPanoramaAsync(readyCallback);
        }
        else {
            this.pendingListeners.add(readyCallback);
        }
    }

    public final void createDelegateIfReady() {
        // Skips until both the activity and the callback exist, and after a delegate has been
        // created.
        if (this.activity == null || this.callback == null || this.delegate != null) {
            return;
        }
        // A GoogleServicesException is swallowed and leaves no delegate and the queue intact, so a
        // later setActivity or requestDelegate call retries. A RemoteException becomes
        // MapRuntimeException.
        try {
            MapsInitializer.initialize(this.activity);
            // Unlike MapFragmentCreator, this method does not test the factory result for null; it
            // goes straight into the SupportStreetViewFragmentDelegate constructor.
            this.callback.onDelegateCreated(new SupportStreetViewFragmentDelegate(this.fragment, MapsFactory.getCreator(this.activity, null).newStreetViewFragmentDelegate(ObjectWrapper.wrap(this.activity))));
            for (final StreetViewReadyCallback readyCallback : (List<StreetViewReadyCallback>) this.pendingListeners) {
                ((SupportStreetViewFragmentDelegate) this.delegate).getStreetViewPanoramaAsync(readyCallback);
            }
            this.pendingListeners.clear();
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
        catch (GoogleServicesException ex) {}
    }
}
