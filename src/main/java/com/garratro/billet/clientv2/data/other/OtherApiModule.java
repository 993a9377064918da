/*
 * Empty, annotation-only class naming OtherRepoApiModule as its included and top-level class.
 */
package com.garratro.billet.clientv2.data.other;

@wz.a_2(topLevelClass = OtherRepoApiModule.class)
@hz.e_2({jz.c_2.class, jz.f_2.class})
@fz.h_2(includes = {OtherRepoApiModule.class})
public final class OtherApiModule {

}
