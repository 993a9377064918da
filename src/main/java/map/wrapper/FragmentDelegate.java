/*
 * Adapts a framework Fragment's lifecycle to a MapFragmentDelegate, forwarding each callback
 * (create, inflate, view creation, start through destroy, save state, low memory) to the delegate
 * and rethrowing any RemoteException as an unchecked MapRuntimeException. Each saved-state Bundle
 * reaches the delegate as a fresh Bundle filled from the caller's bundle with BundleUtil.copy, and
 * it is copied back afterwards, so what the delegate writes ends up in the caller's bundle. Map
 * options travel under the "MapOptions" key. getMapAsync wraps the callback so the delegate's
 * GoogleMapDelegate arrives as a GoogleMap.
 */
package map.wrapper;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMapOptions;

import annotation.Keep;
import annotation.Nullable2;
import app.lifecycle.bridge.IObjectWrapper;
import app.lifecycle.bridge.ObjectWrapper;
import app.signin.Preconditions;
import internal.BundleUtil;
import internal.FragmentLifecycle;
import app.maps.internal.MapFragmentDelegate;
import app.map.MapRuntimeException;

@Keep
public final class FragmentDelegate implements FragmentLifecycle {
    /**
     * The remote map fragment that every lifecycle call below ends up at.
     */
    public final MapFragmentDelegate delegate;
    public final Fragment fragment;

    /**
     * Both references go through Preconditions.checkNotNull before they are stored, the delegate
     * before the fragment.
     */
    public FragmentDelegate(final Fragment fragment, final MapFragmentDelegate delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
        Preconditions.checkNotNull(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        try {
            delegate.onStart();
        }
        catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final void onResume() {
        try {
            delegate.onResume();
        }
        catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final void onPause() {
        try {
            delegate.onPause();
        }
        catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final void onStop() {
        try {
            delegate.onStop();
        }
        catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Registration goes through FragmentMapReadyAdapter, which wraps the delegate's
     * GoogleMapDelegate in a GoogleMap before it calls the given callback.
     */
    @Override
    public final void getMapAsync(final OnMapReadyCallback callback) {
        try {
            delegate.getMapAsync(new FragmentMapReadyAdapter(this, callback));
        }
        catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final void onCreate(@Nullable2 final Bundle savedInstanceState) {
        // Map options come from the fragment's arguments rather than the saved state. If the
        // arguments hold "MapOptions", that entry is put next to the copied saved-state entries.
        // With no arguments or no such key, only the saved state is passed on.
        try {
            final Bundle bundle = new Bundle();
            BundleUtil.copy(savedInstanceState, bundle);
            final Bundle arguments = this.fragment.getArguments();
            if (arguments != null && arguments.containsKey("MapOptions")) {
                BundleUtil.putParcelable(bundle, "MapOptions", arguments.getParcelable("MapOptions"));
            }
            this.delegate.onCreate(bundle);
            BundleUtil.copy(bundle, savedInstanceState);
        }
        catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            this.delegate.onDestroy();
        }
        catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle savedInstanceState) {
        try {
            final Bundle bundle = new Bundle();
            BundleUtil.copy(savedInstanceState, bundle);
            delegate.onSaveInstanceState(bundle);
            BundleUtil.copy(bundle, savedInstanceState);
        }
        catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Passes saved state to the delegate's onRestoreInstanceState through the same copy-in,
     * copy-out bundle.
     */
    public final void onInflateSaved(@Nullable2 final Bundle savedInstanceState) {
        try {
            final Bundle bundle = new Bundle();
            BundleUtil.copy(savedInstanceState, bundle);
            delegate.onRestoreInstanceState(bundle);
            BundleUtil.copy(bundle, savedInstanceState);
        }
        catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Calls the delegate's onAttach and nothing else; view teardown is done by onDestroyView
     * below.
     */
    public final void onDestroyViewDelegate() {
        try {
            this.delegate.onAttach();
        }
        catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final void onLowMemory() {
        try {
            this.delegate.onLowMemory();
        }
        catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final void onDestroyView() {
        try {
            this.delegate.onDestroyView();
        }
        catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final void onInflate(final Activity activity, final Bundle bundle, @Nullable2 final Bundle bundle2) {
        // This read sits outside the try block. A null bundle fails with NullPointerException and
        // a value of another type fails with ClassCastException, and neither is turned into
        // MapRuntimeException. A missing key gives null options.
        final GoogleMapOptions googleMapOptions = (GoogleMapOptions) bundle.getParcelable("MapOptions");
        try {
            final Bundle bundle3 = new Bundle();
            BundleUtil.copy(bundle2, bundle3);
            // The activity crosses to the delegate inside an ObjectWrapper, together with the
            // options and the copied saved state.
            delegate.initialize(ObjectWrapper.wrap(activity), googleMapOptions, bundle3);
            BundleUtil.copy(bundle3, bundle2);
        }
        catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, @Nullable2 final ViewGroup viewGroup, @Nullable2 final Bundle bundle) {
        try {
            final Bundle bundle2 = new Bundle();
            BundleUtil.copy(bundle, bundle2);
            // The inflater goes through ObjectWrapper.wrap, while the container, which may be
            // null, is wrapped with the constructor. The wrapper the delegate returns is unwrapped
            // and cast to View, so a non-View result throws ClassCastException.
            final IObjectWrapper onCreateView = this.delegate.onCreateView(ObjectWrapper.wrap(layoutInflater), new ObjectWrapper<>(viewGroup), bundle2);
            BundleUtil.copy(bundle2, bundle);
            return (View) ObjectWrapper.unwrap(onCreateView);
        }
        catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }
}
