/*
 * Lifecycle callbacks for the object that does the work behind a LifecycleFragment. The fragment
 * calls it directly once it exists, or through queued tasks replayed when it arrives.
 */
package app.lifecycle.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import androidx.annotation.Keep;

@Keep
public interface LifecycleDelegate {
    @Keep
    @NonNull
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle);

    @Keep
    public void onInflate(@NonNull Activity activity, @NonNull Bundle bundle, @Nullable Bundle bundle1);

    @Keep
    public void onCreate(@Nullable Bundle bundle);

    @Keep
    public void onResume();

    @Keep
    public void onPause();

    @Keep
    public void onStop();

    @Keep
    public void onSaveInstanceState(@NonNull Bundle bundle);

    @Keep
    public void onDestroy();

    /**
     * This is the one callback the fragment drops outright, rather than queuing or trimming, when
     * no delegate exists yet.
     */
    @Keep
    public void onLowMemory();

    @Keep
    public void onDestroyView();

    @Keep
    public void onDetach();
}
