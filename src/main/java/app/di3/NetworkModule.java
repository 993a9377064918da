/*
 * Declares a module that includes RepositoryModule and names it as its top-level class.
 */
package app.di3;

@fz.h_2(
	includes = {RepositoryModule.class}
)
@hz.e_2({jz.f_2.class, jz.c_2.class})
@wz.a_2(
	topLevelClass = RepositoryModule.class
)
public final class NetworkModule {
}
