/*
 * Lets a GoogleMap.InfoWindowAdapter supply info-window views to the service. Both methods wrap
 * the IMarkerDelegate in a new MarkerDelegate, ask the provider for a View, and return that View
 * inside a new ObjectWrapper.
 */
package map.wrapper;

import android.view.View;

import app.lifecycle.bridge.IObjectWrapper;
import app.lifecycle.bridge.ObjectWrapper;
import app.maps.internal.InfoWindowAdapterStub;
import ipc.IMarkerDelegate;
import app.map.MarkerDelegate;

public final class ViewProviderAdapter extends InfoWindowAdapterStub
{
    public final GoogleMap.InfoWindowAdapter provider;

    public ViewProviderAdapter(final GoogleMap googleMap, final GoogleMap.InfoWindowAdapter provider) {
        this.provider = provider;
    }

    @Override
    public final IObjectWrapper getInfoWindow(final IMarkerDelegate iMarkerDelegate) {
        final MarkerDelegate markerDelegate = new MarkerDelegate(iMarkerDelegate);
        final View view = this.provider.getInfoWindow(markerDelegate);
        // The View is wrapped even when the provider returns null, so the caller always receives a
        // non-null ObjectWrapper.
        return new ObjectWrapper<>(view);
    }

    @Override
    public final IObjectWrapper getInfoContents(final IMarkerDelegate iMarkerDelegate) {
        final MarkerDelegate markerDelegate = new MarkerDelegate(iMarkerDelegate);
        final View view = this.provider.getInfoContents(markerDelegate);
        return new ObjectWrapper<>(view);
    }
}
