/*
 * Looks up or tests keys in any Map, turning a ClassCastException or NullPointerException thrown
 * for an unsuitable key into null or false.
 */
package vision;

import androidx.annotation.Nullable;

import java.util.Map;

public final class SafeMaps {

  @Nullable
  public static Object safeGet(Map map, @Nullable Object key) {
    // A null map throws NullPointerException here, before the try, so it is not turned into null
    // or false.
    map.getClass();
    Object value;
    try {
      value = map.get(key);
    } catch (ClassCastException | NullPointerException e) {
      value= null;
    }
    return value;
  }

  public static boolean safeContainsKey(Map map, @Nullable Object key) {
    map.getClass();
    boolean contains;
    try {
      contains = map.containsKey(key);
    } catch (ClassCastException | NullPointerException e) {
      contains= false;
    }
    return contains;
  }
}
