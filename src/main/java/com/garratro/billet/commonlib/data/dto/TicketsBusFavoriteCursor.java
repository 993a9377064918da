/*
 * Writes TicketsBusFavorite objects into an ObjectBox store. The nested factory creates one cursor
 * per transaction, and put sends every field in one native call and stores the returned id back
 * onto the entity. getId reads the id through the TicketsBusFavoriteInfo getter.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class TicketsBusFavoriteCursor extends Cursor<TicketsBusFavorite> {
    private static final TicketsBusFavoriteInfo.TicketsBusFavoriteIdGetter idGetter = TicketsBusFavoriteInfo.ID_GETTER;

    /**
     * Creates the cursor for a transaction by forwarding its arguments to the constructor.
     */
    static final class TicketsBusFavoriteFactory implements CursorFactory<TicketsBusFavorite> {

        @Override
        public Cursor<TicketsBusFavorite> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new TicketsBusFavoriteCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Read once from TicketsBusFavoriteInfo and paired with the matching value in put.
     */
    private static final int departureNameProperty = TicketsBusFavoriteInfo.departureName.p;

    private static final int destinationNameProperty = TicketsBusFavoriteInfo.destinationName.p;

    private static final int coachClassProperty = TicketsBusFavoriteInfo.coachClass.p;

    private static final int useCountProperty = TicketsBusFavoriteInfo.useCount.p;

    public TicketsBusFavoriteCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TicketsBusFavoriteInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(TicketsBusFavorite entity) {
        return idGetter.getId(entity);
    }

    // All properties fit into a single call, which both starts and completes the put.
    @Override
    public final long put(TicketsBusFavorite entity) {
        String departureName = entity.getDepartureName();
        // A null string is skipped by giving it id 0, though a new entity's strings start out
        // empty rather than null.
        int departureNameIndex = departureName != null ? TicketsBusFavoriteCursor.departureNameProperty : 0;
        String destinationName = entity.getDestinationName();
        int destinationNameIndex = destinationName != null ? TicketsBusFavoriteCursor.destinationNameProperty : 0;
        String coachClass = entity.getCoachClass();
        int coachClassIndex = coachClass != null ? TicketsBusFavoriteCursor.coachClassProperty : 0;
        // The key is the entity's id, where 0 means new, and flag 3 both opens and finishes the
        // put. Three strings fill the string slots and the byte-array slot is unused. useCount
        // takes the first long slot and every other slot is zero. The returned id is then set on
        // the entity.
        long id = collect313311(this.cursor, entity.getId(), 3,
                departureNameIndex, departureName,
                destinationNameIndex, destinationName,
                coachClassIndex, coachClass,
                0, null,
                TicketsBusFavoriteCursor.useCountProperty, entity.getUseCount(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        entity.setId(id);
        return id;
    }
}
