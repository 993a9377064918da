/*
 * Empty holder class whose annotations attach AnalyticsModule as an included module and name
 * SettingsModule in Includes.
 */
package app.analytics;

import codegen.OriginatingElement;

import components.SettingsModule;

import app.onboard.DiModule;

import install.Includes;

@Includes(value = {
        SettingsModule.class
})
@DiModule(
        includes = AnalyticsModule.class
)
@OriginatingElement(topLevelClass = AnalyticsModule.class)
public final class ApplicationContextModule {
}
