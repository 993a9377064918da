/*
 * Writes a LinkFareTag, holding the values first and second, to the ObjectBox store with one
 * collect004000 call flagged 3 (first and complete together), then copies the returned id onto the
 * entity.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class LinkFareTagCursor extends Cursor<LinkFareTag> {

    private static final LinkFareTagEntityInfo.IdGetter idGetter = LinkFareTagEntityInfo.idGetter;

    private static final int firstPropertyId = LinkFareTagEntityInfo.first.p;
    private static final int secondPropertyId = LinkFareTagEntityInfo.second.p;

    public LinkFareTagCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LinkFareTagEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(LinkFareTag entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(LinkFareTag entity) {
        // collect004000 has four long slots: first and second fill two of them, and the other two
        // are disabled with id 0. No null check is made, so both property ids are always sent.
        // entity.getId() as key means 0 creates a record and a positive id overwrites one.
        long id = Cursor.collect004000(
                this.cursor, entity.getId(), 3,
                firstPropertyId, entity.getFirst(),
                secondPropertyId, entity.getSecond(),
                0, 0L,
                0, 0L
        );
        entity.setId(id);

        return id;
    }

    static final class LinkFareTagCursorFactory implements CursorFactory<LinkFareTag> {
        @Override
        public Cursor<LinkFareTag> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LinkFareTagCursor(tx, cursor, boxStore);
        }
    }
}
