/*
 * Predicate that passes an EventEntry when the view model's filter accepts its type, read afresh
 * on each test.
 */
package trips2;

import androidx.core.util.Predicate;

import app.events.EventEntry;

public final class TypeFilterPredicate implements Predicate {
   public final TripsViewModel viewModel;

   public TypeFilterPredicate(TripsViewModel viewModel) {
      super();
      this.viewModel = viewModel;
   }

   @Override
   public final boolean test(Object p0) {
      return this.viewModel.filter.matchesType((EventEntry)p0);
   }
}
