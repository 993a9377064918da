/*
 * Empty, annotation-only class naming ApiClientModule as its included and top-level class.
 */
package com.garratro.billet.clientv2.data.remotes;

@wz.a_2(topLevelClass = ApiClientModule.class)
@hz.e_2({jz.c_2.class, jz.f_2.class})
@fz.h_2(includes = {ApiClientModule.class})
public final class RemotesApiModule {

}
