/*
 * Writes DummyRoute entities into the ObjectBox store: put sends the name in one combined collect
 * call, copies the returned key into the entity, attaches the store and then applies the buses
 * list. Factory builds the cursor for a transaction.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import com.garratro.billet.commonlib.data.dto.CursorFactory;

/**
 * Writes {@link DummyRoute} entities and their buses to the store.
 */
public final class DummyRouteCursor extends Cursor<DummyRoute> {
    private final static DummyRouteProperties.DummyRouteIdGetter idGetter = DummyRouteProperties.ID_GETTER;

    private final static int nameProp = DummyRouteProperties.name.id;

    public DummyRouteCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DummyRouteProperties.INSTANCE, boxStore);
    }

    @Override
    public final long getId(DummyRoute entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(DummyRoute entity) {
        String name = entity.name;
        // A null name maps to property id 0 and is not written.
        int name_size = name != null ? nameProp : 0;

        // flag 3 starts and completes the put in one call
        long assignedId = collect313311(cursor, entity.id, 3, name_size, name, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The id must be set before the buses step below, because the links to buses are tied to
        // this route's id.
        entity.id = assignedId;
        attachBoxStore(entity);

        checkApplyToManyToDb(entity.buses, DummyBus.class);

        return assignedId;
    }

    private void attachBoxStore(DummyRoute object) {
        object.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<DummyRoute> {
        @Override
        public Cursor<DummyRoute> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DummyRouteCursor(tx, cursor, boxStore);
        }
    }
}
