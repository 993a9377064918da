/*
 * Holds one train search result as a Parcelable tree. The result owns a list of steps, and each
 * step has from and to stations, an ordered route of points, and a train whose service points
 * carry their places. Each nested class writes its fields in writeToParcel and reads them back in
 * its Parcel constructor in the same order, so the two must be edited together. The convenience
 * getters read only the first step and its first service point, while getTripPoints walks every
 * step. Prices and dates become display strings through AmountFormatter and CurrencyInfo.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.utils.AmountFormatter;
import com.garratro.billet.commonlib.v3.CurrencyInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

@Keep
public class SearchResultMoja implements Parcelable {

    /**
     * Nullable boxed numbers; each is parceled as a presence byte followed by a long only when a
     * value is present.
     */
    public Long distance;
    public Long duration;
    public String currency;
    public Long seatsAvailable;
    public Long startingPrice;
    public String timeFinish;
    public String timeStart;
    /**
     * Ordered legs of the trip; index 0 supplies the departure, destination, price, service name
     * and work order returned by the getters.
     */
    public List<Step> steps;

    /**
     * Reads fields in exactly the order writeToParcel writes them, and any mismatch shifts every
     * later read. A presence byte of 0 means the value was null and no long follows. So for a null
     * distance the parcel holds just one byte, and for distance 5 it holds byte 1 and then the
     * long 5.
     */
    protected SearchResultMoja(Parcel in) {
        if (in.readByte() == 0) {
            distance = null;
        } else {
            distance = in.readLong();
        }
        if (in.readByte() == 0) {
            duration = null;
        } else {
            duration = in.readLong();
        }
        currency = in.readString();
        if (in.readByte() == 0) {
            seatsAvailable = null;
        } else {
            seatsAvailable = in.readLong();
        }
        if (in.readByte() == 0) {
            startingPrice = null;
        } else {
            startingPrice = in.readLong();
        }
        timeFinish = in.readString();
        timeStart = in.readString();
        // A list written as null comes back as null here rather than as an empty list.
        steps = in.createTypedArrayList(Step.CREATOR);
    }

    public static final Creator<SearchResultMoja> CREATOR = new Creator<SearchResultMoja>() {
        @Override
        public SearchResultMoja createFromParcel(Parcel in) {
            return new SearchResultMoja(in);
        }

        @Override
        public SearchResultMoja[] newArray(int size) {
            return new SearchResultMoja[size];
        }
    };

    /**
     * Returns the integer cost of the first service point on the first step's train, widened to
     * double. Throws IndexOutOfBoundsException if steps or servicePoints is empty.
     */
    public double getAmount() {
        return steps.get(0).train.servicePoints.get(0).cost;
    }

    /**
     * Parses timeFinish and reformats it for display. On a ParseException the stack trace is
     * printed and an empty string is returned instead of an exception.
     */
    public String getDateFinish() {
        try {
            return AmountFormatter.formatDate(AmountFormatter.parseDate(timeFinish));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same as getDateFinish but for timeStart, returning an empty string when parsing fails.
     */
    public String getDateStart() {
        try {
            return AmountFormatter.formatDate(AmountFormatter.parseDate(timeStart));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads the English name from the first step's from station; later steps are not consulted.
     */
    public String getDepartureName() {
        return steps.get(0).from.localizationMap.en;
    }

    /**
     * Uses the first step's to station, so with several steps this is where the first leg ends,
     * not necessarily the last.
     */
    public String getDestinationName() {
        return steps.get(0).to.localizationMap.en;
    }

    public String getBusName() {
        return steps.get(0).train.servicePoints.get(0).name;
    }

    /**
     * Looks up the currency by its code and formats getAmount with that currency's symbol and
     * number of fraction digits. The displayed price therefore comes from the first service
     * point's cost, not from startingPrice.
     */
    public String getPrice() {
        CurrencyInfo currencyInfo = CurrencyInfo.forCode(this.getCurrency());
        return AmountFormatter.formatAmount(this.getAmount(), currencyInfo.getSymbol(), currencyInfo.getDigits());
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the Parcel constructor field for field; a new field must go at the same position in
     * both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (distance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(distance);
        }
        if (duration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(duration);
        }
        dest.writeString(currency);
        if (seatsAvailable == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(seatsAvailable);
        }
        if (startingPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(startingPrice);
        }
        dest.writeString(timeFinish);
        dest.writeString(timeStart);
        // writeTypedList records the size, or a null marker, before the elements so that
        // createTypedArrayList can rebuild the list.
        dest.writeTypedList(steps);
    }

    /**
     * Returns the workOrderId of the first service point of the first step; both lists must be
     * non-empty.
     */
    public String getWorkOrderId() {
        return steps.get(0).train.servicePoints.get(0).workOrderId;
    }

    /**
     * Collects the id of every route point across all steps, step by step in list order, and keeps
     * duplicates. For steps with routes [p1, p2] and [p3] it yields [p1, p2, p3].
     */
    public List<String> getTripPoints() {
        List<String> trips = new ArrayList<>();
        for (Step step : steps) {
            for (RoutePoint route : step.route) {
                trips.add(route.id);
            }
        }

        return trips;
    }

    /**
     * Train of one step; the outer getters read its service points at index 0.
     */
    @Keep
    public static class Train implements Parcelable {

        public List<ServicePoint> servicePoints;

        protected Train(Parcel in) {
            servicePoints = in.createTypedArrayList(ServicePoint.CREATOR);
        }

        public static final Creator<Train> CREATOR = new Creator<Train>() {
            @Override
            public Train createFromParcel(Parcel in) {
                return new Train(in);
            }

            @Override
            public Train[] newArray(int size) {
                return new Train[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(servicePoints);
        }
    }

    /**
     * Service point as carried inside a search result, with a parcel layout of its own that is
     * separate from the package-level ServicePoint class.
     */
    @Keep
    public static class ServicePoint implements Parcelable {

        public String id;
        public String name;
        public boolean active;
        public String workOrderId;

        /**
         * Integer cost that getAmount returns and getPrice formats.
         */
        public int cost;

        public List<Place> places;

        protected ServicePoint(Parcel in) {
            id = in.readString();
            name = in.readString();
            // Booleans travel as a byte: 1 for true and 0 for false.
            active = in.readByte() != 0;
            workOrderId = in.readString();
            cost = in.readInt();
            places = in.createTypedArrayList(Place.CREATOR);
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeByte((byte) (active ? 1 : 0));
            dest.writeString(workOrderId);
            dest.writeInt(cost);
            dest.writeTypedList(places);
        }
    }

    @Keep
    public static class Place implements Parcelable {

        public String id;
        public String number;
        public int cost;
        public boolean available;

        protected Place(Parcel in) {
            id = in.readString();
            number = in.readString();
            cost = in.readInt();
            available = in.readByte() != 0;
        }

        public static final Creator<Place> CREATOR = new Creator<Place>() {
            @Override
            public Place createFromParcel(Parcel in) {
                return new Place(in);
            }

            @Override
            public Place[] newArray(int size) {
                return new Place[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(number);
            dest.writeInt(cost);
            dest.writeByte((byte) (available ? 1 : 0));
        }
    }

    /**
     * One leg of the result: its endpoints, the ordered route points between them, and the train
     * serving it.
     */
    @Keep
    public static class Step implements Parcelable {

        public String durationInMMHH;
        public String serviceId;
        public Station from;
        public Station to;
        public List<RoutePoint> route;
        public Train train;

        /**
         * Reads serviceId before durationInMMHH to match writeToParcel, even though the fields are
         * declared the other way round.
         */
        protected Step(Parcel in) {
            serviceId = in.readString();
            durationInMMHH = in.readString();
            // readParcelable needs the class loader to find the stored class; a station written as
            // null comes back as null.
            from = in.readParcelable(Station.class.getClassLoader());
            to = in.readParcelable(Station.class.getClassLoader());
            route = in.createTypedArrayList(RoutePoint.CREATOR);
            train = in.readParcelable(Train.class.getClassLoader());
        }

        public static final Creator<Step> CREATOR = new Creator<Step>() {
            @Override
            public Step createFromParcel(Parcel in) {
                return new Step(in);
            }

            @Override
            public Step[] newArray(int size) {
                return new Step[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(serviceId);
            dest.writeString(durationInMMHH);
            dest.writeParcelable(from, flags);
            dest.writeParcelable(to, flags);
            dest.writeTypedList(route);
            dest.writeParcelable(train, flags);
        }
    }

    /**
     * Endpoint station whose localizationMap.en is what getDepartureName and getDestinationName
     * return.
     */
    @Keep
    public static class Station implements Parcelable {

        public String id;
        public String name;
        public boolean active;
        public LocalizationMap localizationMap;

        protected Station(Parcel in) {
            id = in.readString();
            name = in.readString();
            active = in.readByte() != 0;
            localizationMap = in.readParcelable(LocalizationMap.class.getClassLoader());
        }

        public static final Creator<Station> CREATOR = new Creator<Station>() {
            @Override
            public Station createFromParcel(Parcel in) {
                return new Station(in);
            }

            @Override
            public Station[] newArray(int size) {
                return new Station[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeByte((byte) (active ? 1 : 0));
            dest.writeParcelable(localizationMap, flags);
        }
    }

    @Keep
    public static class RoutePoint implements Parcelable {

        public String id;
        public String name;
        /**
         * Position number carried with each route point; getTripPoints keeps list order and does
         * not sort by it.
         */
        public int seqno;
        public boolean active;
        public LocalizationMap localizationMap;

        /**
         * Parcel order here is id, name, localizationMap, seqno, active, which differs from the
         * declaration order; writeToParcel uses the same sequence.
         */
        protected RoutePoint(Parcel in) {
            id = in.readString();
            name = in.readString();
            localizationMap = in.readParcelable(LocalizationMap.class.getClassLoader());
            seqno = in.readInt();
            active = in.readByte() != 0;
        }

        public static final Creator<RoutePoint> CREATOR = new Creator<RoutePoint>() {
            @Override
            public RoutePoint createFromParcel(Parcel in) {
                return new RoutePoint(in);
            }

            @Override
            public RoutePoint[] newArray(int size) {
                return new RoutePoint[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeParcelable(localizationMap, flags);
            dest.writeInt(seqno);
            dest.writeByte((byte) (active ? 1 : 0));
        }
    }

    /**
     * Holds only the English label, which the departure and destination getters read.
     */
    @Keep
    public static class LocalizationMap implements Parcelable {

        public String en;

        protected LocalizationMap(Parcel in) {
            en = in.readString();
        }

        public static final Creator<LocalizationMap> CREATOR = new Creator<LocalizationMap>() {
            @Override
            public LocalizationMap createFromParcel(Parcel in) {
                return new LocalizationMap(in);
            }

            @Override
            public LocalizationMap[] newArray(int size) {
                return new LocalizationMap[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(en);
        }
    }

}
