/*
 * Captures a TripPlanViewModel and one MapAddress so that a no-argument Function0 can call
 * selectAddress with that address and return Unit.
 */
package app.maps.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.hilt.TripPlanViewModel;
import app.transit.MapAddress;

public final class ModelReloadCallback implements Function0 {
  public final TripPlanViewModel tripPlanViewModel;
  public final MapAddress mapAddress;

  public ModelReloadCallback(TripPlanViewModel tripPlanViewModel, MapAddress mapAddress) {
    this.tripPlanViewModel = tripPlanViewModel;
    this.mapAddress = mapAddress;
  }

  @Override
  public final Object invoke() {
    // Each call passes the same address, which is fixed at construction.
    this.tripPlanViewModel.selectAddress(this.mapAddress);
    return Unit.INSTANCE;
  }
}
