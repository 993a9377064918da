/*
 * Writes a Fare into an ObjectBox store through four collect calls on one native cursor, then
 * stores the returned id back on the entity. The static fields cache each property's numeric id
 * from FareEntityInfo once, so put only has to pair ids with values. A put opens with
 * PUT_FLAG_FIRST, sends two chunks with no flags, and ends with PUT_FLAG_COMPLETE, which carries
 * the entity's id and yields the stored id. FareCursorFactory builds the cursor for a transaction.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class FareCursor extends Cursor<Fare> {
    
    /**
     * Used by getId; it is resolved once when the class loads.
     */
    private static final FareEntityInfo.IdGetter idGetter = FareEntityInfo.idGetter;
    private static final int namePropertyId = FareEntityInfo.name.p;
    private static final int shortNamePropertyId = FareEntityInfo.shortName.p;
    private static final int descriptionPropertyId = FareEntityInfo.description.p;
    private static final int activePropertyId = FareEntityInfo.active.p;
    private static final int feeRateCurrencyPropertyId = FareEntityInfo.feeRateCurrency.p;
    private static final int feeRatePropertyId = FareEntityInfo.feeRate.p;
    private static final int prepaidUnitsPropertyId = FareEntityInfo.prepaidUnits.p;
    private static final int pricePropertyId = FareEntityInfo.price.p;
    private static final int priceCurrencyPropertyId = FareEntityInfo.priceCurrency.p;
    private static final int priceDisplayPropertyId = FareEntityInfo.priceDisplay.p;
    private static final int itemDisplayPropertyId = FareEntityInfo.itemDisplay.p;
    private static final int periodTypePropertyId = FareEntityInfo.periodType.p;
    private static final int startDatePropertyId = FareEntityInfo.startDate.p;
    private static final int endDatePropertyId = FareEntityInfo.endDate.p;
    private static final int currentPeriodPropertyId = FareEntityInfo.currentPeriod.p;
    private static final int nextPeriodPropertyId = FareEntityInfo.nextPeriod.p;
    private static final int periodRuleIdPropertyId = FareEntityInfo.periodRuleId.p;
    private static final int periodRuleIdNamePropertyId = FareEntityInfo.periodRuleIdName.p;
    private static final int fareTypePropertyId = FareEntityInfo.fareType.p;
    private static final int amountValuePropertyId = FareEntityInfo.amountValue.p;
    
    public FareCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FareEntityInfo.INSTANCE, boxStore);
    }
    
    @Override
    public final long getId(Fare entity) {
        return idGetter.getId(entity);
    }

    // Properties are written in several chunks; only the last call carries the key and completes the put.
    @Override
    public final long put(Fare entity) {
        // A null string is paired with property id 0 instead of its real id, which makes the
        // collect call skip that slot, so the property is left unset rather than written. The
        // first chunk takes four strings, matching the four string slots of collect400000.
        String name = entity.getName();
        int nameId = name != null ? namePropertyId : 0;
        String shortName = entity.getShortName();
        int shortNameId = shortName != null ? shortNamePropertyId : 0;
        String description = entity.getDescription();
        int descriptionId = description != null ? descriptionPropertyId : 0;
        String feeRateCurrency = entity.getFeeRateCurrency();
        int feeRateCurrencyId = feeRateCurrency != null ? feeRateCurrencyPropertyId : 0;
        collect400000(this.cursor, 0L, PUT_FLAG_FIRST, nameId, name, shortNameId, shortName, descriptionId, description,
                feeRateCurrencyId, feeRateCurrency);

        String priceCurrency = entity.getPriceCurrency();
        int priceCurrencyId = priceCurrency != null ? priceCurrencyPropertyId : 0;
        String priceDisplay = entity.getPriceDisplay();
        int priceDisplayId = priceDisplay != null ? priceDisplayPropertyId : 0;
        String itemDisplay = entity.getItemDisplay();
        int itemDisplayId = itemDisplay != null ? itemDisplayPropertyId : 0;
        String periodType = entity.getPeriodType();
        int periodTypeId = periodType != null ? periodTypePropertyId : 0;
        // Flag 0 marks a middle chunk that neither starts nor finishes the put, so it must come
        // after the PUT_FLAG_FIRST call and before the completing one.
        collect400000(this.cursor, 0L, 0, priceCurrencyId, priceCurrency, priceDisplayId, priceDisplay, itemDisplayId,
                itemDisplay, periodTypeId, periodType);

        String periodRuleIdName = entity.getPeriodRuleIdName();
        int periodRuleIdNameId = periodRuleIdName != null ? periodRuleIdNamePropertyId : 0;
        String fareType = entity.getFareType();
        int fareTypeId = fareType != null ? fareTypePropertyId : 0;
        String dateAmountValue = entity.dateAmountValue;
        int amountValueId = dateAmountValue != null ? amountValuePropertyId : 0;
        Date startDate = entity.getStartDate();
        // Dates are written as epoch milliseconds in a long slot. A null date gets id 0, and the
        // ternary in the call below avoids calling getTime on it.
        int startDateId;
        if (startDate != null) {
            startDateId = startDatePropertyId;
        } else {
            startDateId = 0;
        }
        long prepaidUnits = entity.getPrepaidUnits();
        long periodRuleId = entity.getPeriodRuleId();
        // collect313311 takes three strings, one byte array, three longs, three ints, one float
        // and one double. Here the byte-array and float slots are empty (id 0), the three booleans
        // go in as 1 or 0 ints, and feeRate goes in the double slot.
        collect313311(this.cursor, 0L, 0, periodRuleIdNameId, periodRuleIdName, fareTypeId, fareType, amountValueId,
                dateAmountValue, 0, null, prepaidUnitsPropertyId, prepaidUnits, periodRuleIdPropertyId, periodRuleId,
                startDateId, startDateId != 0 ? startDate.getTime() : 0L, activePropertyId, entity.isActive() ? 1 : 0,
                currentPeriodPropertyId, entity.isCurrentPeriod() ? 1 : 0, nextPeriodPropertyId,
                entity.isNextPeriod() ? 1 : 0, 0, 0.0F, feeRatePropertyId, entity.getFeeRate());

        Date endDate = entity.getEndDate();
        int endDateId;
        if (endDate != null) {
            endDateId = endDatePropertyId;
        } else {
            endDateId = 0;
        }
        // This is the final chunk, keyed by entity.getId(): 0 asks the store for a new id, while a
        // positive id overwrites that record. Only endDate (long slot) and price (double slot)
        // remain to be sent; every other slot is 0.
        long id = collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null,
                endDateId, endDateId != 0 ? endDate.getTime() : 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F,
                pricePropertyId, entity.getPrice());
        // Writing the id back lets a later put of the same object update the same record instead
        // of inserting another.
        entity.setId(id);

        return id;
    }
    
    /**
     * Creates a FareCursor for a transaction and a native cursor handle; it holds no state of its
     * own.
     */
    static final class FareCursorFactory implements CursorFactory<Fare> {
        @Override
        public Cursor<Fare> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FareCursor(tx, cursor, boxStore);
        }
    }
}
