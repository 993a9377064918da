/*
 * Wraps a TripPlanViewModel as a no-argument Function0 that calls dismiss on each invoke and then
 * returns Unit.
 */
package app.maps.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.hilt.TripPlanViewModel;

public final class ModelDismissCallback implements Function0 {
  public final TripPlanViewModel tripPlanViewModel;

  public ModelDismissCallback(TripPlanViewModel tripPlanViewModel) {
    this.tripPlanViewModel = tripPlanViewModel;
  }

  @Override
  public final Object invoke() {
    // Any exception from dismiss passes to the caller.
    this.tripPlanViewModel.dismiss();
    return Unit.INSTANCE;
  }
}
