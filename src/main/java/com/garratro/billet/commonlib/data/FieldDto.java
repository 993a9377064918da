/*
 * Models a tree of named fields, where each field may hold child lists in entityObjectFields and
 * fieldsForTemplateId, a per-language name map and extra Params. The static lookups walk that
 * tree: getCountry, getCity and getFieldsByKey descend depth-first through both child lists, while
 * getCityNames stops one level down. getNameEn and getNameLocal pick a display name from
 * localizationMap, with name as the fallback. The Parcel constructor and writeToParcel must handle
 * the same fields in the same order.
 */
package com.garratro.billet.commonlib.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Keep
public class FieldDto implements Parcelable {
    public String id;
    public String shortName;
    public String name;
    public String key;
    public Params params;
    public List<FieldDto> entityObjectFields;
    public List<FieldDto> fieldsForTemplateId;
    public Map<String, String> localizationMap;

    /**
     * Returns the first field keyed "country" whose shortName equals countryCode, or null if none
     * matches. Each field is tested before its entityObjectFields are searched, and then its
     * fieldsForTemplateId. A null list throws at once, while a null countryCode throws only when a
     * country field is reached.
     */
    public static FieldDto getCountry(String countryCode, List<FieldDto> list) {
        for (FieldDto field : list) {
            if (field.isCountry() && countryCode.equals(field.shortName)) {
                return field;
            }
            if (field.entityObjectFields != null) {
                FieldDto result = getCountry(countryCode, field.entityObjectFields);
                if (result != null) {
                    return result;
                }
            }
            if (field.fieldsForTemplateId != null) {
                FieldDto result = getCountry(countryCode, field.fieldsForTemplateId);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Uses the same search order as getCountry, but a city matches on getNameEn, so a city without
     * an "en" entry is compared by its plain name.
     */
    public static FieldDto getCity(String cityName, List<FieldDto> list) {
        for (FieldDto field : list) {
            if (field.isCity() && cityName.equals(field.getNameEn())) {
                return field;
            }
            if (field.entityObjectFields != null) {
                FieldDto result = getCity(cityName, field.entityObjectFields);
                if (result != null) {
                    return result;
                }
            }
            if (field.fieldsForTemplateId != null) {
                FieldDto result = getCity(cityName, field.fieldsForTemplateId);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Checks only top-level fields and their direct children; grandchildren are never visited. The
     * HashSet drops repeated names, so two cities both named "Lyon" give one entry, and the result
     * order follows the set rather than the input.
     */
    public static List<String> getCityNames(List<FieldDto> list) {
        Set<String> cityNames = new HashSet<>();
        for (FieldDto field : list) {
            if (field.isCity()) {
                cityNames.add(field.getNameEn());
            }
            if (field.entityObjectFields != null) {
                for (FieldDto child : field.entityObjectFields) {
                    if (child.isCity()) {
                        cityNames.add(child.getNameEn());
                    }
                }
            }
            if (field.fieldsForTemplateId != null) {
                for (FieldDto child : field.fieldsForTemplateId) {
                    if (child.isCity()) {
                        cityNames.add(child.getNameEn());
                    }
                }
            }
        }
        return new ArrayList<>(cityNames);
    }

    /**
     * Descends through both child lists and maps each matching field by its id. Child results are
     * merged after the parent, so a later field with the same id replaces an earlier one.
     */
    public static Map<String, FieldDto> getFieldsByKey(String key, List<FieldDto> list) {
        Map<String, FieldDto> map = new HashMap<>();
        for (FieldDto field : list) {
            if (key.equals(field.key)) {
                map.put(field.id, field);
            }
            if (field.entityObjectFields != null) {
                map.putAll(getFieldsByKey(key, field.entityObjectFields));
            }
            if (field.fieldsForTemplateId != null) {
                map.putAll(getFieldsByKey(key, field.fieldsForTemplateId));
            }
        }
        return map;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone shifts
     * every later value.
     */
    protected FieldDto(Parcel in) {
        id = in.readString();
        shortName = in.readString();
        name = in.readString();
        key = in.readString();
        params = in.readParcelable(Params.class.getClassLoader());
        entityObjectFields = in.createTypedArrayList(FieldDto.CREATOR);
        fieldsForTemplateId = in.createTypedArrayList(FieldDto.CREATOR);
        // A count of -1 restores a null map, keeping it apart from an empty map, which arrives as
        // 0.
        int count = in.readInt();
        if (count == -1) {
            localizationMap = null;
        } else {
            localizationMap = new HashMap<>();
            for (int i = 0; i < count; i++) {
                String key = in.readString();
                String value = in.readString();
                localizationMap.put(key, value);
            }
        }
    }

    public static final Creator<FieldDto> CREATOR = new Creator<FieldDto>() {
        @Override
        public FieldDto createFromParcel(Parcel in) {
            return new FieldDto(in);
        }

        @Override
        public FieldDto[] newArray(int size) {
            return new FieldDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isCity() {
        return "city".equals(key);
    }

    public boolean isCountry() {
        return "country".equals(key);
    }

    /**
     * An absent, null or empty "en" entry falls back to name, which may itself be null; for
     * example, {"en": ""} with name "Lyon" yields "Lyon".
     */
    public String getNameEn() {
        String nameEn = null;
        if (localizationMap != null) {
            nameEn = localizationMap.get("en");
        }
        if (TextUtils.isEmpty(nameEn)) {
            nameEn = name;
        }
        return nameEn;
    }

    /**
     * Returns the first non-null map value that differs from the English name, and otherwise the
     * English name, so {"en":"Lyon","fr":"Lyon"} stays "Lyon". When several values differ, the one
     * returned depends on the map's iteration order.
     */
    public String getNameLocal() {
        String nameFinal = getNameEn();
        if (localizationMap != null) {
            for (String value :localizationMap.values()) {
                if (value != null && !value.equals(nameFinal)) {
                    nameFinal = value;
                    break;
                }
            }
        }
        return nameFinal;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(shortName);
        dest.writeString(name);
        dest.writeString(key);
        dest.writeParcelable(params, flags);
        dest.writeTypedList(entityObjectFields);
        dest.writeTypedList(fieldsForTemplateId);
        if (localizationMap == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(localizationMap.size());
            for (Map.Entry<String, String> entry : localizationMap.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    @Keep
    public static class Params implements Parcelable {
        public String url;
        public String coordinates;
        public String android;
        public String socialLinks;
        /**
         * Gson reads this value from the JSON key "3dsTimer", which cannot be a Java field name
         * because it starts with a digit.
         */
        @SerializedName("3dsTimer")
        public Integer payment3dsSeconds;

        /**
         * A presence byte comes before the timer: 0 means null and no int follows; any other value
         * means the int is read next, mirroring writeToParcel.
         */
        protected Params(Parcel in) {
            url = in.readString();
            coordinates = in.readString();
            android = in.readString();
            socialLinks = in.readString();
            payment3dsSeconds = in.readByte() == 0 ? null : in.readInt();
        }

        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(coordinates);
            dest.writeString(android);
            dest.writeString(socialLinks);
            if (payment3dsSeconds == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(payment3dsSeconds);
            }
        }
    }
}
