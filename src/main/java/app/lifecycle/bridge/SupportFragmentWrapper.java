/*
 * Exposes an AndroidX Fragment through the IFragmentWrapper binder interface, the counterpart of
 * FrameworkFragmentWrapper. Calls are forwarded to short-named members of the fragment or answered
 * by reading its fields directly, without transformation. Object results are boxed in
 * ObjectWrapper, and related fragments are wrapped in new SupportFragmentWrapper instances. View
 * arguments are unwrapped from IObjectWrapper before use.
 */
package app.lifecycle.bridge;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import nullness.Nullable;

import app.signin.Preconditions;

import fragmentcheck.FragmentUsageCheck;

import keep.Keep;

@Keep
public final class SupportFragmentWrapper extends IFragmentWrapper.Stub {
    public final Fragment fragment;

    public SupportFragmentWrapper(Fragment fragment) {
        this.fragment = fragment;
    }

    @Keep
    @Nullable
    public static SupportFragmentWrapper wrap(@Nullable Fragment fragment) {
        // Null in, null out, so a missing parent or target fragment comes back as null.
        return fragment != null ? new SupportFragmentWrapper(fragment) : null;
    }

    @Override
    public final void startActivityForResult(@NonNull Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void setHasOptionsMenu(boolean hasOptionsMenu) {
        fragment.s4(hasOptionsMenu);
    }

    @Override
    public final void setRetainInstance(boolean retain) {
        fragment.z4(retain);
    }

    @Override
    public final void startActivity(@NonNull Intent intent) {
        fragment.H4(intent);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        fragment.F4(isVisibleToUser);
    }

    @Override
    public final void registerForContextMenu(@NonNull IObjectWrapper view) {
        // The cast rejects any object that is not a View, and the null check runs before the
        // fragment is touched.
        View view_native = (View) ObjectWrapper.unwrap(view);
        Preconditions.checkNotNull(view_native);
        fragment.W3(view_native);
    }

    @Override
    public final void unregisterForContextMenu(@NonNull IObjectWrapper view) {
        View view_native = (View) ObjectWrapper.unwrap(view);
        Preconditions.checkNotNull(view_native);
        fragment.M4(view_native);
    }

    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        fragment.u4(menuVisible);
    }

    @Override
    public final boolean isRemoving() {
        return fragment.x0;
    }

    @NonNull
    @Override
    public final IObjectWrapper getActivity() {
        // A wrapper is returned even when C1 yields null.
        FragmentActivity fragmentActivity = fragment.C1();
        return new ObjectWrapper<>(fragmentActivity);
    }

    @Nullable
    @Override
    public final Bundle getArguments() {
        // The fragment's own Bundle reference is returned, not a copy, so changes made through it
        // reach the fragment.
        return fragment.i;
    }

    @Override
    public final int getId() {
        return fragment.K0;
    }

    @Nullable
    @Override
    public final IFragmentWrapper getParentFragment() {
        return SupportFragmentWrapper.wrap(fragment.J0);
    }

    @NonNull
    @Override
    public final IObjectWrapper getResources() {
        Resources resources = fragment.f2();
        return new ObjectWrapper<>(resources);
    }

    @Override
    public final boolean getRetainInstance() {
        // FragmentUsageCheck is notified before the field is read; getTargetRequestCode follows
        // the same order.
        FragmentUsageCheck.onGetRetainInstance(fragment);
        return fragment.P0;
    }

    @Nullable
    @Override
    public final String getTag() {
        return fragment.M0;
    }

    @Nullable
    @Override
    public final IFragmentWrapper getTargetFragment() {
        // q2 is given true, and its result is wrapped anew on each call.
        return SupportFragmentWrapper.wrap(fragment.q2(true));
    }

    @Override
    public final int getTargetRequestCode() {
        FragmentUsageCheck.onGetTargetRequestCode(fragment);
        return fragment.X;
    }

    @Override
    public final boolean getUserVisibleHint() {
        return fragment.t2();
    }

    @NonNull
    @Override
    public final IObjectWrapper getView() {
        // A wrapper is returned whatever u2 yields, including null.
        return new ObjectWrapper<>(fragment.u2());
    }

    @Override
    public final boolean isAdded() {
        return fragment.C2();
    }

    @Override
    public final boolean isDetached() {
        return fragment.O0;
    }

    @Override
    public final boolean isHidden() {
        return fragment.E2();
    }

    @Override
    public final boolean isInLayout() {
        return fragment.B0;
    }

    @Override
    public final boolean isResumed() {
        return fragment.K2();
    }

    @Override
    public final boolean isVisible() {
        return fragment.M2();
    }
}
