/*
 * Writes an AccountLimit with a single collect313311 call. accountId and notified (as 1 or 0) fill
 * long slots, limit fills the final double slot, and no string or byte-array slots are used. The
 * returned id is written back into entity.id.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor implementation for "AccountLimit".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class AccountLimitCursor extends Cursor<AccountLimit> {
  private static final AccountLimitEntityInfo.AccountLimitIdGetter entityInfo = AccountLimitEntityInfo.ID_GETTER;

  static final class Factory implements CursorFactory<AccountLimit> {
    @Override
    public Cursor<AccountLimit> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
      return new AccountLimitCursor(tx, cursor, boxStoreForEntities);
    }
  }

  /**
   * Cached once from AccountLimitEntityInfo; r0 passes each one beside its value.
   */
  private static final int accountIdId = AccountLimitEntityInfo.accountId.p;

  private static final int limitId = AccountLimitEntityInfo.limit.p;

  private static final int notifiedId = AccountLimitEntityInfo.notified.p;

  public AccountLimitCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, AccountLimitEntityInfo.INSTANCE, boxStore);
  }

  @Override
  public final long s(AccountLimit entity) {
    return entityInfo.getId(entity);
  }

  @Override
  public final long r0(AccountLimit entity) {

    // entity.id is passed as the key, and the id that comes back replaces it on the object.
    long id = collect313311(q_2, entity.id,
        3, 0, null, 0, null, 0, null, 0, null,
        accountIdId, entity.accountId,
        notifiedId, entity.notified ? 1 : 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, limitId, entity.limit);
    entity.id = id;
    return id;
  }
}
