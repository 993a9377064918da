/*
 * Predicate that casts each item to EventEntry and returns the filter's matches result. The view
 * model's filter is read on every test call, so a replaced filter takes effect at once.
 */
package trips;

import androidx.core.util.z_2;

import app.events.EventEntry;

public final class TripsItemPredicateOne implements z_2 {
    public final TripsViewModel viewModel;

    public TripsItemPredicateOne(TripsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final boolean test(Object t) {
        return viewModel.filter.matches((EventEntry) t);
    }
}
