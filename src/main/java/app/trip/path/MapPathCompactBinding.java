/*
 * Wraps the compact map path layout, whose root is a RelativeLayout, and exposes two containers,
 * an icon holder and two time text views as typed fields. inflate creates the tree without
 * attaching it yet, then bind looks up each required child in turn, and the first missing one
 * stops it with a NullPointerException that names it. rootLayout is not looked up but is cast from
 * the root itself, so root and rootLayout always hold the same object.
 */
package app.trip.path;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.saptco.android.afc.R;

public final class MapPathCompactBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout containerScroll;

  @NonNull
  public final LinearLayout containerText;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout iconHolder;

  @NonNull
  public final TextView timeInterval;

  @NonNull
  public final TextView timeMinutes;

  /**
   * Takes the references as given; the non-null and same-tree guarantees come only from bind.
   */
  public MapPathCompactBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout containerScroll, @NonNull LinearLayout containerText,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout iconHolder,
      @NonNull TextView timeInterval, @NonNull TextView timeMinutes) {
    this.root = root;
    this.containerScroll = containerScroll;
    this.containerText = containerText;
    this.rootLayout = rootLayout;
    this.iconHolder = iconHolder;
    this.timeInterval = timeInterval;
    this.timeMinutes = timeMinutes;
  }

  /**
   * A typed accessor that returns the same object as getRoot.
   */
  @NonNull
  public RelativeLayout getRootRelative() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MapPathCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapPathCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens in the separate step
    // below.
    View root = inflater.inflate(R.layout.item_map_path_compact, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapPathCompactBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.container_scroll;
      LinearLayout containerScroll = ViewBindings.findChildViewById(rootView, R.id.container_scroll);
      if (containerScroll == null) {
        break missingId;
      }

      id = R.id.container_text;
      LinearLayout containerText = ViewBindings.findChildViewById(rootView, R.id.container_text);
      if (containerText == null) {
        break missingId;
      }

      // The root view itself also carries an id of its own in this layout
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // rootLayout comes from a cast, not a lookup, so id is not updated for it and it can never
      // be reported as missing; a root that is not a RelativeLayout throws ClassCastException just
      // before this lookup.
      id = R.id.icon_holder;
      LinearLayout iconHolder = ViewBindings.findChildViewById(rootView, R.id.icon_holder);
      if (iconHolder == null) {
        break missingId;
      }

      id = R.id.time_interval;
      TextView timeInterval = ViewBindings.findChildViewById(rootView, R.id.time_interval);
      if (timeInterval == null) {
        break missingId;
      }

      id = R.id.time_minutes;
      TextView timeMinutes = ViewBindings.findChildViewById(rootView, R.id.time_minutes);
      if (timeMinutes == null) {
        break missingId;
      }

      return new MapPathCompactBinding((RelativeLayout) rootView, containerScroll, containerText,
          rootLayout, iconHolder, timeInterval, timeMinutes);
    }
    // Builds the message from the resource name of the last ID set, which is the first child
    // missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
