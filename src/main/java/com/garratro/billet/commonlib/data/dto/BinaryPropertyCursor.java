/*
 * Writes a BinaryProperty in one collect313311 call. The bytes go in the byte-array slot after the
 * three unused string slots, and entityId and entitySubclass go in long slots. The returned id is
 * written back into entity.id.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor implementation for "BinaryProperty".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class BinaryPropertyCursor extends Cursor<BinaryProperty> {
  private static final BinaryPropertyEntityInfo.BinaryPropertyIdGetter entityInfo = BinaryPropertyEntityInfo.ID_GETTER;

  static final class Factory implements CursorFactory<BinaryProperty> {
    @Override
    public Cursor<BinaryProperty> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
      return new BinaryPropertyCursor(tx, cursor, boxStoreForEntities);
    }
  }

  /**
   * Cached once from BinaryPropertyEntityInfo.
   */
  private static final int entityIdId = BinaryPropertyEntityInfo.entityId.p;

  private static final int entitySubclassId = BinaryPropertyEntityInfo.entitySubclass.p;

  private static final int bytesId = BinaryPropertyEntityInfo.bytes.p;

  public BinaryPropertyCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, BinaryPropertyEntityInfo.INSTANCE, boxStore);
  }

  @Override
  public final long s(BinaryProperty entity) {
    return entityInfo.getId(entity);
  }

  @Override
  public final long r0(BinaryProperty entity) {
    byte[] bytes = entity.bytes;
    // A null array is sent with slot id 0, the same as an unused slot.
    int __id3 = bytes != null ? bytesId : 0;

    // entity.id is the key passed in, and the value that comes back replaces it.
    long id = collect313311(q_2, entity.id,
        3, 0, null, 0, null, 0, null, __id3, bytes,
        entityIdId, entity.entityId,
        entitySubclassId, entity.entitySubclass, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0);
    entity.id = id;
    return id;
  }
}
