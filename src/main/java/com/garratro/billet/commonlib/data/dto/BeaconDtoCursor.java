/*
 * Writes a BeaconDto in one collect313311 call. The name goes in the first string slot, and
 * secondary and tertiary go in the first two long slots. The returned id is set back on the
 * entity.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor implementation for "BeaconDto".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class BeaconDtoCursor extends Cursor<BeaconDto> {
  private static final BeaconDtoEntityInfo.BeaconDtoIdGetter entityInfo = BeaconDtoEntityInfo.ID_GETTER;

  static final class Factory implements CursorFactory<BeaconDto> {
    @Override
    public Cursor<BeaconDto> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
      return new BeaconDtoCursor(tx, cursor, boxStoreForEntities);
    }
  }

  /**
   * Slot ids are cached once from BeaconDtoEntityInfo for every r0 call.
   */
  private static final int nameId = BeaconDtoEntityInfo.name.p;

  private static final int secondaryId = BeaconDtoEntityInfo.secondary.p;

  private static final int tertiaryId = BeaconDtoEntityInfo.tertiary.p;

  public BeaconDtoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, BeaconDtoEntityInfo.INSTANCE, boxStore);
  }

  @Override
  public final long s(BeaconDto entity) {
    return entityInfo.getId(entity);
  }

  @Override
  public final long r0(BeaconDto entity) {
    String name = entity.getName();
    // A null name is sent with slot id 0, like the unused slots.
    int __id1 = name != null ? nameId : 0;

    long id = collect313311(q_2, entity.getId(),
        3, __id1, name, 0, null, 0, null, 0, null,
        secondaryId, entity.getSecondary(),
        tertiaryId, entity.getTertiary(), 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0);
    // Keeps the id the call returned on the caller's object.
    entity.setId(id);
    return id;
  }
}
