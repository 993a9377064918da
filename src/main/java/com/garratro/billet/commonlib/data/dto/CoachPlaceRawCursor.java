/*
 * Writes CoachPlaceRaw entities into the ObjectBox store through the native collect calls of the
 * Cursor base class. put reads each field and turns topLeft and params into strings with the
 * entity's own converters. It sends the values in two collect calls and stores the returned key
 * back in dbId. Factory lets the store build a cursor for a given transaction.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import com.garratro.billet.commonlib.data.dto.CursorFactory;

/**
 * Writes {@link CoachPlaceRaw} entities to the store.
 */
public final class CoachPlaceRawCursor extends Cursor<CoachPlaceRaw> {
    private final static CoachPlaceRawProperties.CoachPlaceRawIdGetter idGetter = CoachPlaceRawProperties.ID_GETTER;

    private final static int idProp = CoachPlaceRawProperties.id.id;
    private final static int coachIdProp = CoachPlaceRawProperties.coachId.id;
    private final static int numberProp = CoachPlaceRawProperties.number.id;
    private final static int topLeftProp = CoachPlaceRawProperties.topLeft.id;
    private final static int paramsProp = CoachPlaceRawProperties.params.id;
    private final static int lockedProp = CoachPlaceRawProperties.locked.id;
    private final static int soldProp = CoachPlaceRawProperties.sold.id;

    private final CoachPlaceRaw.TopLeftConverter topLeftConverter = new CoachPlaceRaw.TopLeftConverter();
    private final CoachPlaceRaw.ParamsConverter paramsConverter = new CoachPlaceRaw.ParamsConverter();

    public CoachPlaceRawCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CoachPlaceRawProperties.INSTANCE, boxStore);
    }

    /**
     * Returns the key through the shared id getter, the same dbId that put reads and writes.
     */
    @Override
    public final long getId(CoachPlaceRaw entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(CoachPlaceRaw entity) {
        String id = entity.id;
        // Each *_size local holds the property id when the value is non-null and 0 otherwise; a 0
        // id makes the collect call skip that slot, so null fields are not written and the
        // converters never receive null.
        int id_size = id != null ? idProp : 0;
        String coachId = entity.coachId;
        int coachId_size = coachId != null ? coachIdProp : 0;
        String number = entity.number;
        int number_size = number != null ? numberProp : 0;
        CoachPlaceRaw.TopLeft topLeft = entity.topLeft;
        int topLeft_size = topLeft != null ? topLeftProp : 0;
        String topLeft_string = topLeft_size != 0 ? topLeftConverter.convertToDatabaseValue(topLeft) : null;
        CoachPlaceRaw.Params params = entity.params;
        int params_size = params != null ? paramsProp : 0;
        String params_string = params_size != 0 ? paramsConverter.convertToDatabaseValue(params) : null;

        long dbId = entity.dbId;
        // flag 1 starts the put, flag 2 completes it
        collect400000(cursor, 0, 1, id_size, id, coachId_size, coachId, number_size, number, topLeft_size, topLeft_string);
        // Carries the params string and both flags as longs (true becomes 1, false 0); a dbId of 0
        // asks the store for a new key, and the key used comes back.
        dbId = collect313311(cursor, dbId, 2, params_size, params_string, 0, null, 0, null, 0, null, lockedProp, entity.locked ? 1L : 0L, soldProp, entity.sold ? 1L : 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        entity.dbId = dbId;

        return dbId;
    }

    static final class Factory implements CursorFactory<CoachPlaceRaw> {
        @Override
        public Cursor<CoachPlaceRaw> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CoachPlaceRawCursor(tx, cursor, boxStore);
        }
    }
}
