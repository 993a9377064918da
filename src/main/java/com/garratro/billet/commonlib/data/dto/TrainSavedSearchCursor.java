/*
 * Writes TrainSavedSearch entities into ObjectBox in a single native collect call that both starts
 * and completes the record. Property ids are read once from TrainSavedSearchProperties, and put
 * sets the stored id on the entity before returning it.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class TrainSavedSearchCursor extends Cursor<TrainSavedSearch> {
    private static final TrainSavedSearchProperties.TrainSavedSearchEntityInfo entityInfo = TrainSavedSearchProperties.entityInfo;
    private static final int departureIdProp = TrainSavedSearchProperties.departureId.id;
    private static final int destinationIdProp = TrainSavedSearchProperties.destinationId.id;
    private static final int departureDateProp = TrainSavedSearchProperties.departureDate.id;
    private static final int backDateProp = TrainSavedSearchProperties.backDate.id;
    private static final int diffDepartureProp = TrainSavedSearchProperties.diffDeparture.id;
    private static final int diffBackProp = TrainSavedSearchProperties.diffBack.id;
    private static final int searchBothWaysProp = TrainSavedSearchProperties.searchBothWays.id;
    private static final int lastUsedProp = TrainSavedSearchProperties.lastUsed.id;

    static final class TrainSavedSearchCursorFactory implements CursorFactory<TrainSavedSearch> {
        @Override
        public Cursor<TrainSavedSearch> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TrainSavedSearchCursor(tx, cursor, boxStore);
        }
    }

    public TrainSavedSearchCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TrainSavedSearchProperties.entityClass, boxStore);
    }

    @Override
    public final long getId(TrainSavedSearch entity) {
        return entityInfo.getId(entity);
    }

    @Override
    public final long put(TrainSavedSearch entity) {
        String departureId = entity.departureId;
        // A property id of 0 tells the collect call to skip that slot, so null strings and dates
        // are not written.
        int departureIdPropId = departureId != null ? departureIdProp : 0;
        String destinationId = entity.destinationId;
        int destinationIdPropId = destinationId != null ? destinationIdProp : 0;

        Date departureDate = entity.departureDate;
        int departureDatePropId = departureDate != null ? departureDateProp : 0;

        Date backDate = entity.backDate;
        int backDatePropId = backDate != null ? backDateProp : 0;

        // Flag 3 marks the call as both first and complete. collect313311 takes slots in groups:
        // three strings, one byte array, three longs, three ints, one float and one double. Unused
        // slots get property id 0. Dates go in as epoch milliseconds, and searchBothWays is
        // written as int 1 or 0.
        entity.id = collect313311(this.cursor, entity.id, 3, departureIdPropId, departureId, destinationIdPropId, destinationId, 0, null, 0, null,
                lastUsedProp, entity.lastUsed, departureDatePropId, departureDate != null ? departureDate.getTime() : 0, backDatePropId,
                backDate != null ? backDate.getTime() : 0, diffDepartureProp, entity.diffDeparture,
                diffBackProp, entity.diffBack, searchBothWaysProp, entity.searchBothWays ? 1 : 0, 0, 0f, 0, 0);

        return entity.id;
    }
}
