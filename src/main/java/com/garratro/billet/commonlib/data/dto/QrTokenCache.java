/*
 * Stores a token for an NFC tag, together with its expiry date, as an ObjectBox entity.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Deprecated
@Entity
public class QrTokenCache {

    private static final long EXPIRY_THRESHOLD_MINUTES = 10;

    long id;

    long tagId;

    String token;

    Date expire;




    /**
     * All four fields are assigned directly from the arguments, with no checks.
     */
    public QrTokenCache(long id, long tagId, String token, Date expire) {
        this.id = id;
        this.tagId = tagId;
        this.token = token;
        this.expire = expire;
    }
}
