/*
 * Writes an FcmToken into the ObjectBox store with a single collect313311 call that both starts
 * and completes the put, then copies the resulting id onto the entity. Property ids are read once
 * from FcmTokenEntityInfo, and FcmTokenCursorFactory creates the cursor per transaction.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class FcmTokenCursor extends Cursor<FcmToken> {
    
    private static final FcmTokenEntityInfo.IdGetter idGetter = FcmTokenEntityInfo.idGetter;
    
    private static final int tokenPropertyId = FcmTokenEntityInfo.token.p;
    private static final int deviceIdPropertyId = FcmTokenEntityInfo.deviceId.p;
    private static final int serverIdPropertyId = FcmTokenEntityInfo.serverId.p;

    public FcmTokenCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FcmTokenEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(FcmToken entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(FcmToken entity) {
        // Null token or device id strings are sent with property id 0, so their slots are skipped.
        // serverId is a primitive long and is always sent with its real id.
        String tokenValue = entity.getToken();
        int tokenId = tokenValue != null ? tokenPropertyId : 0;
        String deviceID = entity.getDeviceId();
        int devicePropertyId = deviceID != null ? deviceIdPropertyId : 0;

        // Single call: first and complete in one go (flags 1 | 2)
        long id = Cursor.collect313311(
                this.cursor, entity.getId(), 3,
                tokenId, tokenValue,
                devicePropertyId, deviceID,
                0, null,
                0, null,
                serverIdPropertyId, entity.getServerId(),
                0, 0L,
                0, 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);

        // entity.getId() was the key passed above: 0 produces a fresh id and a positive id
        // replaces that record. Storing the result keeps later puts pointed at the same record.
        entity.setId(id);

        return id;
    }

    static final class FcmTokenCursorFactory implements CursorFactory<FcmToken> {
        @Override
        public Cursor<FcmToken> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FcmTokenCursor(tx, cursor, boxStore);
        }
    }
}
