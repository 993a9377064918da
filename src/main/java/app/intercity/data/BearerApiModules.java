/*
 * Declares a module that brings in SeatModule together with SettingsModule and NetworkModule2,
 * with SeatModule recorded as its top-level origin.
 */
package app.intercity.data;

import module.DiModule;

import component.Includes;

import shared.NetworkModule2;
import shared.SettingsModule;

import origin.ModuleOrigin;

@DiModule(
    includes = SeatModule.class
)
@Includes({
    SettingsModule.class,
    NetworkModule2.class
})
@ModuleOrigin(
    topLevelClass = SeatModule.class
)
public final class BearerApiModules {
}
