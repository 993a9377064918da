/*
 * Empty, annotation-only class naming AuthClientModule as its included and top-level class.
 */
package com.garratro.billet.clientv2.data.remotes;

@hz.e_2({jz.c_2.class, jz.f_2.class})
@wz.a_2(topLevelClass = AuthClientModule.class)
@fz.h_2(includes = {AuthClientModule.class})
public final class RemotesSettingsModule {
}
