/*
 * Writes RouteDtoFav objects to an ObjectBox store. The Factory creates a cursor per transaction,
 * getId reads the key through RouteDtoFav_, and put sends routeId as a long property and stores
 * the returned id on the entity.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class RouteDtoFavCursor extends Cursor<RouteDtoFav> {

    private static final RouteDtoFav_.RouteDtoFavIdGetter idProperty = RouteDtoFav_.__ID_GETTER;

    private static final int routeIdIndex = RouteDtoFav_.routeId
            .id;

    static final class Factory implements CursorFactory<RouteDtoFav> {
        @Override
        public Cursor<RouteDtoFav> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStoreForEntities) {
            return new RouteDtoFavCursor(transaction, cursorHandle, boxStoreForEntities);
        }
    }

    public RouteDtoFavCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RouteDtoFav_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(RouteDtoFav entity) {
        return idProperty.getId(entity);
    }

    /**
     * @return The new entity ID.
     */
    @Override
    public final long put(RouteDtoFav entity) {
        // routeId fills the first long slot with its property id; the remaining slots carry id 0
        // and are skipped.
        long id2 = Cursor.collect004000(cursor, entity.id, 3,
                routeIdIndex, entity.routeId, 0, 0L, 0, 0L, 0, 0L);
        // The returned id is written back, so a new entity keeps its assigned key.
        entity.id = id2;
        return id2;
    }

}
