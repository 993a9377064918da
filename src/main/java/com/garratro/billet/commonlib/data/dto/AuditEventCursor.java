/*
 * Writes an AuditEvent in one collect313311 call. Source, description and text fill the three
 * string slots, and pid and the date go in long slots. The returned id is set back into entity.id.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * ObjectBox Cursor implementation for "AuditEvent".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class AuditEventCursor extends Cursor<AuditEvent> {
  private static final AuditEventEntityInfo.AuditEventIdGetter entityInfo = AuditEventEntityInfo.ID_GETTER;

  static final class Factory implements CursorFactory<AuditEvent> {
    @Override
    public Cursor<AuditEvent> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
      return new AuditEventCursor(tx, cursor, boxStoreForEntities);
    }
  }

  /**
   * Slot ids are read once from AuditEventEntityInfo.
   */
  private static final int dateId = AuditEventEntityInfo.date.p;

  private static final int sourceId = AuditEventEntityInfo.source.p;

  private static final int descriptionId = AuditEventEntityInfo.description.p;

  private static final int textId = AuditEventEntityInfo.text.p;

  private static final int pidId = AuditEventEntityInfo.pid.p;

  public AuditEventCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, AuditEventEntityInfo.INSTANCE, boxStore);
  }

  @Override
  public final long s(AuditEvent entity) {
    return entityInfo.getId(entity);
  }

  @Override
  public final long r0(AuditEvent entity) {
    // Each null string goes in with slot id 0, like the unused byte-array slot.
    String source = entity.source;
    int __id1 = source != null ? sourceId : 0;
    String description = entity.description;
    int __id2 = description != null ? descriptionId : 0;
    String text = entity.text;
    int __id3 = text != null ? textId : 0;
    Date date = entity.date;
    // A null date sends slot id 0 with value 0. Otherwise the date is stored as milliseconds from
    // getTime, so a Date of 1000 ms is written as 1000.
    int __id4 = date != null ? dateId : 0;

    long id = Cursor.collect313311(q_2, entity.id,
        3, __id1, source, __id2, description, __id3, text, 0, null,
        pidId, entity.pid,
        __id4, __id4 != 0 ? date.getTime() : 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0);
    // Writes back the id the call returned, so the caller's event carries it.
    entity.id = id;
    return id;
  }
}
