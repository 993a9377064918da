/*
 * Holds an IObjectWrapper handle for a marker icon; MarkerOptions2 builds one from a parcelled
 * binder and writes back its binder.
 */
package app.map;

import androidx.annotation.NonNull;

import app.lifecycle.bridge.IObjectWrapper;
import app.signin.Preconditions;

public final class BitmapDescriptorWrapper {
  public final IObjectWrapper remote;
  public BitmapDescriptorWrapper(@NonNull  IObjectWrapper remote) {
    Preconditions.checkNotNull(remote);
    this.remote = remote;
  }
  @NonNull
  public final IObjectWrapper getRemote() {
    return remote;
  }
}
