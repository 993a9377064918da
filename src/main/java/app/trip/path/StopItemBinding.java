/*
 * Wraps the stop list row layout: a FrameLayout root with a button, a row container, a dot and a
 * name text. inflate builds the tree unattached and calls bind, which looks up the four children
 * in order and throws a NullPointerException naming the first absent one, so every binding it
 * returns has all fields set. The IDs item_route_root and stop_dot are also used in
 * BusScheduleItemBinding, but each lookup is limited to the given root, so the two layouts do not
 * interfere.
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

public final class StopItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageButtonColor btnBuses;

  @NonNull
  public final LinearLayout itemRouteRoot;

  @NonNull
  public final TripPointDot stopDot;

  @NonNull
  public final TextView textName;

  /**
   * Stores the references unchecked; only bind ensures they are non-null and come from one tree.
   */
  public StopItemBinding(@NonNull FrameLayout root, @NonNull ImageButtonColor btnBuses,
      @NonNull LinearLayout itemRouteRoot, @NonNull TripPointDot stopDot,
      @NonNull TextView textName) {
    this.root = root;
    this.btnBuses = btnBuses;
    this.itemRouteRoot = itemRouteRoot;
    this.stopDot = stopDot;
    this.textName = textName;
  }

  /**
   * Returns the same object as getRoot, typed as FrameLayout.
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
  public static StopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout parameters only; false leaves attaching to the next step.
    View root = inflater.inflate(R.layout.item_stop_ex, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it naming the missing view; with btn_buses and
    // text_name both absent, btn_buses is reported.
    int id;
    missingId: {
      id = R.id.btn_buses;
      ImageButtonColor btnBuses = ViewBindings.findChildViewById(rootView, R.id.btn_buses);
      if (btnBuses == null) {
        break missingId;
      }

      id = R.id.item_route_root;
      LinearLayout itemRouteRoot = ViewBindings.findChildViewById(rootView, R.id.item_route_root);
      if (itemRouteRoot == null) {
        break missingId;
      }

      id = R.id.stop_dot;
      TripPointDot stopDot = ViewBindings.findChildViewById(rootView, R.id.stop_dot);
      if (stopDot == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, R.id.text_name);
      if (textName == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the root is another type.
      return new StopItemBinding((FrameLayout) rootView, btnBuses, itemRouteRoot, stopDot,
          textName);
    }
    // Builds the message from the full resource name of the recorded ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
