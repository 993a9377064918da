/*
 * View binding for a transport-route list item whose RelativeLayout root holds arrow and dot
 * images, route and time containers, and text views for route, station and minutes with their
 * hints. inflate inflates without attaching and adds the root to the parent only on request, then
 * hands it to bind. bind resolves eleven children by id in declaration order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.trip.path;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.saptco.android.afc.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

public final class ItemTransportRouteBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView dots;

  @NonNull
  public final ImageView imageArrowEnd;

  @NonNull
  public final ImageView imageArrowStart;

  @NonNull
  public final RelativeLayout containerRoute;

  @NonNull
  public final RelativeLayout containerTime;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final TextView minutesHint;

  @NonNull
  public final LinearLayout routeRoot;

  @NonNull
  public final TextView routeText;

  @NonNull
  public final TextView stationText;

  @NonNull
  public final TextView stationHintText;

  /**
   * Only assigns fields; bind is the path that checks every argument for null first.
   */
  public ItemTransportRouteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dots,
      @NonNull ImageView imageArrowEnd, @NonNull ImageView imageArrowStart,
      @NonNull RelativeLayout containerRoute, @NonNull RelativeLayout containerTime,
      @NonNull TextView minutes, @NonNull TextView minutesHint, @NonNull LinearLayout routeRoot,
      @NonNull TextView routeText, @NonNull TextView stationText,
      @NonNull TextView stationHintText) {
    this.rootView = rootView;
    this.dots = dots;
    this.imageArrowEnd = imageArrowEnd;
    this.imageArrowStart = imageArrowStart;
    this.containerRoute = containerRoute;
    this.containerTime = containerTime;
    this.minutes = minutes;
    this.minutesHint = minutesHint;
    this.routeRoot = routeRoot;
    this.routeText = routeText;
    this.stationText = stationText;
    this.stationHintText = stationHintText;
  }

  /**
   * Returns the same root as getRoot, but typed as RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransportRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and never attached, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransportRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater; true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.item_transport_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransportRouteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups stop at the first absent view, so views after it are never searched and id names
    // only that first gap.
    missingId: {
      id = R.id.dots;
      ImageView dots = ViewBindings.findChildViewById(rootView, R.id.dots);
      if (dots == null) {
        break missingId;
      }

      id = R.id.image_arrow_end;
      ImageView imageArrowEnd = ViewBindings.findChildViewById(rootView, R.id.image_arrow_end);
      if (imageArrowEnd == null) {
        break missingId;
      }

      id = R.id.image_arrow_start;
      ImageView imageArrowStart = ViewBindings.findChildViewById(rootView, R.id.image_arrow_start);
      if (imageArrowStart == null) {
        break missingId;
      }

      // Ids with the item_route prefix fill differently named fields, e.g.
      // item_route_container_route fills containerRoute; the error message uses the resource name,
      // not the field.
      id = R.id.item_route_container_route;
      RelativeLayout containerRoute = ViewBindings.findChildViewById(rootView, R.id.item_route_container_route);
      if (containerRoute == null) {
        break missingId;
      }

      id = R.id.item_route_container_time;
      RelativeLayout containerTime = ViewBindings.findChildViewById(rootView, R.id.item_route_container_time);
      if (containerTime == null) {
        break missingId;
      }

      id = R.id.item_route_minutes;
      TextView minutes = ViewBindings.findChildViewById(rootView, R.id.item_route_minutes);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.item_route_minutes_hint;
      TextView minutesHint = ViewBindings.findChildViewById(rootView, R.id.item_route_minutes_hint);
      if (minutesHint == null) {
        break missingId;
      }

      // findChildViewById searches the children of rootView, so the root's own id cannot satisfy
      // this lookup.
      id = R.id.item_route_root;
      LinearLayout routeRoot = ViewBindings.findChildViewById(rootView, R.id.item_route_root);
      if (routeRoot == null) {
        break missingId;
      }

      id = R.id.item_route_route;
      TextView routeText = ViewBindings.findChildViewById(rootView, R.id.item_route_route);
      if (routeText == null) {
        break missingId;
      }

      id = R.id.item_route_station;
      TextView stationText = ViewBindings.findChildViewById(rootView, R.id.item_route_station);
      if (stationText == null) {
        break missingId;
      }

      id = R.id.item_route_station_hint;
      TextView stationHintText = ViewBindings.findChildViewById(rootView, R.id.item_route_station_hint);
      if (stationHintText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the inflated root to be
      // a RelativeLayout.
      return new ItemTransportRouteBinding((RelativeLayout) rootView, dots, imageArrowEnd,
          imageArrowStart, containerRoute, containerTime, minutes, minutesHint, routeRoot,
          routeText, stationText, stationHintText);
    }
    // getResourceName returns the package:type/name form, e.g. a missing dots view yields a
    // message ending in id/dots.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
