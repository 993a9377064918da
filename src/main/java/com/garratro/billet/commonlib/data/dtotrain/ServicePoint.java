/*
 * Describes a service point of a train, with its places, available seats, cost, coach class and
 * work order, and moves it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must keep the same field order, and so must those of the nested Params and
 * CoachClass. isSeated delegates to Params, which checks the no_seats flag. CoachClass resolves a
 * display name by language and caches it.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ServicePoint implements Parcelable {
    public Long id;
    public String name;
    public String type;

    public List<Place> places;
    /**
     * availableSeats is not part of the parcel layout and is left null after unparceling.
     */
    public List<String> availableSeats;

    public int cost;
    public CoachClass coachClass;
    public String workOrderId;
    public Params params;

    /**
     * Builds a sample service point with a single seat place.
     * @return displayItem;
     */
    public static ServicePoint getDisplayItem() {
        // Id, type, coachClass and params stay null, so isSeated on the returned item is true.
        ParamMap param = new ParamMap();
        param.kind = "seat";

        TopLeft topLeft = new TopLeft();

        Place place = new Place();
        place.topLeft = topLeft;
        place.params = param;
        place.cost = 100d;
        place.number = "42";
        ArrayList<Place> places = new ArrayList<>();
        places.add(place);

        ServicePoint item = new ServicePoint();
        item.places = places;
        item.cost = 100;
        item.name = "2";

        return item;
    }

    public ServicePoint() { }

    protected ServicePoint(Parcel in) {
        // A null parcel yields an object with every field at its default, the same as the
        // no-argument constructor.
        if (in == null) return;
        // Presence byte: 0 means the id was null and no long follows.
        id = in.readByte() == 0 ? null : in.readLong();
        name = in.readString();
        type = in.readString();
        places = in.createTypedArrayList(Place.CREATOR);
        cost = in.readInt();
        coachClass = in.readParcelable(CoachClass.class.getClassLoader());
        workOrderId = in.readString();
        params = in.readParcelable(Params.class.getClassLoader());
    }

    public static final Creator<ServicePoint> CREATOR = new Creator<ServicePoint>() {
        @Override
        public ServicePoint createFromParcel(Parcel in) {
            return new ServicePoint(in);
        }

        @Override
        public ServicePoint[] newArray(int size) {
            return new ServicePoint[size];
        }
    };

    /**
     * Treats a missing params block as seated; otherwise the no_seats value decides.
     */
    public boolean isSeated() {
        return params == null || params.isSeated();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(name);
        dest.writeString(type);
        dest.writeTypedList(places);
        dest.writeInt(cost);
        dest.writeParcelable(coachClass, flags);
        dest.writeString(workOrderId);
        dest.writeParcelable(params, flags);
    }

    @Keep
    public static class Params implements Parcelable {
        public String no_seats;

        protected Params(Parcel in) {
            no_seats = in.readString();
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

        /**
         * Only the exact strings "true" and "1" mean no seats. Values such as "false", "0", "TRUE"
         * or null all count as seated.
         */
        public boolean isSeated() {
            return !("true".equals(no_seats) || "1".equals(no_seats));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(no_seats);
        }
    }

    @Keep
    public static class CoachClass implements Parcelable {
        public String id;
        public String shortName;
        public String name;
        public LocalizationMap localizationMap;
        /**
         * Cached result of getLocalizedName. It is not parceled, so it is recomputed after
         * unparceling.
         */
        private String localizedName;

        public CoachClass() { }

        protected CoachClass(Parcel in) {
            id = in.readString();
            shortName = in.readString();
            name = in.readString();
            localizationMap = in.readParcelable(LocalizationMap.class.getClassLoader());
        }

        public static final Creator<CoachClass> CREATOR = new Creator<CoachClass>() {
            @Override
            public CoachClass createFromParcel(Parcel in) {
                return new CoachClass(in);
            }

            @Override
            public CoachClass[] newArray(int size) {
                return new CoachClass[size];
            }
        };

        /**
         * Resolves the name once and caches it. For "ar" it uses the Arabic entry of
         * localizationMap, falling back to name when the map or the entry is null; any other
         * language uses name. Because the cache ignores lang, the first call decides the value for
         * all later calls. For example, calling with "en" and then "ar" returns name both times.
         */
        public String getLocalizedName(String lang) {
            if (localizedName == null) {
                if ("ar".equals(lang)) {
                    localizedName = localizationMap != null ? localizationMap.ar : null; // to avoid NPE
                    if (localizedName == null) localizedName = name;
                } else {
                    localizedName = name;
                }
            }

            return localizedName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(shortName);
            dest.writeString(name);
            dest.writeParcelable(localizationMap, flags);
        }
    }
}
