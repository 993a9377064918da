/*
 * Wraps a TripPlanViewModel as a no-argument Function0 that calls stop on each invoke and then
 * returns Unit.
 */
package app.maps.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.hilt.TripPlanViewModel;

public final class ModelStopCallback implements Function0 {
  public final TripPlanViewModel tripPlanViewModel;

  public ModelStopCallback(TripPlanViewModel tripPlanViewModel) {
    this.tripPlanViewModel = tripPlanViewModel;
  }

  @Override
  public final Object invoke() {
    // Any exception from stop passes to the caller.
    this.tripPlanViewModel.stop();
    return Unit.INSTANCE;
  }
}
