/*
 * Declares a module that includes NetworkModule2 and names it as its top-level class.
 */
package app.di3;

@fz.h_2(
	includes = {NetworkModule2.class}
)
@hz.e_2(xz.a_2.class)
@wz.a_2(
	topLevelClass = NetworkModule2.class
)
public final class StorageModule {
}
