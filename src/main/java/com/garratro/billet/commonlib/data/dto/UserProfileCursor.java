/*
 * Writes UserProfile entities into ObjectBox with one native collect call and returns the stored
 * id. The id is kept in localId, which plays the id role here.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserProfileCursor extends Cursor<UserProfile> {
    private static final UserProfileProperties.UserProfileEntityInfo entityInfo = UserProfileProperties.entityInfo;
    private static final int emailProp = UserProfileProperties.email.id;
    private static final int firstNameProp = UserProfileProperties.firstName.id;
    private static final int lastNameProp = UserProfileProperties.lastName.id;
    private static final int genderProp = UserProfileProperties.gender.id;

    static final class UserProfileCursorFactory implements CursorFactory<UserProfile> {
        @Override
        public Cursor<UserProfile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserProfileCursor(tx, cursor, boxStore);
        }
    }

    public UserProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserProfileProperties.entityClass, boxStore);
    }

    @Override
    public final long getId(UserProfile entity) {
        return entityInfo.getId(entity);
    }

    @Override
    public final long put(UserProfile entity) {
        String email = entity.email;
        // A property id of 0 skips the slot, so a null string stays unwritten.
        int emailPropId = email != null ? emailProp : 0;
        String firstName = entity.firstName;
        int firstNamePropId = firstName != null ? firstNameProp : 0;
        String lastName = entity.lastName;
        // Flag 3 makes this a single-call put. The three strings fill the string slots and the
        // byte array slot stays empty. gender goes in the first long slot with its property id
        // always set, so it is written even when zero, and the remaining slots are zero-filled.
        entity.localId = collect313311(this.cursor, entity.localId, 3, emailPropId, email, firstNamePropId, firstName, lastName != null ? lastNameProp : 0, lastName, 0, null, genderProp,
                entity.gender, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0);
        return entity.localId;
    }
}
