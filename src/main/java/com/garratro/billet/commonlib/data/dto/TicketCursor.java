/*
 * Writes Ticket objects into an ObjectBox store through the entity's getters, using two native
 * collect calls, and sets the returned id on the entity. Dates are stored as epoch milliseconds,
 * and any null date or string is skipped by giving its slot id 0.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class TicketCursor extends Cursor<Ticket> {
    private static final TicketInfo.TicketIdGetter idGetter = TicketInfo.ID_GETTER;

    /**
     * Creates the cursor for a transaction by forwarding its arguments to the constructor.
     */
    static final class TicketFactory implements CursorFactory<Ticket> {

        @Override
        public Cursor<Ticket> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new TicketCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Read once from TicketInfo and paired with the matching value in put.
     */
    private static final int fareIdProperty = TicketInfo.fareId.p;

    private static final int tagIdProperty = TicketInfo.tagId.p;

    private static final int unitsProperty = TicketInfo.units.p;

    private static final int startDateProperty = TicketInfo.startDate.p;

    private static final int expiryDateProperty = TicketInfo.expiryDate.p;

    private static final int nameLocalProperty = TicketInfo.nameLocal.p;

    private static final int tagNameProperty = TicketInfo.tagName.p;

    private static final int statusProperty = TicketInfo.status.p;

    private static final int purchaseDateProperty = TicketInfo.purchaseDate.p;

    public TicketCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TicketInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(Ticket entity) {
        return idGetter.getId(entity);
    }

    // Properties are written in batches; null values get property id 0 and the last call completes the put.
    @Override
    public final long put(Ticket entity) {
        String nameLocal = entity.getNameLocal();
        int nameLocalIndex = nameLocal != null ? TicketCursor.nameLocalProperty : 0;
        String tagName = entity.getTagName();
        int tagNameIndex = tagName != null ? TicketCursor.tagNameProperty : 0;
        Date startDate = entity.getStartDate();
        // A null startDate yields id 0 and value 0, so getTime is only called on a non-null date.
        int startDateIndex = startDate != null ? TicketCursor.startDateProperty : 0;
        // First call, with key 0 and flag 1, fills two strings plus two unused slots. It then
        // fills longs fareId, tagId and start milliseconds, and ints units and status; the
        // remaining slots are zero.
        collect313311(this.cursor, 0, 1,
                nameLocalIndex, nameLocal,
                tagNameIndex, tagName,
                0, null,
                0, null,
                TicketCursor.fareIdProperty, entity.getFareId(),
                TicketCursor.tagIdProperty, entity.getTagId(),
                startDateIndex, startDateIndex != 0 ? startDate.getTime() : 0,
                TicketCursor.unitsProperty, entity.getUnits(),
                TicketCursor.statusProperty, entity.getStatus(),
                0, 0,
                0, 0,
                0, 0);
        Date expiryDate = entity.getExpiryDate();
        int expiryDateIndex = expiryDate != null ? TicketCursor.expiryDateProperty : 0;
        Date purchaseDate = entity.getPurchaseDate();
        int purchaseDateIndex = purchaseDate != null ? TicketCursor.purchaseDateProperty : 0;
        // The final call passes the entity's id and flag 2 and adds expiry and purchase
        // milliseconds. An id of 0 makes the store assign a new one, which setId writes back.
        long id = collect004000(this.cursor, entity.getId(), 2,
        expiryDateIndex, expiryDateIndex != 0 ? expiryDate.getTime() : 0,
        purchaseDateIndex, purchaseDateIndex != 0 ? purchaseDate.getTime() : 0,
        0, 0,
        0, 0);
        entity.setId(id);
        return id;
    }
}
