/*
 * Passenger record that is stored as a database entity, passed around as a Parcelable and matched
 * to a chosen coach and seat. Document type and number live in element 0 of personDatas, which the
 * accessors create on demand. PersonDatasConverter stores that element as one JSON string for the
 * database column. The selected flag, coach and seat are transient, so storage skips them while
 * the Parcel still carries them; copy keeps only the stored fields.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.utils.ViewUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Entity
@Keep
public class TrainPerson implements Parcelable {
    public transient boolean selected = false;
    public transient TCoach coach;
    public transient TSeat seat;
    /**
     * Starts as "0" and is the field equals compares, so two persons that both still hold the
     * default id count as equal.
     */
    public String id = "0";
    /**
     * TrainPersonCursor passes this value as the key and replaces it with the id it gets back
     * after storing.
     */
    public long internalId;
    public String firstName;
    public String patronymicName;
    public String lastName;
    public String birthday;
    public int gender; // 0 - нет, 1 - мужчина, 2 - женщина
    public String address;
    public String email;
    public String phone;
    /**
     * Elements after the first are parcelled and copied, but the converter does not store them.
     */
    public ArrayList<PersonDatas> personDatas;

    public TrainPerson() {
    }

    protected TrainPerson(Parcel in) {
        selected = in.readByte() != 0;
        // A coach parcels its whole seat list, so a person carrying a coach makes the Parcel grow
        // by all of that coach's seats.
        coach = in.readParcelable(TCoach.class.getClassLoader());
        seat = in.readParcelable(TSeat.class.getClassLoader());
        id = in.readString();
        firstName = in.readString();
        patronymicName = in.readString();
        lastName = in.readString();
        birthday = in.readString();
        gender = in.readInt();
        address = in.readString();
        email = in.readString();
        phone = in.readString();
        internalId = in.readLong();
        personDatas = in.createTypedArrayList(PersonDatas.CREATOR);
    }

    public static final Creator<TrainPerson> CREATOR = new Creator<TrainPerson>() {
        @Override
        public TrainPerson createFromParcel(Parcel in) {
            return new TrainPerson(in);
        }

        @Override
        public TrainPerson[] newArray(int size) {
            return new TrainPerson[size];
        }
    };

    public void setMale() {
        this.gender = 1;
    }

    public void setFemale() {
        this.gender = 2;
    }

    public void setNoGender() {
        this.gender = 0;
    }

    public boolean isMale() {
        return gender == 1;
    }

    public boolean isFemale() {
        return gender == 2;
    }

    public boolean isNoGender() {
        // Any value other than 1 or 2, such as a stored 5, counts as no gender.
        return gender != 1 && gender != 2;
    }

    public String getDocType() {
        // Even this getter creates personDatas with one default PersonDatas when it is missing, so
        // reading a new person's type returns the default "passport_id" and leaves the list in
        // place.
        if (personDatas == null || personDatas.size() == 0) {
            personDatas = new ArrayList<>();
            personDatas.add(new PersonDatas());
        }
        return personDatas.get(0).dentryKey;
    }

    public void setDocType(String dentryKey) {
        if (personDatas == null || personDatas.size() == 0) {
            personDatas = new ArrayList<>();
            personDatas.add(new PersonDatas());
        }
        personDatas.get(0).dentryKey = dentryKey;
    }

    public String getDocNumber() {
        // On a new person this returns the PersonDatas default number rather than null, and
        // creates the list as a side effect.
        if (personDatas == null || personDatas.size() == 0) {
            personDatas = new ArrayList<>();
            personDatas.add(new PersonDatas());
        }
        return personDatas.get(0).number;
    }

    public void setDocNumber(String docNumber) {
        if (personDatas == null || personDatas.size() == 0) {
            personDatas = new ArrayList<>();
            personDatas.add(new PersonDatas());
        }
        personDatas.get(0).number = docNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor, including internalId, which is written
        // after phone.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeParcelable(coach, flags);
        dest.writeParcelable(seat, flags);
        dest.writeString(id);
        dest.writeString(firstName);
        dest.writeString(patronymicName);
        dest.writeString(lastName);
        dest.writeString(birthday);
        dest.writeInt(gender);
        dest.writeString(address);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeLong(internalId);
        dest.writeTypedList(personDatas);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TrainPerson)) return false;
        TrainPerson _person = (TrainPerson) obj;
        // True for the same instance or for equal id strings; this object's id must not be null.
        return super.equals(_person) || id.equals(_person.id);
    }

    public String getNameFull() {
        // When patronymicName is null or empty, the name has two parts; a null first or last name
        // shows up as the text null through string concatenation.
        String fullName = TextUtils.isEmpty(patronymicName) ? firstName + " " + lastName : firstName + " " + patronymicName + " " + lastName;
        return fullName;
    }

    /**
     * selected, coach and seat are not copied, so the copy starts unselected and without a seat.
     * The personDatas elements are copied one by one, so edits to the copy do not reach the
     * original.
     */
    public TrainPerson copy() {
        TrainPerson person = new TrainPerson();
        person.internalId = this.internalId;
        person.id = this.id;
        person.firstName = this.firstName;
        person.patronymicName = this.patronymicName;
        person.lastName = this.lastName;
        person.birthday = this.birthday;
        person.gender = this.gender;
        person.address = this.address;
        person.email = this.email;
        person.phone = this.phone;
        if (this.personDatas != null) {
            person.personDatas = new ArrayList<>();
            for (PersonDatas pd : this.personDatas) {
                person.personDatas.add(pd.copy());
            }
        }
        return person;
    }

    /**
     * Copies each element with copy(); the input list itself is left unchanged.
     */
    public static List<TrainPerson> copyList(List<TrainPerson> originals, Double cost) {
        List<TrainPerson> newList = new ArrayList<>();
        for (TrainPerson original : originals) {
            newList.add(original.copy());
        }
        return newList;
    }

    @Keep
    public static class PersonDatas implements Parcelable {
        public boolean active = true;
        public String dentryKey = "passport_id";
        public String dkey = "data_type";
        public String number = "";
        public String personId = "0";
        public String id = "0";

        public PersonDatas() {
        }

        protected PersonDatas(Parcel in) {
            active = in.readByte() != 0;
            dentryKey = in.readString();
            dkey = in.readString();
            number = in.readString();
            personId = in.readString();
            id = in.readString();
        }

        public static final Creator<PersonDatas> CREATOR = new Creator<PersonDatas>() {
            @Override
            public PersonDatas createFromParcel(Parcel in) {
                return new PersonDatas(in);
            }

            @Override
            public PersonDatas[] newArray(int size) {
                return new PersonDatas[size];
            }
        };

        /**
         * Stores the list as one JSON object built from its first element; reading always gives
         * back a one-element list.
         */
        static class PersonDatasConverter implements PropertyConverter<List<PersonDatas>, String> {
            @Override
            public List<PersonDatas> convertToEntityProperty(String databaseValue) {
                List<PersonDatas> result = new ArrayList<>();
                // The default element goes in first, so empty input and JSON errors both still
                // give one PersonDatas.
                result.add(new PersonDatas());
                if (TextUtils.isEmpty(databaseValue)) return result;
                try {
                    JSONObject jsonObject = new JSONObject(databaseValue);
                    PersonDatas personDatas = new PersonDatas();
                    // Missing keys fall back differently from the field defaults: active becomes
                    // false and dentryKey, dkey and number become empty, while id and personId
                    // fall back to "0". Example: {"number":"123"} reads back as inactive with
                    // number 123.
                    personDatas.active = jsonObject.optBoolean("active");
                    personDatas.dentryKey = jsonObject.optString("dentryKey");
                    personDatas.dkey = jsonObject.optString("dkey");
                    personDatas.number = jsonObject.optString("number");
                    personDatas.id = jsonObject.optString("id", "0");
                    personDatas.personId = jsonObject.optString("personId", "0");
                    // The placeholder is replaced only after every field has been read without
                    // error.
                    result.clear();
                    result.add(personDatas);
                } catch (JSONException e) {
                    AuditEvent.logException(e);
                    ViewUtils.logError(e);
                }
                return result;
            }

            @Override
            public String convertToDatabaseValue(List<PersonDatas> entityProperty) {
                PersonDatas pd;
                // A null or empty list is written as a default PersonDatas, so the column gets an
                // object rather than nothing.
                if (entityProperty != null && entityProperty.size() != 0) {
                    pd = entityProperty.get(0);
                } else {
                    pd = new PersonDatas();
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("active", pd.active);
                    jsonObject.put("dentryKey", pd.dentryKey);
                    jsonObject.put("dkey", pd.dkey);
                    jsonObject.put("number", pd.number);
                    jsonObject.put("id", pd.id);
                    jsonObject.put("personId", pd.personId);
                    return jsonObject.toString();
                } catch (JSONException e) {
                    AuditEvent.logException(e);
                    ViewUtils.logError(e);
                }
                // Reached only when building the JSON threw; the empty string then reads back as
                // one default PersonDatas.
                return "";
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (active ? 1 : 0));
            dest.writeString(dentryKey);
            dest.writeString(dkey);
            dest.writeString(number);
            dest.writeString(personId);
            dest.writeString(id);
        }

        /**
         * Field-by-field copy used by TrainPerson.copy; every field is a string or a boolean, so
         * the copy shares nothing mutable with the original.
         */
        private PersonDatas copy() {
            PersonDatas pd = new PersonDatas();
            pd.personId = this.personId;
            pd.number = this.number;
            pd.active = this.active;
            pd.dentryKey = this.dentryKey;
            pd.dkey = this.dkey;
            pd.id = this.id;
            return pd;
        }
    }
}
