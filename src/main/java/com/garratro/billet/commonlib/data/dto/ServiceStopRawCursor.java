/*
 * Persists ServiceStopRaw entities by spreading each object across two native ObjectBox collect
 * calls. collect400000 carries four string slots, used for shortName, name, the converted latlon
 * and address. collect313311 then carries placeId and description as strings plus seqno, type and
 * active as longs, passes the entity id and returns the stored id. A null value is sent with
 * property id 0, so its slot is skipped rather than written.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "ServiceStopRaw".
 */
public final class ServiceStopRawCursor extends Cursor<ServiceStopRaw> {
    private final static ServiceStopRawEntityInfo.IdGetter idGetter = ServiceStopRawEntityInfo.ID_GETTER;
    
    private final static int shortNameColumn = ServiceStopRawEntityInfo.SHORT_NAME.id;
    private final static int nameColumn = ServiceStopRawEntityInfo.NAME.id;
    private final static int latlonColumn = ServiceStopRawEntityInfo.LATLON.id;
    private final static int addressColumn = ServiceStopRawEntityInfo.ADDRESS.id;
    private final static int placeIdColumn = ServiceStopRawEntityInfo.PLACE_ID.id;
    private final static int descriptionColumn = ServiceStopRawEntityInfo.DESCRIPTION.id;
    private final static int typeColumn = ServiceStopRawEntityInfo.TYPE.id;
    private final static int seqnoColumn = ServiceStopRawEntityInfo.SEQNO.id;
    private final static int activeColumn = ServiceStopRawEntityInfo.ACTIVE.id;
    

    /**
     * Converts LatLonRaw into the string form held by the latlon column; it is called only when
     * latlon is non-null.
     */
    private final LatLonRaw.DbConverter latLonConverter = new LatLonRaw.DbConverter();

    public ServiceStopRawCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ServiceStopRawEntityInfo.ENTITY_INFO, boxStore);
    }

    @Override
    public final long getId(ServiceStopRaw entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ServiceStopRaw entity) {
        String shortName = entity.shortName;

        int __propertyShortNameId = shortName == null ? 0 : shortNameColumn;

        String name = entity.name;

        int __propertyNameId = name == null ? 0 : nameColumn;

        LatLonRaw latlon = entity.latlon;
        int __propertyLatlon = latlon != null ? latlonColumn : 0;

        String address = entity.address;

        int __propertyAddress = address == null ? 0 : addressColumn;

        // This call uses id 0 and flag 1 to begin the put; the second call, with flag 2, finishes
        // it.
        collect400000(cursor, 0, 1, __propertyShortNameId, shortName, __propertyNameId, name,
                __propertyLatlon, __propertyLatlon != 0 ? latLonConverter.convertToDatabaseValue(latlon) : null,
                __propertyAddress, address);

        String placeId = entity.placeId;

        int __propertyPlaceId = placeId == null ? 0 : placeIdColumn;

        String description = entity.description;

        int __propertyDescriptionId = description == null ? 0 : descriptionColumn;

        // active is stored as 1 or 0 because the slot is numeric, and the int type shares the long
        // slots.
        long entityId = collect313311(cursor, entity.id, 2,
                __propertyPlaceId, placeId, __propertyDescriptionId, description, 0, null, 0, null,
                seqnoColumn, entity.seqno, typeColumn, entity.type, activeColumn, entity.active ? 1L : 0L,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        // Keeping the returned id on the entity makes later puts update this row; an entity with
        // id 0 is inserted with a new id.
        entity.id = entityId;

        return entityId;
    }

    static final class ServiceStopRawCursorFactory implements CursorFactory<ServiceStopRaw> {
        @Override
        public Cursor<ServiceStopRaw> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ServiceStopRawCursor(tx, cursor, boxStore);
        }
    }
}
