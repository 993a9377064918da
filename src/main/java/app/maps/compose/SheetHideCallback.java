/*
 * Captures a MapViewModel and a TransitLine so that a no-argument Function0 calls hideSheet with
 * that line on each invoke and then returns Unit.
 */
package app.maps.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.transit.TransitLine;

import app.hilt.MapViewModel;

public final class SheetHideCallback implements Function0 {
  public final MapViewModel mapViewModel;
  public final TransitLine transitLine;

  public SheetHideCallback(MapViewModel mapViewModel, TransitLine transitLine) {
    this.mapViewModel = mapViewModel;
    this.transitLine = transitLine;
  }

  @Override
  public final Object invoke() {
    // The line is fixed when the callback is built.
    this.mapViewModel.hideSheet(this.transitLine);
    return Unit.INSTANCE;
  }
}
