/*
 * Writes a CityConfig in one collect400000 call, whose four string slots take exactly countryCode,
 * cityNameEn, cityNameSelect and configJson. The returned id is stored into entity.id.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor implementation for "CityConfig".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class CityConfigCursor extends Cursor<CityConfig> {
  private static final CityConfigEntityInfo.CityConfigIdGetter entityInfo = CityConfigEntityInfo.ID_GETTER;

  static final class Factory implements CursorFactory<CityConfig> {
    @Override
    public Cursor<CityConfig> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
      return new CityConfigCursor(tx, cursor, boxStoreForEntities);
    }
  }

  /**
   * Read once from CityConfigEntityInfo and reused on each write.
   */
  private static final int countryCodeId = CityConfigEntityInfo.countryCode.p;

  private static final int cityNameEnId = CityConfigEntityInfo.cityNameEn.p;

  private static final int cityNameSelectId = CityConfigEntityInfo.cityNameSelect.p;

  private static final int configJsonId = CityConfigEntityInfo.configJson.p;

  public CityConfigCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, CityConfigEntityInfo.INSTANCE, boxStore);
  }

  @Override
  public final long s(CityConfig entity) {
    return entityInfo.getId(entity);
  }

  @Override
  public final long r0(CityConfig entity) {
    String countryCode = entity.countryCode;
    int __id1 = countryCode != null ? countryCodeId : 0;
    String cityNameEn = entity.cityNameEn;
    int __id2 = cityNameEn != null ? cityNameEnId : 0;
    String cityNameSelect = entity.cityNameSelect;
    int __id3 = cityNameSelect != null ? cityNameSelectId : 0;
    String configJson = entity.configJson;
    // A null string goes in with slot id 0 and is sent like an unused slot.
    int __id4 = configJson != null ? configJsonId : 0;

    // Passes flag 3 and the current id as the key, as the other single-call cursors do; a fifth
    // string would need a second call, as in BankCardCursor.
    long id = collect400000(q_2, entity.id,
        3, __id1, countryCode, __id2, cityNameEn, __id3, cityNameSelect, __id4, configJson);
    // Assigns the id directly, which relies on package access to the field.
    entity.id = id;
    return id;
  }
}
