/*
 * Writes a BankCard in two collect calls, because its five strings exceed the four string slots of
 * collect400000 and the three of collect313311. The first call carries expiry, panClear,
 * panStarred and name. The second carries type and accountId along with the entity id, and its
 * result is set back on the card.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor implementation for "BankCard".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class BankCardCursor extends Cursor<BankCard> {
    private static final BankCardEntityInfo.BankCardIdGetter entityInfo = BankCardEntityInfo.ID_GETTER;

    static final class Factory implements CursorFactory<BankCard> {
        @Override
        public Cursor<BankCard> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new BankCardCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final int accountIdId = BankCardEntityInfo.accountId.p;

    private static final int expiryId = BankCardEntityInfo.expiry.p;

    private static final int panClearId = BankCardEntityInfo.panClear.p;

    private static final int panStarredId = BankCardEntityInfo.panStarred.p;

    private static final int nameId = BankCardEntityInfo.name.p;

    private static final int typeId = BankCardEntityInfo.type.p;

    public BankCardCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BankCardEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public final long s(BankCard entity) {
        return entityInfo.getId(entity);
    }

    @Override
    public final long r0(BankCard entity) {
        // Each null string goes in with slot id 0.
        String expiry = entity.getExpiry();
        int __id1 = expiry != null ? expiryId : 0;
        String panClear = entity.getPanClear();
        int __id2 = panClear != null ? panClearId : 0;
        String panStarred = entity.getPanStarred();
        int __id3 = panStarred != null ? panStarredId : 0;
        String name = entity.getName();
        int __id4 = name != null ? nameId : 0;
        // Passes 0 as the key and flag 1 to open the write. The closing call below passes 2, where
        // single-call cursors pass 3, so the two calls must stay in this order.
        collect400000(q_2, 0, 1, __id1, expiry, __id2, panClear, __id3, panStarred, __id4, name);

        String type = entity.getType();
        int __id6 = type != null ? typeId : 0;

        // Only this call returns the id, which is then stored on the card.
        long id = Cursor.collect313311(q_2, entity.getId(),
                2, __id6, type, 0, null, 0, null, 0, null,
                accountIdId, entity.getAccountId(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(id);
        return id;
    }
}
