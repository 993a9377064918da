/*
 * Empty, annotation-only class naming QrModule as its included and top-level class.
 */
package com.garratro.billet.clientv2.data.qr;

import hz.e_2;

import jz.f_2;

@fz.h_2(includes = {QrModule.class})
@e_2({jz.c_2.class, f_2.class})
@wz.a_2(topLevelClass = QrModule.class)
public final class QrApiModule {

}
