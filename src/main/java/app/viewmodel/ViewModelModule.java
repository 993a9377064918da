/*
 * Produces `a` objects: get(), createInstance() and createStaticInstance() each construct a fresh
 * `a` on every call, so nothing is cached. Only the factory itself is shared, through getInstance
 * and the Instance holder.
 */
package app.viewmodel;

import l00.h_2;
import l00.w_2;
import l00.x_2;

@l00.e_2
@w_2
@x_2
public final class ViewModelModule implements h_2 {
  public ViewModelModule() {
  }

  public static ViewModelModule getInstance() {
    return Instance.INSTANCE;
  }

  public static a createStaticInstance() {
    return new a();
  }

  public a createInstance() {
    return new a();
  }

  @Override
  public Object get() {
    return new a();
  }

  public ViewModelModule(int i) {
  }

  public static final class Instance {
    public static final ViewModelModule INSTANCE = new ViewModelModule(0);
  }
}
