/*
 * Writes DummyBus entities into the ObjectBox store along with their relations. put first saves
 * any merchant or route target that still needs saving, then writes the number and both target ids
 * in one collect call. It then records the store on the entity and applies the clippies list.
 * Factory builds the cursor for a transaction.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import com.garratro.billet.commonlib.data.dto.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Writes {@link DummyBus} entities and their relations to the store.
 */
public final class DummyBusCursor extends Cursor<DummyBus> {
    private final static DummyBusProperties.DummyBusIdGetter idGetter = DummyBusProperties.ID_GETTER;

    private final static int numberProp = DummyBusProperties.number.id;
    private final static int merchantIdProp = DummyBusProperties.merchantId.id;
    private final static int routeIdProp = DummyBusProperties.routeId.id;

    public DummyBusCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DummyBusProperties.INSTANCE, boxStore);
    }

    @Override
    public final long getId(DummyBus entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(DummyBus entity) {
        // Targets are put before the bus itself so that getTargetId below returns their stored
        // ids; each target cursor is closed in finally even if its put throws.
        ToOne<DummyMerchant> relations_DUO_merchant = entity.merchant;
        if (relations_DUO_merchant != null && relations_DUO_merchant.internalRequiresPutTarget()) {
            Cursor<DummyMerchant> cursor_DUO_merchant = getRelationTargetCursor(DummyMerchant.class);
            try {
                relations_DUO_merchant.internalPutTarget(cursor_DUO_merchant);
            } finally {
                cursor_DUO_merchant.close();
            }
        }

        ToOne<DummyRoute> relations_DUO_route = entity.route;
        if (relations_DUO_route != null && relations_DUO_route.internalRequiresPutTarget()) {
            Cursor<DummyRoute> cursor_DUO_route = getRelationTargetCursor(DummyRoute.class);
            try {
                relations_DUO_route.internalPutTarget(cursor_DUO_route);
            } finally {
                cursor_DUO_route.close();
            }
        }

        String number = entity.number;
        int number_size = number != null ? numberProp : 0;

        // flag 3 starts and completes the put in one call
        long assignedId = collect313311(cursor, entity.id, 3, number_size, number, 0, null, 0, null, 0, null, merchantIdProp, entity.merchant.getTargetId(), routeIdProp, entity.route.getTargetId(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The key the store used, new or existing, is written back before the to-many step.
        entity.id = assignedId;
        attachBoxStore(entity);

        // Runs only after the bus has its id, since the clippie links are tied to that id.
        checkApplyToManyToDb(entity.clippies, DummyClippie.class);

        return assignedId;
    }

    private void attachBoxStore(DummyBus object) {
        object.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<DummyBus> {
        @Override
        public Cursor<DummyBus> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DummyBusCursor(tx, cursor, boxStore);
        }
    }
}
