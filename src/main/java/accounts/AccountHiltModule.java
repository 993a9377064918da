/*
 * An empty class whose annotations reference AccountModule and three listed classes.
 */
package accounts;

import jz.a_2;
import jz.c_2;
import jz.f_2;

@wz.a_2(
   topLevelClass = AccountModule.class
)
@fz.h_2(
   includes = {AccountModule.class}
)
@hz.e_2({f_2.class, c_2.class, a_2.class})
public final class AccountHiltModule {
}
