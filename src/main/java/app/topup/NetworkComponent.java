package app.topup;

/**
 * Hilt module wrapper that installs {@link PaymentApiModule}.
 */
@wz.a_2(topLevelClass = PaymentApiModule.class)
@fz.h_2(
  includes = PaymentApiModule.class
)
@hz.e_2({
  // PaymentApiModule is installed into all three listed components.
  jz.c_2.class,
  jz.f_2.class,
  jz.a_2.class
})
public final class NetworkComponent {}
