/*
 * View binding for a stop-schedule list item whose FrameLayout root holds a colored button, a bus
 * image, a linear layout and two text views. inflate always inflates detached and adds the root to
 * the parent only when asked, then passes it to bind. bind looks up each child by id in a fixed
 * order and fails on the first missing one with a NullPointerException naming its resource.
 */
package app.trip.path;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garratro.billet.clientv2.control.ImageButtonColor;
import com.saptco.android.afc.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

public final class ItemStopScheduleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButtonColor btnStops;

  @NonNull
  public final ImageView imageBus;

  @NonNull
  public final LinearLayout itemRouteRoot;

  @NonNull
  public final TextView stopName;

  @NonNull
  public final TextView stopTime;

  /**
   * Only stores views already found by bind; the constructor itself checks nothing.
   */
  public ItemStopScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButtonColor btnStops, @NonNull ImageView imageBus,
      @NonNull LinearLayout itemRouteRoot, @NonNull TextView stopName,
      @NonNull TextView stopTime) {
    this.rootView = rootView;
    this.btnStops = btnStops;
    this.imageBus = imageBus;
    this.itemRouteRoot = itemRouteRoot;
    this.stopName = stopName;
    this.stopTime = stopTime;
  }

  /**
   * Same object as getRoot, typed as FrameLayout so callers need no cast.
   */
  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStopScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is never attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStopScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so addView below is the only attach; with
    // attachToParent true, a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_stop_schedule_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStopScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out with id still holding that view's resource, e.g. a missing
    // image_bus leaves id = R.id.image_bus and the message names it.
    missingId: {
      id = R.id.btn_stops;
      ImageButtonColor btnStops = ViewBindings.findChildViewById(rootView, R.id.btn_stops);
      if (btnStops == null) {
        break missingId;
      }

      id = R.id.image_bus;
      ImageView imageBus = ViewBindings.findChildViewById(rootView, R.id.image_bus);
      if (imageBus == null) {
        break missingId;
      }

      id = R.id.item_route_root;
      LinearLayout itemRouteRoot = ViewBindings.findChildViewById(rootView, R.id.item_route_root);
      if (itemRouteRoot == null) {
        break missingId;
      }

      id = R.id.item_stop_name;
      TextView stopName = ViewBindings.findChildViewById(rootView, R.id.item_stop_name);
      if (stopName == null) {
        break missingId;
      }

      id = R.id.item_stop_time;
      TextView stopTime = ViewBindings.findChildViewById(rootView, R.id.item_stop_time);
      if (stopTime == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout root to be a
      // FrameLayout, else ClassCastException.
      return new ItemStopScheduleBinding((FrameLayout) rootView, btnStops, imageBus, itemRouteRoot,
          stopName, stopTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
