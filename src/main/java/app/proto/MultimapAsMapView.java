/*
 * Presents a MapBasedMultimap as a map from each key to its collection of values, over the map
 * given to the constructor. size, hashCode, toString and equals on a different object delegate to
 * that map, and keySet delegates to the multimap. get wraps each found collection through the
 * multimap, and remove also adjusts the multimap's totalSize.
 */
package app.proto;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class MultimapAsMapView extends AppModule
{
  public final MapBasedMultimap multimap;
  public final transient Map map;
  
  
  public MultimapAsMapView ( MapBasedMultimap multimap , Map map )
  {
    super(0);
    this.multimap = multimap;
    this.map = map;
  }
  
  @Override
  public final Set createEntrySet()
  {
    return new AsMapEntrySet ( this );
  }
  
  @Override
  public final void clear()
  {
    // When this view wraps the whole backing map, clear the multimap directly
    if ( map == multimap.backingMap )
    {
      multimap.clearAll();
      return;
    }
    IteratorUtils.clear ( new AsMapIterator ( this ) );
  }

  @Override
  public final boolean containsKey ( @m10.a_2 Object obj )
  {
    
    // SafeMapUtils turns a ClassCastException or NullPointerException from the map into false, so
    // a key of the wrong type or a null key simply reports absent.
    return SafeMapUtils.containsKeySafe ( map , obj );
  }

  @Override
  public final boolean equals ( @m10.a_2 Object o )
  {

     if ( this != o )
    {
      return map.equals ( o );
    }
    else
    {
      return true;
    }
  }
  
  @Override
  public final @m10.a_2 Object get ( @m10.a_2 Object obj )
  {
    
    Collection col = ( Collection ) SafeMapUtils.getOrNull ( map , obj );
    if ( col == null )
    {
      return null;
    }
    return multimap.wrapCollection ( obj, col );
  }

  @Override
  public final int hashCode()
  {
    return map.hashCode();
  }
  
  @Override
  public final Set keySet()
  {
    return multimap.keySet();
  }

  @Override
  public final @m10.a_2 Object remove ( @m10.a_2 Object obj )
  {
    
    Collection col = ( Collection ) map.remove( obj );

    if ( col == null )
    {
      return null;
    }

    // The caller gets a fresh copy of the values while the original collection is emptied.
    // totalSize drops by the count removed: a key with 3 values takes it from 10 to 7.
    Collection removed = multimap.createCollection();
    removed.addAll( col );
    multimap.totalSize -= col.size();
    col.clear();
    return removed;
  }

  @Override
  public final int size()
  {
  
    return map.size();
  }

  @Override
  public final String toString()
  {
    
    return map.toString();
  }
}
