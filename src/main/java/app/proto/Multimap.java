/*
 * Declares asMap, containsEntry for a key-value pair, and keySet.
 */
package app.proto;

import java.util.Map;
import java.util.Set;

public interface Multimap
{
    
    Map asMap();

    
    boolean containsEntry( Object key, Object value);

    
    Set keySet();
}
