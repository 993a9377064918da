/*
 * Empty class whose annotations list BinaryModule as an include and as the topLevelClass.
 */
package app.binary;

import fz.h_2;
import hz.e_2;
import jz.c_2;
import jz.f_2;
import wz.a_2;

@h_2(includes = BinaryModule.class)
@e_2({f_2.class, c_2.class})
@a_2(topLevelClass = BinaryModule.class)
public final class ComponentConfig {
}
