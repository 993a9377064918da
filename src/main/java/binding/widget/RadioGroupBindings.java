/*
 * Binds a RadioGroup's checked button both ways. The setter pushes a bound id into the group, the
 * inverse method reads getCheckedRadioButtonId, and the listener adapter tells the binding when
 * the selection changes.
 */
package binding.widget;

import android.widget.RadioGroup;

import androidx.annotation.RestrictTo;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.InverseBindingMethod;
import androidx.databinding.InverseBindingMethods;

/**
 * Data Binding Adapters for RadioGroup
 *
 */

@RestrictTo(RestrictTo.Scope.LIBRARY)
@InverseBindingMethods(
        @InverseBindingMethod(
                attribute = "android:checkedButton",
                type = RadioGroup.class,
                method = "getCheckedRadioButtonId"
        )
)
public class RadioGroupBindings {

    @BindingAdapter("android:checkedButton")
    public static void setCheckedButton(RadioGroup radioGroup, final int id) {
        // Calling check only when the id differs keeps the change listener from firing, which
        // would notify the inverse binding and loop back here.
        if (id != radioGroup.getCheckedRadioButtonId()) {
            radioGroup.check(id);
        }
    }

    @BindingAdapter(value = {"android:onCheckedChanged", "android:checkedButtonAttrChanged"},
            requireAll = false)
    public static void setOnCheckedChanged(RadioGroup radioGroup,
                                           final RadioGroup.OnCheckedChangeListener onCheckedChanged,
                                           final InverseBindingListener checkedChanged) {

        // Without an inverse listener, the caller's callback is installed as is, even when it is
        // null. Otherwise a wrapper calls that callback first, when present, and then signals the
        // binding.
        if (checkedChanged == null) {
            radioGroup.setOnCheckedChangeListener(onCheckedChanged);
        } else {
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    if (onCheckedChanged != null) {
                        onCheckedChanged.onCheckedChanged(radioGroup, checkedId);
                    }
                    checkedChanged.onChange();
                }
            });
        }
    }
}
