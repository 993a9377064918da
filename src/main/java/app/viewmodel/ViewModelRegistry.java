package app.viewmodel;

import l00.j_2;
import l00.m_2;

@l00.e_2
@j_2
public final class ViewModelRegistry {
  /**
   * Left null here; only the className string below is given a value.
   */
  @m_2
  public static a moduleName;
  // Class name used as the map key for the view model.
  public static String className = "fj.a";
}
