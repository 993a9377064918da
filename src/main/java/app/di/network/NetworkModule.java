/*
 * Empty class whose annotations list PoiModule under includes and topLevelClass.
 */
package app.di.network;

import fz.h_2;

@hz.e_2({jz.c_2.class, jz.f_2.class})
@h_2(includes = {PoiModule.class})
@wz.a_2(topLevelClass = PoiModule.class)
public final class NetworkModule {
}
