/*
 * Writes a TrainPerson into the ObjectBox store as the storage cursor for this entity. r0 sends
 * the string properties in two batches of four. It then sends personDatas as a JSON string and
 * gender as a number together with internalId, and writes the id it gets back into the entity.
 * Property ids come from TrainPersonProperties, and the transient selected, coach and seat fields
 * are never sent.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.ArrayList;

/**
 * Cursor class for {@link TrainPerson}.
 */
public final class TrainPersonCursor extends Cursor<TrainPerson> {
    /**
     * Getter from TrainPersonProperties that s uses to read an entity's id.
     */
    private static final TrainPersonProperties.PersonIdGetter ID_GETTER = TrainPersonProperties.ID_GETTER;
    private static final int ID_PROPERTY_ID = TrainPersonProperties.id.p;
    private static final int FIRST_NAME_ID = TrainPersonProperties.firstName.p;
    private static final int PATRONYMIC_NAME_ID = TrainPersonProperties.patronymicName.p;
    private static final int LAST_NAME_ID = TrainPersonProperties.lastName.p;
    private static final int BIRTHDAY_ID = TrainPersonProperties.birthday.p;
    private static final int GENDER_ID = TrainPersonProperties.gender.p;
    private static final int ADDRESS_ID = TrainPersonProperties.address.p;
    private static final int EMAIL_ID = TrainPersonProperties.email.p;
    private static final int PHONE_ID = TrainPersonProperties.phone.p;
    private static final int PERSON_DATAS_ID = TrainPersonProperties.personDatas.p;

    /**
     * One converter per cursor, used to turn personDatas into the string stored for that property.
     */
    private final TrainPerson.PersonDatas.PersonDatasConverter personDatasConverter =
        new TrainPerson.PersonDatas.PersonDatasConverter();

    public TrainPersonCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TrainPersonProperties.INSTANCE, boxStore);
    }

    @Override
    public final long s(TrainPerson entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long r0(TrainPerson entity) {
        String id = entity.id;
        // A property id of 0 leaves the slot unused, so a null field is skipped rather than
        // written.
        int __id_s = id != null ? ID_PROPERTY_ID : 0;

        String firstName_ = entity.firstName;
        int firstName = firstName_ != null ? FIRST_NAME_ID : 0;

        String patronymicName_ = entity.patronymicName;
        int patronymicName = patronymicName_ != null ? PATRONYMIC_NAME_ID : 0;

        String lastName = entity.lastName;
        int __id5 = lastName != null ? LAST_NAME_ID : 0;

        // collect ID, FIRST_NAME, PATRONYMIC_NAME, LAST_NAME in a single call
        collect400000(this.q_2,
                0, 1,
                __id_s, id,
                firstName, firstName_,
                patronymicName, patronymicName_,
                __id5, lastName);


        // The batches must stay in this order: the first call carries flag 1, this one 0, and the
        // closing collect313311 call 2, which returns the id.
        String birthday_ = entity.birthday;
        int birthday = birthday_ != null ? BIRTHDAY_ID : 0;

        String address_ = entity.address;
        int address = address_ != null ? ADDRESS_ID : 0;

        String email_ = entity.email;
        int email = email_ != null ? EMAIL_ID : 0;

        String phone__ = entity.phone;
        int phone_ = phone__ != null ? PHONE_ID : 0;

        // collect BIRTHDAY, ADDRESS, EMAIL, PHONE in a single call
        collect400000(this.q_2,
                0, 0,
                birthday, birthday_,
                address, address_,
                email, email_,
                phone_, phone__);


        ArrayList<TrainPerson.PersonDatas> personDatas_ = entity.personDatas;
        int personDatas = personDatas_ != null ? PERSON_DATAS_ID : 0;
        // The converter runs only for a non-null list; a null list sends no personDatas value.
        String __personDatas = personDatas != 0 ? personDatasConverter.convertToDatabaseValue(personDatas_) : null;


        long __assignedId = entity.internalId;
        // internalId goes in as the key for this write, and the returned key is written back so
        // the caller's entity holds the id it was stored under. gender goes in the first numeric
        // slot under GENDER_ID, and every other slot is 0 and unused.
        long __assignedId_ = collect313311(this.q_2, __assignedId, 2,
                personDatas, __personDatas,
                0, null,
                0, null,
                0, null,
                GENDER_ID, entity.gender,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        entity.internalId = __assignedId_;
        return __assignedId_;
    }

    /**
     * Creates a new TrainPersonCursor for each transaction and cursor handle it is given.
     */
    static final class TrainPersonCursorFactory implements CursorFactory<TrainPerson> {
        @Override
        public Cursor<TrainPerson> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TrainPersonCursor(tx, cursor, boxStore);
        }
    }
}
