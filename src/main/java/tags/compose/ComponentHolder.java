package tags.compose;

import l00.e_2;
import l00.m_2;

/**
 * One static view-model slot, shared by every caller in the process.
 */
@e_2
@l00.j_2
public final class ComponentHolder {
  @m_2
  public static TagNewViewModel component;

  // Class name of the view model, resolved by name at runtime.
  public static String className = "qi.e7";
}
