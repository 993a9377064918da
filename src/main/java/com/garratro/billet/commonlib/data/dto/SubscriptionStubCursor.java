/*
 * Writes SubscriptionStub objects into an ObjectBox store. The nested factory creates one cursor
 * per transaction, and the static ints are read once from SubscriptionStubInfo. put streams an
 * entity's fields through three native collect calls and then stores the returned id back on the
 * entity. getId reads the id through the SubscriptionStubInfo getter.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SubscriptionStubCursor extends Cursor<SubscriptionStub> {
    private static final SubscriptionStubInfo.SubscriptionStubIdGetter idGetter = SubscriptionStubInfo.ID_GETTER;

    /**
     * Creates the cursor for a transaction by forwarding its arguments to the constructor.
     */
    static final class SubscriptionStubFactory implements CursorFactory<SubscriptionStub> {

        @Override
        public Cursor<SubscriptionStub> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new SubscriptionStubCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Each of these constants is read once at class load and passed beside the matching field
     * value in put.
     */
    private static final int ticketIdProperty = SubscriptionStubInfo.ticketId.p;

    private static final int fareIdProperty = SubscriptionStubInfo.fareId.p;

    private static final int tagIdProperty = SubscriptionStubInfo.tagId.p;

    private static final int nameProperty = SubscriptionStubInfo.name.p;

    private static final int tagNameProperty = SubscriptionStubInfo.tagName.p;

    private static final int tagTypeProperty = SubscriptionStubInfo.tagType.p;

    private static final int startDateProperty = SubscriptionStubInfo.startDate.p;

    private static final int startDateLongProperty = SubscriptionStubInfo.startDateLong.p;

    private static final int expiryDateProperty = SubscriptionStubInfo.expiryDate.p;

    private static final int expiryDateLongProperty = SubscriptionStubInfo.expiryDateLong.p;

    private static final int createdDateProperty = SubscriptionStubInfo.createdDate.p;

    private static final int percentDisplayProperty = SubscriptionStubInfo.percentDisplay.p;

    private static final int percentValueProperty = SubscriptionStubInfo.percentValue.p;

    private static final int fareUnitsProperty = SubscriptionStubInfo.fareUnits.p;

    private static final int unitsProperty = SubscriptionStubInfo.units.p;

    public SubscriptionStubCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SubscriptionStubInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(SubscriptionStub entity) {
        return idGetter.getId(entity);
    }

    // Properties are written in batches; null values get property id 0 and the last call completes the put.
    @Override
    public final long put(SubscriptionStub entity) {
        String name = entity.name;
        // Only reference fields can be null, and for them the slot id is replaced by 0 so the slot
        // is skipped rather than written.
        int nameIndex = name != null ? SubscriptionStubCursor.nameProperty : 0;
        String tagName = entity.tagName;
        int tagNameIndex = tagName != null ? SubscriptionStubCursor.tagNameProperty : 0;
        String tagType = entity.tagType;
        int tagTypeIndex = tagType != null ? SubscriptionStubCursor.tagTypeProperty : 0;
        String startDate = entity.startDate;
        int startDateIndex = startDate != null ? SubscriptionStubCursor.startDateProperty : 0;
        // First call, with key 0 and flag 1, opens the put and fills four string slots.
        collect400000(this.cursor, 0, 1,
                nameIndex, name,
                tagNameIndex, tagName,
                tagTypeIndex, tagType,
                startDateIndex, startDate);
        String expiryDate = entity.expiryDate;
        int expiryDateIndex = expiryDate != null ? SubscriptionStubCursor.expiryDateProperty : 0;
        String createdDate = entity.createdDate;
        int createdDateIndex = createdDate != null ? SubscriptionStubCursor.createdDateProperty : 0;
        String percentDisplay = entity.percentDisplay;
        int percentDisplayIndex = percentDisplay != null ? SubscriptionStubCursor.percentDisplayProperty : 0;
        Integer percentValue = entity.percentValue;
        // Unboxing happens only when the id is non-zero, so a null percentValue writes nothing and
        // never throws.
        int percentValueIndex = percentValue != null ? SubscriptionStubCursor.percentValueProperty : 0;
        // Middle call with flag 0 fills three string slots and one unused byte-array slot passed
        // as 0/null. It then fills three longs (ticketId, fareId, tagId) and three ints
        // (percentValue, fareUnits, units); the trailing pairs fill unused slots. Primitive fields
        // always go out with their real id, even when their value is 0.
        collect313311(this.cursor, 0, 0,
                expiryDateIndex, expiryDate,
                createdDateIndex, createdDate,
                percentDisplayIndex, percentDisplay,
                0, null,
                SubscriptionStubCursor.ticketIdProperty, entity.ticketId,
                SubscriptionStubCursor.fareIdProperty, entity.fareId,
                SubscriptionStubCursor.tagIdProperty, entity.tagId,
                percentValueIndex, percentValueIndex != 0 ? percentValue.intValue() : 0,
                SubscriptionStubCursor.fareUnitsProperty, entity.fareUnits,
                SubscriptionStubCursor.unitsProperty, entity.units,
                0, 0,
                0, 0);
        // The last call passes the entity's current id, where 0 lets the store assign a new one,
        // and flag 2 to finish the put. It writes the two millisecond dates, and the returned id
        // is stored back into the entity.
        return entity.id = collect004000(this.cursor, entity.id, 2,
        SubscriptionStubCursor.startDateLongProperty, entity.startDateLong,
        SubscriptionStubCursor.expiryDateLongProperty, entity.expiryDateLong,
        0, 0,
        0, 0);
    }
}
