/*
 * Writes DummyMerchant entities into the ObjectBox store: put sends only the name in one combined
 * collect call and copies the returned key into the entity's id. Unlike the bus, clippie, route
 * and transaction cursors here, it attaches no store to the entity and handles no relations.
 * Factory builds the cursor for a transaction.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import com.garratro.billet.commonlib.data.dto.CursorFactory;

/**
 * Writes {@link DummyMerchant} entities to the store.
 */
public final class DummyMerchantCursor extends Cursor<DummyMerchant> {
    private final static DummyMerchantProperties.DummyMerchantIdGetter idGetter = DummyMerchantProperties.ID_GETTER;

    private final static int nameProp = DummyMerchantProperties.name.id;

    public DummyMerchantCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DummyMerchantProperties.INSTANCE, boxStore);
    }

    @Override
    public final long getId(DummyMerchant entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(DummyMerchant entity) {
        String name = entity.name;
        // A null name gives a 0 property id, which leaves the name out of the write.
        int name_size = name != null ? nameProp : 0;

        // flag 3 starts and completes the put in one call
        long assignedId = collect313311(cursor, entity.id, 3, name_size, name, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = assignedId;

        return assignedId;
    }

    static final class Factory implements CursorFactory<DummyMerchant> {
        @Override
        public Cursor<DummyMerchant> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DummyMerchantCursor(tx, cursor, boxStore);
        }
    }
}
