/*
 * Wraps the layout for walking to the first stop of a path: a FrameLayout root with a shadowed
 * container, walk and location images, a GapLine, and text views for minutes, stop and time.
 * inflate creates the view tree without attaching it and then calls bind, and bind can also be
 * used on its own for an existing tree. bind checks the seven children in a fixed order and either
 * returns a binding with all eight fields non-null or throws a NullPointerException naming the
 * first missing view. Its fields and lookup order match PathWalkLastStopBinding; only the layout
 * resource it inflates differs.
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

public final class PathWalkFirstStopBinding implements ViewBinding {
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
   * Stores the references unchecked; only bind ensures they are non-null and taken from one tree.
   */
  public PathWalkFirstStopBinding(@NonNull FrameLayout root,
      @NonNull ShadowedFrameLayout containerShadow, @NonNull ImageView iconWalk,
      @NonNull ImageView imageLocation, @NonNull GapLine line,
      @NonNull TextView textMinutes, @NonNull TextView textStop, @NonNull TextView textTime) {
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
   * Returns the same object as getRoot, typed as FrameLayout so no cast is needed.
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
  public static PathWalkFirstStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PathWalkFirstStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout parameters for the root, while false keeps the view detached
    // until the next step.
    View root = inflater.inflate(R.layout.content_path_walk_first_stop_list, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathWalkFirstStopBinding bind(@NonNull View rootView) {
    // Records the ID before each lookup, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      // The lookup order decides what is reported: with both line and text_time absent, the break
      // after line comes first, so the message names line.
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

      // Casting the root to FrameLayout throws ClassCastException if the layout's root is another
      // type.
      return new PathWalkFirstStopBinding((FrameLayout) rootView, containerShadow, iconWalk,
          imageLocation, line, textMinutes, textStop, textTime);
    }
    // Looks up the full resource name of the recorded ID to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
