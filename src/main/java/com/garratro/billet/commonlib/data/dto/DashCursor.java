/*
 * Writes Dash entities into the ObjectBox store. put sends the seven string fields and the order
 * value through two collect calls of the Cursor base class, then copies the returned key into the
 * entity's id. Factory creates a cursor for a given transaction.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import com.garratro.billet.commonlib.data.dto.CursorFactory;

/**
 * Writes {@link Dash} entities to the store.
 */
public final class DashCursor extends Cursor<Dash> {
    private final static DashProperties.DashIdGetter idGetter = DashProperties.ID_GETTER;

    private final static int descriptionProp = DashProperties.description.id;
    private final static int diagramTypeProp = DashProperties.diagramType.id;
    private final static int groupingProp = DashProperties.grouping.id;
    private final static int aggregationProp = DashProperties.aggregation.id;
    private final static int lastPeriodProp = DashProperties.lastPeriod.id;
    private final static int axisXProp = DashProperties.axisX.id;
    private final static int axisYProp = DashProperties.axisY.id;
    private final static int orderProp = DashProperties.order.id;

    public DashCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DashProperties.INSTANCE, boxStore);
    }

    @Override
    public final long getId(Dash entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(Dash entity) {
        String description = entity.description;
        // Each *_size local holds the property id for a non-null string and 0 for null, which
        // makes the collect call leave that property out.
        int description_size = description != null ? descriptionProp : 0;
        String diagramType = entity.diagramType;
        int diagramType_size = diagramType != null ? diagramTypeProp : 0;
        String grouping = entity.grouping;
        int grouping_size = grouping != null ? groupingProp : 0;
        String aggregation = entity.aggregation;
        int aggregation_size = aggregation != null ? aggregationProp : 0;

        // flag 1 starts the put, flag 2 completes it
        collect400000(cursor, 0, 1, description_size, description, diagramType_size, diagramType, grouping_size, grouping, aggregation_size, aggregation
        );

        // The remaining three strings go into the completing call, which has room for four; its
        // fourth string slot is passed as 0 and null.
        String lastPeriod = entity.lastPeriod;
        int lastPeriod_size = lastPeriod != null ? lastPeriodProp : 0;
        String axisX = entity.axisX;
        int axisX_size = axisX != null ? axisXProp : 0;
        String axisY = entity.axisY;
        int axisY_size = axisY != null ? axisYProp : 0;

        // order is passed in an int slot; entity.id is sent as the key, with 0 asking the store
        // for a new one, and the key the store used is returned.
        long assignedId = collect313311(cursor, entity.id, 2, lastPeriod_size, lastPeriod, axisX_size, axisX, axisY_size, axisY, 0, null, orderProp, entity.order, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = assignedId;

        return assignedId;
    }

    static final class Factory implements CursorFactory<Dash> {
        @Override
        public Cursor<Dash> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DashCursor(tx, cursor, boxStore);
        }
    }
}
