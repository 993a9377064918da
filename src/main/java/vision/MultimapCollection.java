/*
 * Collection type that also declares a keySet method returning a Set.
 */
package vision;

import java.util.Collection;
import java.util.Set;

public interface MultimapCollection extends Collection {
  Set keySet();
}
