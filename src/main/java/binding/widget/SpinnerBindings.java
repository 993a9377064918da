package binding.widget;

import android.widget.Spinner;

import androidx.annotation.RestrictTo;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

/**
 * DataBinding Adapters for Spinner
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@BindingMethods(value = {
        @BindingMethod(
                attribute = "android:popupBackground",
                type = Spinner.class,
                method = "setPopupBackgroundDrawable"),
})
public class SpinnerBindings {
}
