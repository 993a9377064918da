/*
 * Writes TicketsItemTravel entities into an ObjectBox store through the native cursor held by the
 * Cursor base class. A put is split over three collect calls on the same cursor, in a fixed order.
 * The first two calls carry the first four strings and then the next four. The last call carries
 * the three dates and the owner relation id, together with the entity id, and returns the stored
 * id. The nested factory lets the store build a cursor for a transaction, and getId reads the id
 * through the entity info.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class TicketsItemTravelCursor extends Cursor<TicketsItemTravel> {
    /**
     * Property ids are read once from TicketsItemTravelProperties, so the put path passes plain
     * ints to the native collect calls.
     */
    private static final TicketsItemTravelProperties.TicketsItemTravelEntityInfo entityInfo = TicketsItemTravelProperties.entityInfo;
    private static final int fifthStringProp = TicketsItemTravelProperties.fifthString.id;
    private static final int sixthStringProp = TicketsItemTravelProperties.sixthString.id;
    private static final int seventhStringProp = TicketsItemTravelProperties.seventhString.id;
    private static final int eighthStringProp = TicketsItemTravelProperties.eighthString.id;
    private static final int firstStringProp = TicketsItemTravelProperties.firstString.id;
    private static final int secondStringProp = TicketsItemTravelProperties.secondString.id;
    private static final int thirdStringProp = TicketsItemTravelProperties.thirdString.id;
    private static final int fourthStringProp = TicketsItemTravelProperties.fourthString.id;
    private static final int startDateProp = TicketsItemTravelProperties.startDate.id;
    private static final int endDateProp = TicketsItemTravelProperties.endDate.id;
    private static final int thirdDateProp = TicketsItemTravelProperties.thirdDate.id;
    private static final int ownerProp = TicketsItemTravelProperties.owner.id;

    static final class TicketsItemTravelCursorFactory implements CursorFactory<TicketsItemTravel> {
        @Override
        public Cursor<TicketsItemTravel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TicketsItemTravelCursor(tx, cursor, boxStore);
        }
    }

    public TicketsItemTravelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TicketsItemTravelProperties.entityClass, boxStore);
    }

    @Override
    public final long getId(TicketsItemTravel entity) {
        return entityInfo.getId(entity);
    }

    @Override
    public final long put(TicketsItemTravel entity) {
        String firstString = entity.getFirstString();
        // A property id of 0 makes the collect call skip that slot, so a null string is left
        // unwritten instead of being stored as a value.
        int firstStringPropId = firstString != null ? firstStringProp : 0;
        String secondString = entity.getSecondString();
        int secondStringPropId = secondString != null ? secondStringProp : 0;
        String thirdString = entity.getThirdString();
        int thirdStringPropId = thirdString != null ? thirdStringProp : 0;
        String fourthString = entity.getFourthString();
        // Flag 1 marks the first call of a multi-part put. Its id argument is 0 because the entity
        // id is only handed over on the completing call.
        collect400000(this.cursor, 0, 1, firstStringPropId, firstString, secondStringPropId, secondString, thirdStringPropId, thirdString, fourthString != null ? fourthStringProp : 0, fourthString);
        String fifthString = entity.getFifthString();
        int fifthStringPropId = fifthString != null ? fifthStringProp : 0;
        String sixthString = entity.getSixthString();
        int sixthStringPropId = sixthString != null ? sixthStringProp : 0;
        String seventhString = entity.getSeventhString();
        int seventhStringPropId = seventhString != null ? seventhStringProp : 0;
        String eighthString = entity.getEighthString();
        // Flag 0 marks a middle call. It adds the next four strings to the record started by the
        // previous call, so it must come after that call and before the completing one.
        collect400000(this.cursor, 0, 0, fifthStringPropId, fifthString, sixthStringPropId, sixthString, seventhStringPropId, seventhString, eighthString != null ? eighthStringProp : 0, eighthString);
        // Dates are stored as epoch milliseconds from getTime(). A null date sends property id 0
        // with value 0L, so that 0L is skipped rather than stored.
        Date startDate = entity.getStartDate();
        int startDatePropId = startDate != null ? startDateProp : 0;
        Date endDate = entity.getEndDate();
        int endDatePropId = endDate != null ? endDateProp : 0;
        Date thirdDate = entity.getThirdDate();
        // The entity id is passed only on the completing call. If it is 0, ObjectBox assigns a new
        // id, which is returned and set back on the entity so a later put updates the same row.
        // The owner relation id is a long, so it takes the fourth long slot beside the three dates.
        long id = collect004000(this.cursor, entity.getId(), 2, startDatePropId, startDate != null ? startDate.getTime() : 0L, endDatePropId, endDate != null ? endDate.getTime() : 0L, thirdDate != null ? thirdDateProp : 0, thirdDate != null ? thirdDate.getTime() : 0L, ownerProp, entity.getOwnerId());
        entity.setId(id);
        return id;
    }
}
