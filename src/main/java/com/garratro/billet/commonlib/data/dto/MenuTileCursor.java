/*
 * Writes a MenuTile to the ObjectBox store in three collect calls on one native cursor. Flag 1
 * opens the put, flag 0 adds a middle chunk, and flag 2, keyed by the tile's id, completes it and
 * returns the stored id, which is written back to entity.id. Property ids are cached from
 * MenuTileEntityInfo, and each of the fourteen appears in exactly one chunk. MenuTileCursorFactory
 * creates the cursor for a transaction.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MenuTileCursor extends Cursor<MenuTile> {
    
    private static final MenuTileEntityInfo.IdGetter idGetter = MenuTileEntityInfo.idGetter;
    
    private static final int positionPropertyId = MenuTileEntityInfo.position.p;
    private static final int isHeaderPropertyId = MenuTileEntityInfo.isHeader.p;
    private static final int tintColorPropertyId = MenuTileEntityInfo.tintColor.p;
    private static final int canColorizePropertyId = MenuTileEntityInfo.canColorize.p;
    private static final int actionTypePropertyId = MenuTileEntityInfo.actionType.p;
    private static final int id1PropertyId = MenuTileEntityInfo.id1.p;
    private static final int id2PropertyId = MenuTileEntityInfo.id2.p;
    private static final int id3PropertyId = MenuTileEntityInfo.id3.p;
    private static final int id4PropertyId = MenuTileEntityInfo.id4.p;
    private static final int name1PropertyId = MenuTileEntityInfo.name1.p;
    private static final int name2PropertyId = MenuTileEntityInfo.name2.p;
    private static final int descriptionPropertyId = MenuTileEntityInfo.description.p;
    private static final int bitmapPropertyId = MenuTileEntityInfo.bitmap.p;
    private static final int percentDisplayPropertyId = MenuTileEntityInfo.percentDisplay.p;
    
    public MenuTileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MenuTileEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(MenuTile entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(MenuTile entity) {
        // Each nullable value is paired with its property id or with 0; 0 makes the collect call
        // skip the slot, so nothing is stored for a null. The locals shadow the static ids of the
        // same names, hence the MenuTileCursor qualifier on the right-hand side.
        String actionTypeValue = entity.actionType;
        int actionPropertyId = actionTypeValue != null ? actionTypePropertyId : 0;

        String name1Value = entity.name1;
        int name1PropertyId = name1Value != null ? MenuTileCursor.name1PropertyId : 0;

        String name2Value = entity.name2;
        int name2PropertyId = name2Value != null ? MenuTileCursor.name2PropertyId : 0;

        String description = entity.description;
        int descriptionPropertyId = description != null ? MenuTileCursor.descriptionPropertyId : 0;

        byte[] bitmapValue = entity.bitmap;
        int bitmapPropertyId = bitmapValue != null ? MenuTileCursor.bitmapPropertyId : 0;

        // collect430000 has four string slots, filled by actionType, name1, name2 and description,
        // and three byte-array slots, of which only bitmap is used.
        collect430000(
                this.cursor,
                0L,
                1, actionPropertyId,
                actionTypeValue,
                name1PropertyId, name1Value,
                name2PropertyId, name2Value,
                descriptionPropertyId, description,
                bitmapPropertyId, bitmapValue,
                0,
                null,
                0,
                null);

        String percentDisplayValue = entity.percentDisplay;
        int percentDisplayPropertyId = percentDisplayValue != null ? MenuTileCursor.percentDisplayPropertyId : 0;

        // Middle chunk: percentDisplay takes the first string slot, id1 to id3 take the three long
        // slots, and position, tintColor and isHeader (as 1 or 0) take the three int slots. The
        // byte-array, float and double slots are unused.
        collect313311(
                this.cursor,
                0L,
                0,
                percentDisplayPropertyId,
                percentDisplayValue,
                0,
                null,
                0,
                null,
                0,
                null,
                id1PropertyId,
                entity.id1,
                id2PropertyId,
                entity.id2,
                id3PropertyId,
                entity.id3,
                positionPropertyId,
                entity.position,
                tintColorPropertyId,
                entity.tintColor,
                isHeaderPropertyId,
                entity.isHeader ? 1 : 0,
                0, 0.0F,
                0, 0.0);

        // The last chunk carries entity.id as the key: 0 asks for a new id and a positive id
        // replaces that record. id4 and canColorize fill two of the four long slots, with
        // canColorize sent as 1 or 0.
        long id = collect004000(
                this.cursor,
                entity.id,
                2,
                id4PropertyId,
                entity.id4,
                canColorizePropertyId,
                entity.canColorize ? 1L : 0L,
                0,
                0L,
                0,
                0L);

        // Keeping the id on the object ties it to its record, and also switches MenuTile's equals
        // and hashCode from identity to id.
        entity.id = id;
        return id;
    }
    
    static final class MenuTileCursorFactory implements CursorFactory<MenuTile> {
        @Override
        public Cursor<MenuTile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MenuTileCursor(tx, cursor, boxStore);
        }
    }
}
