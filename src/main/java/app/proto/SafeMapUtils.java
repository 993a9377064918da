/*
 * Looks up or tests a key, turning a ClassCastException or NullPointerException from the map into
 * null or false. The getClass call runs before the try, so a null map still throws.
 */
package app.proto;

import java.util.Map;

public final class SafeMapUtils
{

  
  public static @m10.a_2 Object getOrNull ( Map map, @m10.a_2 Object obj )
  {
    ( ( Map<Object,Object> ) map ).getClass();
    try
    {
      return map.get( ( Object ) obj );
    }
    catch ( ClassCastException | NullPointerException exception )
    {
      return null;
    }
  }

  
  public static boolean containsKeySafe ( Map map, @m10.a_2 Object obj )
  {
    ( ( Map<Object,Object> ) map ).getClass();
    try
    {
      return map.containsKey( ( Object ) obj );
    }
    catch ( ClassCastException | NullPointerException exception )
    {
      return false;
    }
  }
}
