/*
 * Declares a module that brings in TrainApiModule together with SettingsModule and NetworkModule2,
 * with TrainApiModule recorded as its top-level origin.
 */
package app.intercity.data;

import module.DiModule;

import component.Includes;

import shared.NetworkModule2;
import shared.SettingsModule;

import origin.ModuleOrigin;

@DiModule(
    includes = TrainApiModule.class
)
@Includes({
    SettingsModule.class,
    NetworkModule2.class
})
@ModuleOrigin(
    topLevelClass = TrainApiModule.class
)
public final class TrainModules {
}
