/*
 * Binds a SeekBar's progress both ways and exposes its three tracking events as separate bindable
 * attributes. setProgress writes the bound value, and the inverse method reads progress back.
 * setOnSeekBarChanged builds one listener that passes each platform event to whichever callbacks
 * were bound.
 */
package binding.widget;

import android.widget.SeekBar;

import androidx.annotation.RestrictTo;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.InverseBindingMethod;
import androidx.databinding.InverseBindingMethods;

/**
 * Data Binding Adapters for SeekBar
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@InverseBindingMethods(value = {
        @InverseBindingMethod(
                attribute = "android:progress",
                type = SeekBar.class),
})
public class SeekBarBindings {

    @BindingAdapter(value = {"android:onStartTrackingTouch", "android:onStopTrackingTouch", "android:onProgressChanged", "android:progressAttrChanged"},
            requireAll = false)
    public static void setOnSeekBarChanged(SeekBar seekBar,
                                           final StartTrackingListener startTrackingTouch,
                                           final StopTrackingListener stopTrackingTouch,
                                           final ProgressChangedListener progressChanged,
                                           final InverseBindingListener progressChangedAttrChanged) {

        // When all four arguments are null, the listener is cleared. If any one is bound, a
        // wrapper is installed and skips the null callbacks for each event.
        if (startTrackingTouch == null && stopTrackingTouch == null && progressChanged == null && progressChangedAttrChanged == null) {
            seekBar.setOnSeekBarChangeListener(null);
        } else {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The progress callback runs before onChange, so it sees the new progress
                    // before the binding reads it back. This also fires for programmatic changes,
                    // because fromUser is only passed along and never checked.
                    if (progressChanged != null) {
                        progressChanged.onProgressChanged(seekBar, progress, fromUser);
                    }
                    if (progressChangedAttrChanged != null) {
                        progressChangedAttrChanged.onChange();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (startTrackingTouch != null) {
                        startTrackingTouch.onStartTrackingTouch(seekBar);
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (stopTrackingTouch != null) {
                        stopTrackingTouch.onStopTrackingTouch(seekBar);
                    }
                }
            });
        }
    }

    @BindingAdapter("android:progress")
    public static void setProgress(SeekBar seekBar, int progress) {
        // Guarding on a difference avoids a redundant setProgress call when the binding pushes
        // back the value it just read.
        if (progress != seekBar.getProgress()) {
            seekBar.setProgress(progress);
        }
    }

    // Single-method interfaces let each tracking event be bound on its own, instead of
    // implementing the full OnSeekBarChangeListener.
    public interface StartTrackingListener
    {
        public void onStartTrackingTouch(SeekBar seekBar);
    }

    public interface StopTrackingListener
    {
        public void onStopTrackingTouch(SeekBar seekBar);
    }

    public interface ProgressChangedListener
    {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }
}
