/*
 * Exposes a platform android.app.Fragment through the IFragmentWrapper binder interface by
 * forwarding each call to the matching Fragment method. Values that cannot travel as plain data go
 * out inside ObjectWrapper instances; these are the activity, the resources and the view. Parent
 * and target fragments are wrapped in a new FrameworkFragmentWrapper on every call. Incoming view
 * arguments arrive as IObjectWrapper and are unwrapped back to a View before use. Because the
 * class extends IFragmentWrapper.Stub, binder calls reach these methods through the stub's
 * transaction switch.
 */
package app.lifecycle.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import nullness.Nullable;

import app.signin.Preconditions;

import keep.Keep;

@Keep
@SuppressLint("NewApi")
public final class FrameworkFragmentWrapper extends IFragmentWrapper.Stub {
    /**
     * The wrapped fragment, fixed for the wrapper's life. Related fragments get a fresh wrapper
     * each time rather than a cached one.
     */
    public final Fragment fragment;

    public FrameworkFragmentWrapper(Fragment fragment) {
        this.fragment = fragment;
    }

    @Keep
    @Nullable
    public static FrameworkFragmentWrapper wrap(@Nullable Fragment fragment) {
        // A null fragment yields null rather than a wrapper. This lets getParentFragment and
        // getTargetFragment pass a missing fragment straight through.
        if (fragment != null) {
            return new FrameworkFragmentWrapper(fragment);
        }
        return null;
    }

    @Override
    public final void startActivityForResult(@NonNull Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void setHasOptionsMenu(boolean hasOptionsMenu) {
        fragment.setHasOptionsMenu(hasOptionsMenu);
    }

    @Override
    public final void setRetainInstance(boolean retain) {
        fragment.setRetainInstance(retain);
    }

    @Override
    public final void startActivity(@NonNull Intent intent) {
        fragment.startActivity(intent);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        fragment.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public final void registerForContextMenu(@NonNull IObjectWrapper view) {
        // The cast rejects any wrapped object that is not a View. The checkNotNull call runs
        // before the fragment is touched.
        View view_native = (View) ObjectWrapper.unwrap(view);
        Preconditions.checkNotNull(view_native);
        fragment.registerForContextMenu(view_native);
    }

    @Override
    public final void unregisterForContextMenu(@NonNull IObjectWrapper view) {
        View view_native = (View) ObjectWrapper.unwrap(view);
        Preconditions.checkNotNull(view_native);
        fragment.unregisterForContextMenu(view_native);
    }

    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        fragment.setMenuVisibility(menuVisible);
    }

    @Override
    public final boolean isRemoving() {
        return fragment.isRemoving();
    }

    @NonNull
    @Override
    public final IObjectWrapper getActivity() {
        // Fragment.getActivity is null while the fragment is not attached. A wrapper is still
        // created, so callers always get a wrapper, which may hold null.
        Activity activity = fragment.getActivity();
        return new ObjectWrapper<Activity>(activity);
    }

    @Nullable
    @Override
    public final Bundle getArguments() {
        return fragment.getArguments();
    }

    @Override
    public final int getId() {
        return fragment.getId();
    }

    @Nullable
    @Override
    public final IFragmentWrapper getParentFragment() {
        // Wrapped on each call; the result is null when the fragment is not nested inside another.
        return FrameworkFragmentWrapper.wrap(fragment.getParentFragment());
    }

    @NonNull
    @Override
    public final IObjectWrapper getResources() {
        Resources resources = fragment.getResources();
        return new ObjectWrapper<Resources>(resources);
    }

    @Override
    public final boolean getRetainInstance() {
        return fragment.getRetainInstance();
    }

    @Nullable
    @Override
    public final String getTag() {
        return fragment.getTag();
    }

    @Nullable
    @Override
    public final IFragmentWrapper getTargetFragment() {
        return FrameworkFragmentWrapper.wrap(fragment.getTargetFragment());
    }

    @Override
    public final int getTargetRequestCode() {
        return fragment.getTargetRequestCode();
    }

    @Override
    public final boolean getUserVisibleHint() {
        return fragment.getUserVisibleHint();
    }

    @NonNull
    @Override
    public final IObjectWrapper getView() {
        // Behaves like getActivity. Fragment.getView is null before a view exists or after it is
        // destroyed, yet a wrapper is still returned.
        View view = fragment.getView();
        return new ObjectWrapper<View>(view);
    }

    @Override
    public final boolean isAdded() {
        return fragment.isAdded();
    }

    @Override
    public final boolean isDetached() {
        return fragment.isDetached();
    }

    @Override
    public final boolean isHidden() {
        return fragment.isHidden();
    }

    @Override
    public final boolean isInLayout() {
        return fragment.isInLayout();
    }

    @Override
    public final boolean isResumed() {
        return fragment.isResumed();
    }

    @Override
    public final boolean isVisible() {
        return fragment.isVisible();
    }
}
