/*
 * Declares a module that brings in NetworkModule together with SettingsModule and NetworkModule2,
 * with NetworkModule recorded as its top-level origin.
 */
package app.intercity.data;

import module.DiModule;

import component.Includes;

import shared.NetworkModule2;
import shared.SettingsModule;

import origin.ModuleOrigin;

@DiModule(
    includes = NetworkModule.class
)
@Includes({
    SettingsModule.class,
    NetworkModule2.class
})
@ModuleOrigin(
    topLevelClass = NetworkModule.class
)
public final class StationModules {
}
