/*
 * Writes an Account in one collect313311 call. Name and currency go in the leading string slots,
 * the booleans go in as 1 or 0 long values, and balance goes in the final double slot. The id the
 * call returns is set back on the entity.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor implementation for "Account".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class AccountCursor extends Cursor<Account> {
  private static final AccountEntityInfo.AccountIdGetter entityInfo = AccountEntityInfo.ID_GETTER;

  static final class Factory implements CursorFactory<Account> {
    @Override
    public Cursor<Account> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
      return new AccountCursor(tx, cursor, boxStoreForEntities);
    }
  }

  /**
   * Slot ids are read once from AccountEntityInfo and reused by every r0 call.
   */
  private static final int nameId = AccountEntityInfo.name.p;

  private static final int validId = AccountEntityInfo.valid.p;

  private static final int currentId = AccountEntityInfo.current.p;

  private static final int balanceId = AccountEntityInfo.balance.p;

  private static final int currencyId = AccountEntityInfo.currency.p;

  private static final int autoTopupId = AccountEntityInfo.autoTopup.p;

  public AccountCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, AccountEntityInfo.INSTANCE, boxStore);
  }

  @Override
  public final long s(Account entity) {
    return entityInfo.getId(entity);
  }

  @Override
  public final long r0(Account entity) {
    String name = entity.getName();
    // A null string is passed with slot id 0 and a null value, the same as an unused slot.
    int __id1 = name != null ? nameId : 0;
    String currency = entity.getCurrency();
    int __id5 = currency != null ? currencyId : 0;

    long id = collect313311(q_2, entity.getId(),
        3, __id1, name, __id5, currency, 0, null, 0, null,
        validId, entity.isValid() ? 1 : 0,
        currentId, entity.isCurrent() ? 1 : 0,
        autoTopupId, entity.autoTopup ? 1 : 0, 0, 0, 0, 0,
        0, 0, 0, 0, balanceId, entity.getBalance());
    // This gives the caller's Account the id the call returned.
    entity.setId(id);
    return id;
  }
}
