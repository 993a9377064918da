/*
 * Holds typed references to the views of the splash activity layout. inflate() builds the layout
 * and hands it to bind(). bind() looks up each required child by id in a fixed order and either
 * returns a binding holding all of them or throws, naming the first one it could not find.
 * getRoot() returns the layout's top FrameLayout. A lifecycle owner can be stored and read back
 * through its accessors.
 */
package app.trip.path;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.control.BannerWaitFrameLayout;
import com.garratro.billet.commonlib.control.MessageBar;
import com.saptco.android.afc.R;

/**
 * Binding for activity_splash: the fragment frame with the main fragment container, the three
 * message bars and the wait banner.
 */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The layout's top view; bind() casts the given root view to FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout fragmentFrame;

  @NonNull
  public final FrameLayout mainFragmentContainer;

  @NonNull
  public final MessageBar errorMessage;

  @NonNull
  public final MessageBar infoMessage;

  @NonNull
  public final MessageBar warningMessage;

  @NonNull
  public final BannerWaitFrameLayout bannerWait;

  /**
   * Null until setLifecycleOwner is called; only the accessors below touch it.
   */
  @Nullable
  private LifecycleOwner lifecycleOwner;

  /**
   * Takes views that bind() has already found and does no checks of its own.
   */
  public ActivitySplashBinding(@NonNull FrameLayout root, @NonNull FrameLayout fragmentFrame,
      @NonNull FrameLayout mainFragmentContainer, @NonNull MessageBar errorMessage,
      @NonNull MessageBar infoMessage, @NonNull MessageBar warningMessage,
      @NonNull BannerWaitFrameLayout bannerWait) {
    this.root = root;
    this.fragmentFrame = fragmentFrame;
    this.mainFragmentContainer = mainFragmentContainer;
    this.errorMessage = errorMessage;
    this.infoMessage = infoMessage;
    this.warningMessage = warningMessage;
    this.bannerWait = bannerWait;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @Nullable
  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not applied.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, and attaching happens afterwards with
    // addView, so the returned binding always wraps the inflated root itself.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup the expected id is stored, and a null result breaks out of this labeled
    // block with that id still set. The block's end is reached only through a break, because
    // success returns inside it.
    missingId: {
      id = R.id.fragment_frame;
      FrameLayout fragmentFrame = ViewBindings.findChildViewById(rootView, R.id.fragment_frame);
      if (fragmentFrame == null) {
        break missingId;
      }

      id = R.id.main_fragment_container;
      FrameLayout mainFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.main_fragment_container);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.error_message;
      MessageBar errorMessage = ViewBindings.findChildViewById(rootView, R.id.error_message);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.info_message;
      MessageBar infoMessage = ViewBindings.findChildViewById(rootView, R.id.info_message);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.warning_message;
      MessageBar warningMessage = ViewBindings.findChildViewById(rootView, R.id.warning_message);
      if (warningMessage == null) {
        break missingId;
      }

      id = R.id.banner_wait;
      BannerWaitFrameLayout bannerWait = ViewBindings.findChildViewById(rootView, R.id.banner_wait);
      if (bannerWait == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivitySplashBinding((FrameLayout) rootView, fragmentFrame,
          mainFragmentContainer, errorMessage, infoMessage, warningMessage, bannerWait);
    }
    // Turns the stored id into its full package:id/name resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than returned as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
