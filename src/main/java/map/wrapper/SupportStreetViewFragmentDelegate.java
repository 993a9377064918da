/*
 * Forwards an androidx Fragment's lifecycle to a StreetViewFragmentDelegate, turning each
 * RemoteException into an unchecked MapRuntimeException. The saved-state Bundle reaches the
 * delegate as a fresh Bundle filled with BundleUtil.copy, and it is copied back afterwards, so the
 * delegate's writes return to the caller. Panorama options travel under the
 * "StreetViewPanoramaOptions" key, and getStreetViewPanoramaAsync registers callbacks through
 * StreetViewReadyAdapter.
 */
package map.wrapper;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import annotation.Keep;
import annotation.Nullable2;
import app.lifecycle.bridge.IObjectWrapper;
import app.lifecycle.bridge.ObjectWrapper;
import app.signin.Preconditions;
import internal.BundleUtil;
import app.maps.internal.StreetViewFragmentDelegate;
import internal.SupportFragmentLifecycle;
import app.map.MapRuntimeException;

@Keep
public final class SupportStreetViewFragmentDelegate implements SupportFragmentLifecycle {
    public final StreetViewFragmentDelegate delegate;
    public final Fragment fragment;

    /**
     * Both references go through Preconditions.checkNotNull before they are stored, the delegate
     * first.
     */
    public SupportStreetViewFragmentDelegate(final Fragment fragment, final StreetViewFragmentDelegate delegate) {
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

    @Override
    public final void onCreate(@Nullable2 final Bundle savedInstanceState) {
        try {
            final Bundle bundle = new Bundle();
            BundleUtil.copy(savedInstanceState, bundle);
            // Arguments are read from the fragment's i field. When that field holds
            // "StreetViewPanoramaOptions", the entry joins the copied saved state in the bundle
            // given to onCreate.
            final Bundle arguments = fragment.i;
            if (arguments != null && arguments.containsKey("StreetViewPanoramaOptions")) {
                BundleUtil.putParcelable(bundle, "StreetViewPanoramaOptions", arguments.getParcelable("StreetViewPanoramaOptions"));
            }
            delegate.onCreate(bundle);
            BundleUtil.copy(bundle, savedInstanceState);
        }
        catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            delegate.onDestroy();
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

    @Override
    public final void getStreetViewPanoramaAsync(final StreetViewReadyCallback callback) {
        try {
            // The delegate receives a StreetViewReadyAdapter built from this object and the
            // callback, so readiness reaches the callback through that adapter.
            delegate.setStreetViewPanoramaCallback(new StreetViewReadyAdapter(this, callback));
        }
        catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final void onLowMemory() {
        try {
            delegate.onLowMemory();
        }
        catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final void onDestroyView() {
        try {
            delegate.onDestroyView();
        }
        catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final void onInflate(final Activity activity, final Bundle bundle, @Nullable2 final Bundle bundle2) {
        try {
            final Bundle bundle3 = new Bundle();
            BundleUtil.copy(bundle2, bundle3);
            // Null goes in the options slot, so in this class options reach the delegate only
            // through the fragment arguments in onCreate.
            delegate.onInflate(ObjectWrapper.wrap(activity), null, bundle3);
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
            // The container may be null and is wrapped with the constructor. The wrapper the
            // delegate returns is unwrapped and cast to View.
            final IObjectWrapper onCreateView = delegate.onCreateView(ObjectWrapper.wrap(layoutInflater), new ObjectWrapper<>(viewGroup), bundle2);
            BundleUtil.copy(bundle2, bundle);
            return (View) ObjectWrapper.unwrap(onCreateView);
        }
        catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }
}
