/*
 * Wraps the ride segment layout of a trip path: a FrameLayout root with counter, stops and shadow
 * containers, three point dots, and seven text views for counter, minutes, route, stop names and
 * times. inflate creates the tree without attaching it and hands it to bind, and bind can also be
 * called alone on an existing tree. bind fetches the thirteen children in a fixed order, recording
 * each ID before its lookup, and stops at the first absent one with a NullPointerException that
 * names it. A binding that bind returns therefore has all fourteen fields non-null, each taken
 * from the same view tree.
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

import com.garratro.billet.clientv2.control.ShadowedFrameLayout;
import com.garratro.billet.clientv2.control.TripPointDot;
import com.saptco.android.afc.R;

public final class PathRideListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout containerCounter;

  @NonNull
  public final LinearLayout containerCounterAndStops;

  @NonNull
  public final ShadowedFrameLayout containerShadow;

  @NonNull
  public final TripPointDot dotCounter;

  @NonNull
  public final TripPointDot dotEnd;

  @NonNull
  public final TripPointDot dotStart;

  @NonNull
  public final TextView textCounter;

  @NonNull
  public final TextView textMinutes;

  @NonNull
  public final TextView textRoute;

  @NonNull
  public final TextView textStopEnd;

  @NonNull
  public final TextView textStopStart;

  @NonNull
  public final TextView textTimeEnd;

  @NonNull
  public final TextView textTimeStart;

  /**
   * Stores the fourteen references unchecked; only bind guarantees that they are non-null and
   * belong to one tree, so a direct caller of this constructor has to ensure that itself.
   */
  public PathRideListBinding(@NonNull FrameLayout root, @NonNull LinearLayout containerCounter,
      @NonNull LinearLayout containerCounterAndStops, @NonNull ShadowedFrameLayout containerShadow,
      @NonNull TripPointDot dotCounter, @NonNull TripPointDot dotEnd,
      @NonNull TripPointDot dotStart, @NonNull TextView textCounter, @NonNull TextView textMinutes,
      @NonNull TextView textRoute, @NonNull TextView textStopEnd, @NonNull TextView textStopStart,
      @NonNull TextView textTimeEnd, @NonNull TextView textTimeStart) {
    this.root = root;
    this.containerCounter = containerCounter;
    this.containerCounterAndStops = containerCounterAndStops;
    this.containerShadow = containerShadow;
    this.dotCounter = dotCounter;
    this.dotEnd = dotEnd;
    this.dotStart = dotStart;
    this.textCounter = textCounter;
    this.textMinutes = textMinutes;
    this.textRoute = textRoute;
    this.textStopEnd = textStopEnd;
    this.textStopStart = textStopStart;
    this.textTimeEnd = textTimeEnd;
    this.textTimeStart = textTimeStart;
  }

  /**
   * Returns the same object as getRoot, typed as FrameLayout for callers that need frame methods.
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

  /**
   * With a null parent the inflater has no ViewGroup to build layout parameters from, so the
   * root's XML layout attributes are not turned into parameters at this point.
   */
  @NonNull
  public static PathRideListBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PathRideListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is used only for layout parameters; false keeps the new tree detached until the
    // next step decides.
    final View root = inflater.inflate(R.layout.content_path_ride_list, parent, false);
    // Attaching needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathRideListBinding bind(@NonNull final View rootView) {
    // Holds the ID of the current lookup, so a break leaves it set to the view that is missing.
    int id;
    missingId: {
      id = R.id.container_counter;
      // findChildViewById searches the views beneath rootView only; IDs such as container_shadow
      // and text_minutes are also used by other bindings here, but each search is limited to this
      // tree.
      final LinearLayout containerCounter = ViewBindings.findChildViewById(rootView, R.id.container_counter);
      if (containerCounter == null) {
        break missingId;
      }

      id = R.id.container_counter_and_stops;
      final LinearLayout containerCounterAndStops = ViewBindings.findChildViewById(rootView, R.id.container_counter_and_stops);
      if (containerCounterAndStops == null) {
        break missingId;
      }

      id = R.id.container_shadow;
      final ShadowedFrameLayout containerShadow = ViewBindings.findChildViewById(rootView, R.id.container_shadow);
      if (containerShadow == null) {
        break missingId;
      }

      id = R.id.dot_counter;
      final TripPointDot dotCounter = ViewBindings.findChildViewById(rootView, R.id.dot_counter);
      if (dotCounter == null) {
        break missingId;
      }

      id = R.id.dot_end;
      final TripPointDot dotEnd = ViewBindings.findChildViewById(rootView, R.id.dot_end);
      if (dotEnd == null) {
        break missingId;
      }

      id = R.id.dot_start;
      final TripPointDot dotStart = ViewBindings.findChildViewById(rootView, R.id.dot_start);
      if (dotStart == null) {
        break missingId;
      }

      // The order of these checks decides which view is reported: if both dot_end and text_route
      // are absent, the break after dot_end comes first, so the message names dot_end.
      id = R.id.text_counter;
      final TextView textCounter = ViewBindings.findChildViewById(rootView, R.id.text_counter);
      if (textCounter == null) {
        break missingId;
      }

      id = R.id.text_minutes;
      final TextView textMinutes = ViewBindings.findChildViewById(rootView, R.id.text_minutes);
      if (textMinutes == null) {
        break missingId;
      }

      id = R.id.text_route;
      final TextView textRoute = ViewBindings.findChildViewById(rootView, R.id.text_route);
      if (textRoute == null) {
        break missingId;
      }

      id = R.id.text_stop_end;
      final TextView textStopEnd = ViewBindings.findChildViewById(rootView, R.id.text_stop_end);
      if (textStopEnd == null) {
        break missingId;
      }

      id = R.id.text_stop_start;
      final TextView textStopStart = ViewBindings.findChildViewById(rootView, R.id.text_stop_start);
      if (textStopStart == null) {
        break missingId;
      }

      id = R.id.text_time_end;
      final TextView textTimeEnd = ViewBindings.findChildViewById(rootView, R.id.text_time_end);
      if (textTimeEnd == null) {
        break missingId;
      }

      id = R.id.text_time_start;
      final TextView textTimeStart = ViewBindings.findChildViewById(rootView, R.id.text_time_start);
      if (textTimeStart == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here; a layout with another root type fails with
      // ClassCastException even when every child was found.
      return new PathRideListBinding((FrameLayout) rootView, containerCounter, containerCounterAndStops,
          containerShadow, dotCounter, dotEnd, dotStart, textCounter, textMinutes, textRoute,
          textStopEnd, textStopStart, textTimeEnd, textTimeStart);
    }
    // Converts the recorded ID to its full resource name, which includes package, type and entry,
    // for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
