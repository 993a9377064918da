/*
 * Connects SearchView events to data binding. The focus, search-click and close listeners map
 * straight to the view's own setters. The two adapters merge separately bound query-text and
 * suggestion callbacks into the single listener object SearchView accepts. The four nested
 * interfaces each carry one callback, so a layout can bind one event without implementing the
 * whole platform listener.
 */
package binding.widget;

import android.annotation.TargetApi;
import android.widget.SearchView;

import androidx.annotation.RestrictTo;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.databinding.BindingAdapter;

/**
 * Data Binding Adapters for SearchView
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@BindingMethods(value = {
        @BindingMethod(
                attribute = "android:onQueryTextFocusChange",
                type = SearchView.class,
                method = "setOnQueryTextFocusChangeListener"),
        @BindingMethod(
                attribute = "android:onSearchClick",
                type = SearchView.class,
                method = "setOnSearchClickListener"),
        @BindingMethod(
                attribute = "android:onClose",
                type = SearchView.class,
                method = "setOnCloseListener"),
})
public class SearchViewBindings {
    @BindingAdapter(value = {"android:onQueryTextSubmit", "android:onQueryTextChange"},
            requireAll = false)
    public static void setOnQueryTextListeners(SearchView sv, final QueryTextSubmitListener onQueryTextSubmit, final QueryTextChangeListener onQueryTextChange) {
        // When neither callback is bound, the listener is cleared rather than replaced by a
        // wrapper that would do nothing.
        if (onQueryTextSubmit == null && onQueryTextChange == null) {
            sv.setOnQueryTextListener(null);
        } else {
            // Both callbacks share one listener, so binding one attribute alone still installs a
            // wrapper. The unbound side returns false, which leaves that event to the SearchView's
            // default handling.
            sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    if (onQueryTextSubmit != null) {
                        return onQueryTextSubmit.onQueryTextSubmit(query);
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (onQueryTextChange != null) {
                        return onQueryTextChange.onQueryTextChange(newText);
                    }
                    return false;
                }
            });
        }
    }

    @BindingAdapter(value = {"android:onSuggestionSelect", "android:onSuggestionClick"},
            requireAll = false)
    public static void setOnSuggestionListeners(SearchView sv, final SuggestionSelectListener onSuggestionSelect, final SuggestionClickListener onSuggestionClick) {
        // Follows the same rule as the query listeners. The listener is cleared when both
        // callbacks are null; otherwise one wrapper serves both, and an unbound callback returns
        // false for its event.
        if (onSuggestionSelect == null && onSuggestionClick == null) {
            sv.setOnSuggestionListener(null);
        } else {
            sv.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
                @Override
                public boolean onSuggestionSelect(int position) {
                    if (onSuggestionSelect != null) {
                        return onSuggestionSelect.onSuggestionSelect(position);
                    }
                    return false;
                }

                @Override
                public boolean onSuggestionClick(int position) {
                    if (onSuggestionClick != null) {
                        return onSuggestionClick.onSuggestionClick(position);
                    }
                    return false;
                }
            });
        }
    }

    // Each interface is the binding-facing type of one callback. Its boolean result goes back to
    // the SearchView unchanged, as the listener's own result.
    @TargetApi(11)
    public interface QueryTextSubmitListener
    {
        public boolean onQueryTextSubmit(String query);
    }

    @TargetApi(11)
    public interface QueryTextChangeListener
    {
        public boolean onQueryTextChange(String newText);
    }

    // Suggestion callbacks receive the position from SearchView unchanged.
    @TargetApi(11)
    public interface SuggestionSelectListener
    {
        public boolean onSuggestionSelect(int position);
    }

    @TargetApi(11)
    public interface SuggestionClickListener
    {
        public boolean onSuggestionClick(int position);
    }
}
