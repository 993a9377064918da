/*
 * Wraps the bus schedule row layout and exposes its FrameLayout root and five child views as
 * typed, non-null fields. inflate builds the view tree and passes it to bind, and bind can also be
 * called on its own for an existing tree. bind looks up each child in a fixed order and either
 * builds the binding or throws an exception that names the first view it could not find.
 */
package app.trip.path;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.control.ImageButtonColor;
import com.garratro.billet.clientv2.control.TripPointDot;
import com.saptco.android.afc.R;

public final class BusScheduleItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageButtonColor btnStops;

  @NonNull
  public final LinearLayout itemRouteRoot;

  @NonNull
  public final TextView itemStopName;

  @NonNull
  public final TextView itemStopTime;

  @NonNull
  public final TripPointDot stopDot;

  /**
   * Stores the references as given, without checks; only bind makes sure they are non-null and
   * come from one tree, so a caller using this constructor directly must ensure that.
   */
  public BusScheduleItemBinding(@NonNull FrameLayout root, @NonNull ImageButtonColor btnStops,
      @NonNull LinearLayout itemRouteRoot, @NonNull TextView itemStopName,
      @NonNull TextView itemStopTime, @NonNull TripPointDot stopDot) {
    this.root = root;
    this.btnStops = btnStops;
    this.itemRouteRoot = itemRouteRoot;
    this.itemStopName = itemStopName;
    this.itemStopTime = itemStopTime;
    this.stopDot = stopDot;
  }

  /**
   * Returns the same object as getRoot, typed as FrameLayout so callers need no cast.
   */
  @NonNull
  public FrameLayout getRootFrame() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BusScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout parameters for the root from it, while false
    // keeps the view detached until the step below.
    View root = inflater.inflate(R.layout.item_bus_schedule_ex, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusScheduleItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.btn_stops;
      ImageButtonColor btnStops = ViewBindings.findChildViewById(rootView, R.id.btn_stops);
      if (btnStops == null) {
        break missingId;
      }

      id = R.id.item_route_root;
      LinearLayout itemRouteRoot = ViewBindings.findChildViewById(rootView, R.id.item_route_root);
      if (itemRouteRoot == null) {
        break missingId;
      }

      id = R.id.item_stop_name;
      TextView itemStopName = ViewBindings.findChildViewById(rootView, R.id.item_stop_name);
      if (itemStopName == null) {
        break missingId;
      }

      id = R.id.item_stop_time;
      TextView itemStopTime = ViewBindings.findChildViewById(rootView, R.id.item_stop_time);
      if (itemStopTime == null) {
        break missingId;
      }

      id = R.id.stop_dot;
      TripPointDot stopDot = ViewBindings.findChildViewById(rootView, R.id.stop_dot);
      if (stopDot == null) {
        break missingId;
      }

      return new BusScheduleItemBinding((FrameLayout) rootView, btnStops, itemRouteRoot,
          itemStopName, itemStopTime, stopDot);
    }
    // Turns the numeric ID into its full resource name for the message; if several views are
    // missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
