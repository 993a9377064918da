package vision;

import androidx.annotation.Nullable;

import java.util.Map;

public final class SafeMaps {

  @Nullable
  public static Object safeGet(Map map, @Nullable Object obj) {
    // Forces NullPointerException on a null map; only lookups that reject the key type or null
    // return null or false.
    map.getClass();
    Object obj2;
    try {
      obj2 = map.get(obj);
    } catch (ClassCastException | NullPointerException e) {
      obj2= null;
    }
    return obj2;
  }

  public static boolean safeContainsKey(Map map, @Nullable Object obj) {
    map.getClass();
    boolean contains;
    try {
      contains = map.containsKey(obj);
    } catch (ClassCastException | NullPointerException e) {
      contains= false;
    }
    return contains;
  }
}
