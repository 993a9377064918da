/*
 * Writes an NfcTag to the ObjectBox store in two collect calls. The first, flagged 1, carries four
 * strings; the second, flagged 2, carries the rest together with the entity's id and returns the
 * stored id, which is set back on the tag. Property ids are cached once from NfcTagEntityInfo, and
 * NfcTagCursorFactory creates the cursor per transaction.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class NfcTagCursor extends Cursor<NfcTag> {

    private static final NfcTagEntityInfo.IdGetter idGetter = NfcTagEntityInfo.idGetter;

    private static final int firstPropertyId = NfcTagEntityInfo.first.p;
    private static final int secondPropertyId = NfcTagEntityInfo.second.p;
    private static final int thirdPropertyId = NfcTagEntityInfo.third.p;
    private static final int fourthPropertyId = NfcTagEntityInfo.fourth.p;
    private static final int fifthPropertyId = NfcTagEntityInfo.fifth.p;
    private static final int sixthPropertyId = NfcTagEntityInfo.sixth.p;
    private static final int seventhPropertyId = NfcTagEntityInfo.seventh.p;
    private static final int eighthPropertyId = NfcTagEntityInfo.eighth.p;
    private static final int ninthPropertyId = NfcTagEntityInfo.ninth.p;
    private static final int tenthPropertyId = NfcTagEntityInfo.tenth.p;

    public NfcTagCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NfcTagEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(NfcTag entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(NfcTag entity) {
        // Values come from descriptive getters but are stored under positional properties: full
        // number in first, contract in second, code in fourth and comment in fifth. A null string
        // is sent with id 0, so its slot is skipped.
        String fullNumber = entity.getFullNumber();
        int fullNumberPropertyId = fullNumber != null ? firstPropertyId : 0;
        String contract = entity.getContract();
        int contractPropertyId = contract != null ? secondPropertyId : 0;
        String code = entity.getCode();
        int codePropertyId = code != null ? fourthPropertyId : 0;
        String comment = entity.getComment();
        int commentPropertyId = comment != null ? fifthPropertyId : 0;

        Cursor.collect400000(
                this.cursor, 0L, 1,
                fullNumberPropertyId, fullNumber,
                contractPropertyId, contract,
                codePropertyId, code,
                commentPropertyId, comment);

        // Custom name maps to sixth, NFC code to ninth, and the valid-till date to tenth, where it
        // is kept as a string.
        String customName = entity.getCustomName();
        int customNamePropertyId = customName != null ? sixthPropertyId : 0;
        String nfcCode = entity.getNfcCode();
        int nfcCodePropertyId = nfcCode != null ? ninthPropertyId : 0;
        String dateValidTill = entity.getDateValidTill();
        int dateValidTillPropertyId = dateValidTill != null ? tenthPropertyId : 0;

        // getThird fills a long slot, and the two boolean flags go to seventh and eighth as 1 or 0
        // longs; the byte-array, int, float and double slots are unused. entity.getId() as key
        // means 0 creates a record and a positive id overwrites one.
        long id = Cursor.collect313311(
                this.cursor, entity.getId(), 2,
                customNamePropertyId, customName,
                nfcCodePropertyId, nfcCode,
                dateValidTillPropertyId, dateValidTill,
                0, null,
                thirdPropertyId, entity.getThird(),
                seventhPropertyId, entity.isSeventh() ? 1L : 0L,
                eighthPropertyId, entity.isEighth() ? 1L : 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);

        entity.setId(id);

        return id;
    }

    static final class NfcTagCursorFactory implements CursorFactory<NfcTag> {
        @Override
        public Cursor<NfcTag> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NfcTagCursor(tx, cursor, boxStore);
        }
    }
}
