/*
 * Empty module class whose annotations pull in UserApiModule; it declares no bindings of its own.
 */
package app.di.modules;

@fz.h_2(includes = UserApiModule.class)
@hz.e_2(xz.a_2.class)
@wz.a_2(topLevelClass = UserApiModule.class)
public final class ApiServiceModule {
}
