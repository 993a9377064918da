/*
 * Binds a RatingBar's rating both ways. setRating writes the bound value, and the inverse method
 * reads the rating back. setOnRatingChanged hooks the change listener so the binding learns of
 * edits.
 */
package binding.widget;

import android.widget.RatingBar;

import androidx.annotation.RestrictTo;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.InverseBindingMethod;
import androidx.databinding.InverseBindingMethods;

/**
 * Data Binding Adapters for RatingBar
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@InverseBindingMethods(value = {
        @InverseBindingMethod(
                attribute = "android:rating",
                type = RatingBar.class),
})
public class RatingBarBindings {

    @BindingAdapter(value = {"android:onRatingChanged", "android:ratingAttrChanged"},
            requireAll = false)
    public static void setOnRatingChanged(RatingBar ratingBar,
                                          final RatingBar.OnRatingBarChangeListener ratingChangeListener,
                                          final InverseBindingListener ratingChange) {

        // With no inverse listener, the caller's listener replaces any previous one, even when it
        // is null. Otherwise a wrapper forwards to that listener and then calls onChange.
        if (ratingChange == null) {
            ratingBar.setOnRatingBarChangeListener(ratingChangeListener);
        } else {
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    if (ratingChangeListener != null) {
                        ratingChangeListener.onRatingChanged(ratingBar, rating, fromUser);
                    }
                    ratingChange.onChange();
                }
            });
        }
    }

    @BindingAdapter("android:rating")
    public static void setRating(RatingBar ratingBar, float rating) {
        // The float comparison is exact. Setting the rating only when it changes stops an equal
        // value from re-triggering the listener and the inverse update.
        if (ratingBar.getRating() != rating) {
            ratingBar.setRating(rating);
        }
    }
}
