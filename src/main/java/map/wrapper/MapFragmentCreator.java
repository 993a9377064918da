/*
 * Creates the map fragment's FragmentDelegate once both an Activity and a DelegateCreatedListener
 * are known, in either order: setActivity and requestDelegate each store their part and then call
 * createDelegateIfReady. OnMapReadyCallbacks added before creation wait in pendingListeners and
 * are registered through getMapAsync once the delegate exists. After creation they go straight to
 * the delegate.
 */
package map.wrapper;

import android.app.Activity;
import android.app.Fragment;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import annotation.Keep;
import app.lifecycle.bridge.DelegateCreatedListener;
import app.lifecycle.bridge.LifecycleFragment;
import app.lifecycle.bridge.ObjectWrapper;
import googleservices.GoogleServicesException;
import app.maps.internal.MapFragmentDelegate;
import internal.MapsFactory;
import app.map.MapRuntimeException;

@Keep
public final class MapFragmentCreator extends LifecycleFragment {
    public DelegateCreatedListener callback;
    public Activity activity;
    /**
     * Callbacks waiting for the delegate; cleared after they are handed on.
     */
    public final List pendingListeners;
    public final Fragment fragment;

    @Keep
    public MapFragmentCreator(final Fragment fragment) {
        this.pendingListeners = new ArrayList();
        this.fragment = fragment;
    }

    public static void setActivity(final MapFragmentCreator mapFragmentCreator, final Activity activity) {
        mapFragmentCreator.activity = activity;
        mapFragmentCreator.createDelegateIfReady();
    }

    @Override
    public final void requestDelegate(final DelegateCreatedListener callback) {
        this.callback = callback;
        this.createDelegateIfReady();
    }

    public final void addPendingListener(final OnMapReadyCallback readyCallback) {
        if (this.delegate != null) {
            ((FragmentDelegate) this.delegate).getMapAsync(readyCallback);
        }
        else {
            this.pendingListeners.add(readyCallback);
        }
    }

    public final void createDelegateIfReady() {
        // Runs only when both inputs are present and no delegate exists yet, so calls after
        // creation do nothing.
        if (this.activity == null || this.callback == null || this.delegate != null) {
            return;
        }
        // A GoogleServicesException is swallowed and leaves no delegate and the queue intact, so a
        // later setActivity or requestDelegate call tries again. A RemoteException becomes
        // MapRuntimeException.
        try {
            MapsInitializer.initialize(this.activity);
            final MapFragmentDelegate mapFragmentDelegate = MapsFactory.getCreator(this.activity, null).newMapFragmentDelegate(ObjectWrapper.wrap(this.activity));
            // A null delegate from the factory ends the attempt without notifying the callback,
            // and queued listeners stay queued.
            if (mapFragmentDelegate == null) {
                return;
            }
            this.callback.onDelegateCreated(new FragmentDelegate(this.fragment, mapFragmentDelegate));
            // Queued callbacks are registered in the order they were added, through the inherited
            // delegate field rather than the local variable.
            for (final OnMapReadyCallback readyCallback : (List<OnMapReadyCallback>) this.pendingListeners) {
                ((FragmentDelegate)this.delegate).getMapAsync(readyCallback);
            }
            this.pendingListeners.clear();
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
        catch (GoogleServicesException ex) {}
    }
}
