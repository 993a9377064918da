/*
 * Entry-point interface through which the generated component injects dependencies into a
 * PoiFragment instance.
 */
package app.poi2;

import hz.Includes;

import jz.NetworkModule2;

import wz.ModuleDefinition;

import yz.GeneratedEntryPoint;

@Includes({NetworkModule2.class})
@ModuleDefinition(topLevelClass = PoiFragment.class)
@GeneratedEntryPoint
public interface ComponentInjector {
    void inject(PoiFragment poiFragment);
}
