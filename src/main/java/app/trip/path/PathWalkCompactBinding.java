/*
 * Wraps the compact walking step layout, a LinearLayout root with a walk icon and a minutes text.
 * inflate builds the tree unattached and passes it to bind, which looks up the icon and then the
 * text and throws a NullPointerException naming the first one it does not find.
 */
package app.trip.path;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.saptco.android.afc.R;

public final class PathWalkCompactBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView iconWalk;

  @NonNull
  public final TextView textMinutes;

  public PathWalkCompactBinding(@NonNull LinearLayout root, @NonNull ImageView iconWalk,
      @NonNull TextView textMinutes) {
    this.root = root;
    this.iconWalk = iconWalk;
    this.textMinutes = textMinutes;
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PathWalkCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PathWalkCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; attaching is done below.
    View root = inflater.inflate(R.layout.content_path_walk_compact, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathWalkCompactBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view; with both views absent,
    // the message names icon_walk.
    int id;
    missingId: {
      id = R.id.icon_walk;
      ImageView iconWalk = ViewBindings.findChildViewById(rootView, R.id.icon_walk);
      if (iconWalk == null) {
        break missingId;
      }

      id = R.id.text_minutes;
      TextView textMinutes = ViewBindings.findChildViewById(rootView, R.id.text_minutes);
      if (textMinutes == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException here.
      return new PathWalkCompactBinding((LinearLayout) rootView, iconWalk, textMinutes);
    }
    // The resource name of the recorded ID becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
