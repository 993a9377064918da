/*
 * Captures a MapViewModel and a Stop so that a no-argument Function0 calls showSheet with that
 * stop on each invoke and then returns Unit.
 */
package app.maps.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.transit.Stop;

import app.hilt.MapViewModel;

public final class SheetShowCallback implements Function0 {
  public final MapViewModel mapViewModel;
  public final Stop stop;

  public SheetShowCallback(MapViewModel mapViewModel, Stop stop) {
    this.mapViewModel = mapViewModel;
    this.stop = stop;
  }

  @Override
  public final Object invoke() {
    // The stop is fixed when the callback is built.
    this.mapViewModel.showSheet(this.stop);
    return Unit.INSTANCE;
  }
}
