/*
 * Persists Stop entities in ObjectBox with two native collect313311 calls, keyed by internalId
 * rather than serverId. The first call, with id 0 and flag 1, carries description, routeId,
 * serverId, routePointId, seqno, distanceToNext and lat. The second, with internalId and flag 2,
 * adds lng and returns the stored id; lng needs its own call because each call has only one double
 * slot.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "Stop".
 */
public final class StopCursor extends Cursor<Stop> {
    private final static StopEntityInfo.IdGetter idGetter = StopEntityInfo.ID_GETTER;
    
    private final static int descriptionColumn = StopEntityInfo.DESCRIPTION.id;
    private final static int routeIdColumn = StopEntityInfo.ROUTE_ID.id;
    private final static int serverIdColumn = StopEntityInfo.SERVER_ID.id;
    private final static int routePointIdColumn = StopEntityInfo.ROUTE_POINT_ID.id;
    private final static int seqnoColumn = StopEntityInfo.SEQNO.id;
    private final static int distanceColumn = StopEntityInfo.DISTANCE.id;
    private final static int latColumn = StopEntityInfo.LAT.id;
    private final static int lngColumn = StopEntityInfo.LNG.id;


    public StopCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StopEntityInfo.ENTITY_INFO, boxStore);
    }

    @Override
    public final long getId(Stop entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Stop entity) {
        String description = entity.description;

        // A null description is sent with property id 0, so that column is skipped instead of
        // written.
        int __propertyDescriptionId = description == null ? 0 : descriptionColumn;

        // snippet, routeName and the marker state are not among the columns written, so a stored
        // stop does not keep them.
        collect313311(cursor, 0, 1,
                __propertyDescriptionId, description, 0, null, 0, null, 0, null,
                routeIdColumn, entity.routeId, serverIdColumn, entity.serverId, routePointIdColumn, entity.routePointId,
                seqnoColumn, entity.seqno, 0, 0, 0, 0,
                distanceColumn, entity.distanceToNext, latColumn, entity.lat);

        long entityId = collect313311(cursor, entity.internalId, 2,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, lngColumn, entity.lng);

        // internalId takes the stored id, so equals, hashCode and later puts refer to this row;
        // with id 0, a put inserts a new row.
        entity.internalId = entityId;

        
        return entityId;
    }

    static final class StopCursorFactory implements CursorFactory<Stop> {
        @Override
        public Cursor<Stop> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StopCursor(tx, cursor, boxStore);
        }
    }
}
