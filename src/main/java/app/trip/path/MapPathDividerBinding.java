/*
 * Wraps the compact divider layout, whose LinearLayout root is the only view it binds, because no
 * child views are looked up.
 */
package app.trip.path;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.saptco.android.afc.R;

public final class MapPathDividerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public MapPathDividerBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  /**
   * A typed accessor for the same object that getRoot returns.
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
  public static MapPathDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapPathDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; attaching is a separate step.
    View root = inflater.inflate(R.layout.item_map_path_compact_divider, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapPathDividerBinding bind(@NonNull View rootView) {
    // With no children to find, the only checks are this null test and the cast below, which
    // throws ClassCastException for a root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MapPathDividerBinding((LinearLayout) rootView);
  }
}
