/*
 * Writes TicketsBusPerson objects into an ObjectBox store in three native collect calls. Two calls
 * carry four strings each; the final one carries the remaining two strings, the owner flag and the
 * entity id. The factory creates one cursor per transaction, and the id from the last call is set
 * on the entity. Seat, price and selection fields are not written.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class TicketsBusPersonCursor extends Cursor<TicketsBusPerson> {
    private static final TicketsBusPersonInfo.TicketsBusPersonIdGetter idGetter = TicketsBusPersonInfo.ID_GETTER;

    /**
     * Creates the cursor for a transaction by forwarding its arguments to the constructor.
     */
    static final class TicketsBusPersonFactory implements CursorFactory<TicketsBusPerson> {

        @Override
        public Cursor<TicketsBusPerson> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new TicketsBusPersonCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Read once from TicketsBusPersonInfo and paired with the matching value in put.
     */
    private static final int nameFirstProperty = TicketsBusPersonInfo.nameFirst.p;

    private static final int nameMiddleProperty = TicketsBusPersonInfo.nameMiddle.p;

    private static final int nameLastProperty = TicketsBusPersonInfo.nameLast.p;

    private static final int genderProperty = TicketsBusPersonInfo.gender.p;

    private static final int idTypeProperty = TicketsBusPersonInfo.idType.p;

    private static final int idNumberProperty = TicketsBusPersonInfo.idNumber.p;

    private static final int phoneMobileProperty = TicketsBusPersonInfo.phoneMobile.p;

    private static final int emailProperty = TicketsBusPersonInfo.email.p;

    private static final int addressProperty = TicketsBusPersonInfo.address.p;

    private static final int birthdayProperty = TicketsBusPersonInfo.birthday.p;

    private static final int ownerPersonProperty = TicketsBusPersonInfo.ownerPerson.p;

    public TicketsBusPersonCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TicketsBusPersonInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(TicketsBusPerson entity) {
        return idGetter.getId(entity);
    }

    // Properties are written in batches; null values get property id 0 and the last call completes the put.
    @Override
    public final long put(TicketsBusPerson entity) {
        String nameFirst = entity.getNameFirst();
        // A null string gets id 0 and is skipped rather than written.
        int nameFirstIndex = nameFirst != null ? TicketsBusPersonCursor.nameFirstProperty : 0;
        String nameMiddle = entity.getNameMiddle();
        int nameMiddleIndex = nameMiddle != null ? TicketsBusPersonCursor.nameMiddleProperty : 0;
        String nameLast = entity.getNameLast();
        int nameLastIndex = nameLast != null ? TicketsBusPersonCursor.nameLastProperty : 0;
        String gender = entity.getGender();
        int genderIndex = gender != null ? TicketsBusPersonCursor.genderProperty : 0;
        // Opens the put with key 0 and flag 1, carrying the three name strings and gender.
        collect400000(this.cursor, 0, 1,
                nameFirstIndex, nameFirst,
                nameMiddleIndex, nameMiddle,
                nameLastIndex, nameLast,
                genderIndex, gender);
        String idType = entity.getIdType();
        int idTypeIndex = idType != null ? TicketsBusPersonCursor.idTypeProperty : 0;
        String idNumber = entity.getIdNumber();
        int idNumberIndex = idNumber != null ? TicketsBusPersonCursor.idNumberProperty : 0;
        String phoneMobile = entity.getPhoneMobile();
        int phoneMobileIndex = phoneMobile != null ? TicketsBusPersonCursor.phoneMobileProperty : 0;
        String email = entity.getEmail();
        int emailIndex = email != null ? TicketsBusPersonCursor.emailProperty : 0;
        // Flag 0 continues the same put with the identity, phone and email strings. The ten
        // strings are spread over calls because each call here carries at most four string slots.
        collect400000(this.cursor, 0, 0,
                idTypeIndex, idType,
                idNumberIndex, idNumber,
                phoneMobileIndex, phoneMobile,
                emailIndex, email);
        String address = entity.getAddress();
        int addressIndex = address != null ? TicketsBusPersonCursor.addressProperty : 0;
        String birthday = entity.getBirthday();
        int birthdayIndex = birthday != null ? TicketsBusPersonCursor.birthdayProperty : 0;
        // The final call passes the entity's id and flag 2 to finish the put. Address and birthday
        // fill two string slots, and the boolean ownerPerson goes into a long slot as 1 or 0. The
        // returned id, new or existing, is set back on the entity.
        long id = collect313311(this.cursor, entity.getId(), 2,
                addressIndex, address,
                birthdayIndex, birthday,
                0, null,
                0, null,
                TicketsBusPersonCursor.ownerPersonProperty, entity.isOwnerPerson() ? 1L : 0L,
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
