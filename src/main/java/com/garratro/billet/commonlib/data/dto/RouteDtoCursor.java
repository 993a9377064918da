/*
 * Writes RouteDto objects into an ObjectBox store. The Factory lets the store create a cursor
 * bound to a transaction, and getId reads the key through RouteDto_. put sends the id, name and
 * transportType to the native collect call and stores the returned id on the entity.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class RouteDtoCursor extends Cursor<RouteDto> {

    private static final RouteDto_.RouteDtoIdGetter idProperty = RouteDto_.__ID_GETTER;

    private static final int nameIndex = RouteDto_.name
                .id;

    private static final int transportTypeIndex = RouteDto_.transportType
                .id;

    static final class Factory implements CursorFactory<RouteDto> {
        @Override
        public Cursor<RouteDto> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStoreForEntities) {
            return new RouteDtoCursor(transaction, cursorHandle, boxStoreForEntities);
        }
    }

    public RouteDtoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RouteDto_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(RouteDto entity) {
        return idProperty.getId(entity);
    }

    /**
     * @return The new entity ID.
     */
    @Override
    public final long put(RouteDto entity) {
        String name = entity.name;
        // A property id of 0 marks a slot as empty, so a null name or transportType is passed as
        // absent instead of being written.
        int flags = name != null ? nameIndex : 0;
        String transportType = entity.transportType;
        int __id2 = transportType != null ? transportTypeIndex : 0;
        long id2 = Cursor.collect313311(cursor, entity.id, 3,
                flags, name, __id2, transportType, 0, null, 0, null, 0, 0L, 0, 0L, 0,
                0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the returned id back gives a newly inserted entity (id 0) its assigned key,
        // which RouteDto.equals and hashCode then use.
        entity.id = id2;
        return id2;
    }

}
