/*
 * Presents one key of a LatLngMapper as a map entry, caching the key's array position so reads and
 * writes can reach its value directly. When the mapper exposes a backing Map, every read and write
 * goes through that map instead of the cached index.
 */
package vision;

import java.util.Map;

public final class MapEntryView extends CityQueries {

  public final Object key;
  public int index;
  public final LatLngMapper map;

  public MapEntryView(LatLngMapper map, int n) {
    super(0);
    this.map = map;
    this.key = LatLngMapper.keyAt(map, n);
    this.index = n;
  }

  /**
   * Reuses the cached index only if it is in range and still holds this key by ScreenEffect.equal;
   * otherwise searches again, which yields -1 once the key is gone.
   */
  public final void refreshIndex() {
    if (this.index != -1 && this.index < this.map.size() && ScreenEffect.equal(this.key, this.map.keys()[this.index]))
      return;
    this.index = LatLngMapper.indexOf(this.map, this.key);
  }

  @Override
  public final Object getKey() {
    return this.key;
  }

  @Override
  public final Object getValue() {
    Map backingMap = this.map.backingMap();
    if (backingMap != null) {
      return backingMap.get(this.key);
    }
    refreshIndex();
    if (this.index == -1) {
      return null;
    }
    return this.map.values()[this.index];
  }

  @Override
  public final Object setValue(Object value) {
    Map backingMap = this.map.backingMap();
    if (backingMap != null)
      return backingMap.put(this.key, value);
    refreshIndex();
    if (this.index == -1) {
      // The key was removed since this entry was made, so setting a value re-inserts it and
      // reports no previous value.
      this.map.put(key, value);
      return null;
    }
    Object obj = this.map.values()[this.index];
    LatLngMapper.setValueAt(this.map, this.index, value);
    return obj;
  }
}
