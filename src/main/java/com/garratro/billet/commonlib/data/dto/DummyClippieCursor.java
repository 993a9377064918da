/*
 * Writes DummyClippie entities into the ObjectBox store. put saves the bus target first if it
 * needs saving and writes the name and the bus id in a single collect call. It then puts the
 * returned key on the entity and attaches the store to it.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import com.garratro.billet.commonlib.data.dto.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Writes {@link DummyClippie} entities and their bus relation to the store.
 */
public final class DummyClippieCursor extends Cursor<DummyClippie> {
    private final static DummyClippieProperties.DummyClippieIdGetter idGetter = DummyClippieProperties.ID_GETTER;

    private final static int nameProp = DummyClippieProperties.name.id;
    private final static int busIdProp = DummyClippieProperties.busId.id;

    public DummyClippieCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DummyClippieProperties.INSTANCE, boxStore);
    }

    @Override
    public final long getId(DummyClippie entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(DummyClippie entity) {
        // The bus is put first so that entity.bus.getTargetId() below gives its stored id; the
        // target cursor is closed in finally whether or not that put throws.
        ToOne<DummyBus> relations_DUO_bus = entity.bus;
        if (relations_DUO_bus != null && relations_DUO_bus.internalRequiresPutTarget()) {
            Cursor<DummyBus> cursor_DUO_bus = getRelationTargetCursor(DummyBus.class);
            try {
                relations_DUO_bus.internalPutTarget(cursor_DUO_bus);
            } finally {
                cursor_DUO_bus.close();
            }
        }

        String name = entity.name;
        // Holds the name property id when name is non-null and 0 otherwise, so a null name is left
        // out of the write.
        int name_size = name != null ? nameProp : 0;

        // flag 3 starts and completes the put in one call
        long assignedId = collect313311(cursor, entity.id, 3, name_size, name, 0, null, 0, null, 0, null, busIdProp, entity.bus.getTargetId(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = assignedId;
        attachBoxStore(entity);

        return assignedId;
    }

    private void attachBoxStore(DummyClippie object) {
        object.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<DummyClippie> {
        @Override
        public Cursor<DummyClippie> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DummyClippieCursor(tx, cursor, boxStore);
        }
    }
}
