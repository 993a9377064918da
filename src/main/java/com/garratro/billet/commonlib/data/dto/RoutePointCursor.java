/*
 * Writes RoutePoint entities into ObjectBox through two native collect313311 calls, because each
 * call carries only one double slot and the point has two doubles. The first call, with id 0 and
 * flag 1, begins the put with routeId, stopServerId, seqno, distanceToNext and lat. The second,
 * with the entity's id and flag 2, adds lng, finishes the put and returns the stored id.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "RoutePoint".
 */
public final class RoutePointCursor extends Cursor<RoutePoint> {
    private final static RoutePointEntityInfo.IdGetter idGetter = RoutePointEntityInfo.ID_GETTER;
    
    private final static int routeIdColumn = RoutePointEntityInfo.ROUTE_ID.id;
    private final static int seqnoColumn = RoutePointEntityInfo.SEQNO.id;
    private final static int latColumn = RoutePointEntityInfo.LAT.id;
    private final static int lngColumn = RoutePointEntityInfo.LNG.id;
    private final static int distanceColumn = RoutePointEntityInfo.DISTANCE.id;
    private final static int stopServerIdColumn = RoutePointEntityInfo.STOP_SERVER_ID.id;
    


    public RoutePointCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RoutePointEntityInfo.ENTITY_INFO, boxStore);
    }

    @Override
    public final long getId(RoutePoint entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(RoutePoint entity) {
        // A property id of 0 marks an unused slot. seqno is an int but travels in one of the long
        // slots.
        collect313311(cursor, 0, 1,
                0, null, 0, null, 0, null, 0, null,
                routeIdColumn, entity.routeId, stopServerIdColumn, entity.stopServerId, seqnoColumn, entity.seqno,
                0, 0, 0, 0, 0, 0,
                distanceColumn, entity.distanceToNext, latColumn, entity.lat);

        long entityId = collect313311(cursor, entity.id, 2,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, lngColumn, entity.lng);

        // Writing the assigned id back makes the next put of the same object update its row; an
        // object with id 0 is inserted with a new id.
        entity.id = entityId;



        return entityId;
    }

    static final class RoutePointCursorFactory implements CursorFactory<RoutePoint> {
        @Override
        public Cursor<RoutePoint> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RoutePointCursor(tx, cursor, boxStore);
        }
    }
}
