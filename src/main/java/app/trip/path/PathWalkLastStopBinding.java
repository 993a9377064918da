/*
 * Wraps the layout for walking from the last stop of a path: a FrameLayout root with a shadowed
 * container, walk and location images, a GapLine, and text views for minutes, stop and time.
 * inflate builds the tree unattached and calls bind, which can also be used alone on an existing
 * tree. bind checks the seven children in a fixed order and either returns a binding with all
 * eight fields non-null or throws a NullPointerException naming the first one not found. It
 * mirrors PathWalkFirstStopBinding field for field and inflates a different layout resource.
 */
package app.trip.path;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.control.GapLine;
import com.garratro.billet.clientv2.control.ShadowedFrameLayout;
import com.saptco.android.afc.R;

public final class PathWalkLastStopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ShadowedFrameLayout containerShadow;

  @NonNull
  public final ImageView iconWalk;

  @NonNull
  public final ImageView imageLocation;

  @NonNull
  public final GapLine line;

  @NonNull
  public final TextView textMinutes;

  @NonNull
  public final TextView textStop;

  @NonNull
  public final TextView textTime;

  /**
   * Takes the references as given, without checks; the non-null and same-tree guarantees come only
   * from bind.
   */
  public PathWalkLastStopBinding(@NonNull FrameLayout root,
      @NonNull ShadowedFrameLayout containerShadow, @NonNull ImageView iconWalk,
      @NonNull ImageView imageLocation, @NonNull GapLine line, @NonNull TextView textMinutes,
      @NonNull TextView textStop, @NonNull TextView textTime) {
    this.root = root;
    this.containerShadow = containerShadow;
    this.iconWalk = iconWalk;
    this.imageLocation = imageLocation;
    this.line = line;
    this.textMinutes = textMinutes;
    this.textStop = textStop;
    this.textTime = textTime;
  }

  /**
   * A typed accessor for the same object that getRoot returns.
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
  public static PathWalkLastStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PathWalkLastStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout parameters only; attaching is a separate step.
    View root = inflater.inflate(R.layout.content_path_walk_last_stop_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathWalkLastStopBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the ID that was not found.
    int id;
    missingId: {
      // Checks run in this order, so with both container_shadow and text_stop missing, only
      // container_shadow is named.
      id = R.id.container_shadow;
      ShadowedFrameLayout containerShadow = ViewBindings.findChildViewById(rootView, R.id.container_shadow);
      if (containerShadow == null) {
        break missingId;
      }

      id = R.id.icon_walk;
      ImageView iconWalk = ViewBindings.findChildViewById(rootView, R.id.icon_walk);
      if (iconWalk == null) {
        break missingId;
      }

      id = R.id.image_location;
      ImageView imageLocation = ViewBindings.findChildViewById(rootView, R.id.image_location);
      if (imageLocation == null) {
        break missingId;
      }

      id = R.id.line;
      GapLine line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_minutes;
      TextView textMinutes = ViewBindings.findChildViewById(rootView, R.id.text_minutes);
      if (textMinutes == null) {
        break missingId;
      }

      id = R.id.text_stop;
      TextView textStop = ViewBindings.findChildViewById(rootView, R.id.text_stop);
      if (textStop == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, R.id.text_time);
      if (textTime == null) {
        break missingId;
      }

      // The root cast to FrameLayout throws ClassCastException for any other root type, even when
      // all children exist.
      return new PathWalkLastStopBinding((FrameLayout) rootView, containerShadow, iconWalk,
          imageLocation, line, textMinutes, textStop, textTime);
    }
    // The recorded ID's full resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
