/*
 * Writes DummyTransaction entities into the ObjectBox store. put first saves each of the four
 * to-one targets (clippie, bus, merchant, route) that still needs saving. It then sends the
 * currency, three target ids, the cash flag and the amount in a starting collect call, and the
 * route id and the date in the completing one, whose returned key goes back into the entity. The
 * store is then attached to the entity; Factory builds the cursor for a transaction.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import com.garratro.billet.commonlib.data.dto.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Writes {@link DummyTransaction} entities and their relations to the store.
 */
public final class DummyTransactionCursor extends Cursor<DummyTransaction> {
    private final static DummyTransactionProperties.DummyTransactionIdGetter idGetter = DummyTransactionProperties.ID_GETTER;

    private final static int dateProp = DummyTransactionProperties.date.id;
    private final static int cashProp = DummyTransactionProperties.cash.id;
    private final static int amountProp = DummyTransactionProperties.amount.id;
    private final static int currencyProp = DummyTransactionProperties.currency.id;
    private final static int clippieIdProp = DummyTransactionProperties.clippieId.id;
    private final static int busIdProp = DummyTransactionProperties.busId.id;
    private final static int merchantIdProp = DummyTransactionProperties.merchantId.id;
    private final static int routeIdProp = DummyTransactionProperties.routeId.id;

    public DummyTransactionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DummyTransactionProperties.INSTANCE, boxStore);
    }

    @Override
    public final long getId(DummyTransaction entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(DummyTransaction entity) {
        // Every target is put before the collect calls, because those calls read getTargetId and a
        // target not yet stored would have no id to link.
        ToOne<DummyClippie> relations_DUO_clippie = entity.clippie;
        if (relations_DUO_clippie != null && relations_DUO_clippie.internalRequiresPutTarget()) {
            Cursor<DummyClippie> cursor_DUO_clippie = getRelationTargetCursor(DummyClippie.class);
            // The target cursor is closed in finally so it is released even when the put of the
            // target throws; the same holds for the three blocks below.
            try {
                relations_DUO_clippie.internalPutTarget(cursor_DUO_clippie);
            } finally {
                cursor_DUO_clippie.close();
            }
        }

        ToOne<DummyBus> relations_DUO_bus = entity.bus;
        if (relations_DUO_bus != null && relations_DUO_bus.internalRequiresPutTarget()) {
            Cursor<DummyBus> cursor_DUO_bus = getRelationTargetCursor(DummyBus.class);
            try {
                relations_DUO_bus.internalPutTarget(cursor_DUO_bus);
            } finally {
                cursor_DUO_bus.close();
            }
        }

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

        String currency = entity.currency;
        // 0 for a null currency, so the starting call leaves the currency out; that call passes 0
        // as the key, sends cash as 1 or 0 and puts amount in the double slot.
        int currency_size = currency != null ? currencyProp : 0;

        // flag 1 starts the put, flag 2 completes it
        collect313311(cursor, 0, 1, currency_size, currency, 0, null, 0, null, 0, null, clippieIdProp, entity.clippie.getTargetId(), busIdProp, entity.bus.getTargetId(), merchantIdProp, entity.merchant.getTargetId(), cashProp, entity.cash ? 1 : 0, 0, 0, 0, 0, 0, 0.0F, amountProp, entity.amount);

        Date date = entity.date;
        // A null date gives property id 0 and the value 0L; otherwise the date is stored as its
        // getTime() milliseconds, e.g. a Date 1,500 ms after the epoch is written as 1500.
        int date_size = date != null ? dateProp : 0;

        // Only this completing call passes entity.id, so the key assigned or kept by the store is
        // returned here.
        long assignedId = collect313311(cursor, entity.id, 2, 0, null, 0, null, 0, null, 0, null, routeIdProp, entity.route.getTargetId(), date_size, date_size != 0 ? date.getTime() : 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0
        );

        entity.id = assignedId;
        // Gives the entity the store that wrote it, through the transient __boxStore field.
        attachBoxStore(entity);

        return assignedId;
    }

    private void attachBoxStore(DummyTransaction object) {
        object.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<DummyTransaction> {
        @Override
        public Cursor<DummyTransaction> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DummyTransactionCursor(tx, cursor, boxStore);
        }
    }
}
