/*
 * Builds a coach seat layout in pixels from a ServicePoint and the CoachPlaceRaw records kept for
 * that coach id, then answers questions about which seats are free. The private constructor turns
 * each raw record into a Place and writes those places back onto servicePoint.places. It then
 * turns the layout so it is never wider than tall, scales the coordinates, and wraps the seat
 * places as TSeat objects sorted by number. fromServicePoint is the public entry point and rejects
 * a coach that ends up with no seats. Instances travel as Parcelables, and the availability
 * methods check the seats against those held by TrainPerson objects.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.App;
import com.garratro.billet.commonlib.data.dto.CoachPlaceRaw;
import com.garratro.billet.commonlib.data.dto.CoachPlaceRawProperties;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.garratro.billet.commonlib.v3.CurrencyInfo;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TCoach implements Parcelable {

    /**
     * Built by getStandingSeat on first use and reused after that; it is not written to the
     * Parcel, so an unparcelled coach builds it again.
     */
    private TSeat standingSeat;

    public final String coachId;
    public final String coachName;
    public final double cost;
    public final String currency;
    public final String classId;
    public final String localizedClassName;
    public final String workOrderId;
    public final List<TSeat> seats;
    /**
     * Pixel size of the layout after any rotation: the largest place coordinate times 4, plus one
     * seat size so the last seat fits inside.
     */
    public final int width, height;
    public final CoachType type;

    @Keep
    public enum CoachType {
        NORMAL, UNSEATED, EXTERNAL_RESERVE
    }

    public static TCoach fromServicePoint(
            ServicePoint servicePoint,
            String language,
            CurrencyInfo currencyInfo,
            CoachType coachType) throws NoSeatsFoundException {
        TCoach coach = new TCoach(servicePoint, language, currencyInfo, coachType);
        // Only places that pass isSeat() are kept, so seats can end up empty. Throwing here means
        // any coach built through this method has a seats.get(0), which getStandingSeat and
        // TicketRequestMoja read.
        if (coach.seats.size() == 0) throw new NoSeatsFoundException(servicePoint.id);
        return coach;
    }

    private TCoach(ServicePoint servicePoint, String language,
                   CurrencyInfo currencyInfo, CoachType coachType) {
        type = coachType;
        // The numeric id is kept as a string because that string is also the value passed with
        // CoachPlaceRawProperties.coachId below.
        coachId = "" + servicePoint.id;
        coachName = servicePoint.name;
        // The coach cost goes through fromMinorUnits here. Each place below keeps the unconverted
        // servicePoint.cost, and the TSeat constructor converts it per seat.
        cost = currencyInfo.fromMinorUnits(servicePoint.cost);
        currency = currencyInfo.getCode();
        String _classId = null;
        String _localizedClassName = null;
        // With no coach class, classId and localizedClassName both stay null; the temporaries
        // exist because final fields can be assigned only once.
        if (servicePoint.coachClass != null) {
            _classId = servicePoint.coachClass.id;
            _localizedClassName = servicePoint.coachClass.getLocalizedName(language);
        }
        classId = _classId;
        localizedClassName = _localizedClassName;
        workOrderId = servicePoint.workOrderId;
        seats = new ArrayList<>();
        // The chain is given CoachPlaceRawProperties.coachId, this coach's id and case-sensitive
        // order; the loop below turns its list of CoachPlaceRaw into places.
        List<CoachPlaceRaw> placesRaw = App.getBoxStore().f(CoachPlaceRaw.class)
                .r()
                .n(CoachPlaceRawProperties.coachId, coachId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .e()
                .q();
        // servicePoint.places is replaced rather than added to, so afterwards the caller's
        // ServicePoint holds exactly the places built here.
        servicePoint.places = new ArrayList<>(placesRaw.size());
        for (CoachPlaceRaw placeRaw : placesRaw) {
            Place place = new Place();
            // A place is available only if its id appears in servicePoint.availableSeats; every
            // place gets the same coach-level cost.
            place.available = servicePoint.availableSeats.contains(placeRaw.id);
            place.cost = (double) servicePoint.cost;
            place.id = placeRaw.id;
            place.number = placeRaw.number;
            place.params = new ParamMap();
            place.params.kind = placeRaw.params.kind;
            // Places without topLeft stay in servicePoint.places, but the sizing and seat loops
            // below skip them, so they never become TSeat objects.
            if (placeRaw.topLeft != null) {
                place.topLeft = new TopLeft();
                place.topLeft.x = placeRaw.topLeft.x;
                place.topLeft.y = placeRaw.topLeft.y;
            }
            servicePoint.places.add(place);
        }
        // определим мин. размер вагона; координаты мест масштабируются в 4 раза
        int maxX = 0, maxY = 0;
        for (Place place : servicePoint.places) {
            if (place.topLeft == null) continue;
            // intValue drops the fraction, so a place at x 7.9 counts as 7 when the layout is
            // sized.
            maxX = Math.max(maxX, (int) place.topLeft.x.intValue());
            maxY = Math.max(maxY, (int) place.topLeft.y.intValue());
        }
        // A layout wider than tall is turned so its long side runs vertically. Example: places at
        // (0,0) and (10,2) give maxX 10 and maxY 2, so rotation happens; width is 2*4 plus the
        // seat size and height is 10*4 plus the seat size.
        final boolean rotateNeeded = maxX > maxY;
        width = (rotateNeeded ? maxY : maxX) * 4 + getSeatSize();
        height = (rotateNeeded ? maxX : maxY) * 4 + getSeatSize();
        for (Place place : servicePoint.places) {
            if (place.topLeft == null) continue;
            // Swapping x and y for each place matches the swapped width and height; the place at
            // (10,2) becomes (2,10), then (8,40) after scaling.
            if (rotateNeeded) {
                int x = (int) place.topLeft.x.intValue();
                place.topLeft.x = place.topLeft.y;
                place.topLeft.y = (double) x;
            }
            place.topLeft.x = place.topLeft.x * 4.0;
            place.topLeft.y = place.topLeft.y * 4.0;
            // Every kept seat gets the same square side from getSeatSize and Type NORMAL, whatever
            // kind the place has.
            if (place.isSeat() && place.cost != null) {
                seats.add(new TSeat(place, getSeatSize(), getSeatSize(), currencyInfo, TSeat.Type.NORMAL));
            }
        }
        //сортировка мест по их номерам
        Collections.sort(seats, (a, b) -> {
            // Sorts by the digits in each seat number, so 9 comes before 10. When parsing throws,
            // for example with more digits than an int holds, the comparator falls back to plain
            // string order, in which 10 sorts before 9.
            try {
                String sa = ViewUtils.extractDigits(a.seatNumber);
                String sb = ViewUtils.extractDigits(b.seatNumber);
                return Integer.compare(Integer.parseInt(sa), Integer.parseInt(sb));
            } catch (Exception e) {
                return a.seatNumber.compareTo(b.seatNumber);
            }
        });
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side alone
     * corrupts every field after the change.
     */
    protected TCoach(Parcel in) {
        coachId = in.readString();
        coachName = in.readString();
        cost = in.readDouble();
        currency = in.readString();
        classId = in.readString();
        localizedClassName = in.readString();
        workOrderId = in.readString();
        seats = in.createTypedArrayList(TSeat.CREATOR);
        width = in.readInt();
        height = in.readInt();
        // The type travels as its constant name, so renaming a CoachType constant makes valueOf
        // throw for data written under the old name.
        type = CoachType.valueOf(in.readString());
    }

    public static final Creator<TCoach> CREATOR = new Creator<TCoach>() {
        @Override
        public TCoach createFromParcel(Parcel in) {
            return new TCoach(in);
        }

        @Override
        public TCoach[] newArray(int size) {
            return new TCoach[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coachId);
        dest.writeString(coachName);
        dest.writeDouble(cost);
        dest.writeString(currency);
        dest.writeString(classId);
        dest.writeString(localizedClassName);
        dest.writeString(workOrderId);
        dest.writeTypedList(seats);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(type.name());
    }

    /**
     * Starts from getAvailableSeats and collects the seats that persons in excluded hold in this
     * coach. It then takes exceptPerson's own seat back out of that set, so that seat stays
     * selectable. Example: seats 1, 2 and 3 are available, excluded holds seat 2 and exceptPerson
     * holds seat 3; occupied becomes just 2, and the result is 1 and 3. exceptPerson must not be
     * null.
     */
    public List<TSeat> getFreeSeatsExcluding(List<TrainPerson> excluded, TrainPerson exceptPerson) {
        List<TSeat> result = getAvailableSeats();
        List<TSeat> occupiedSeats = new ArrayList<>();
        for (TrainPerson trainPerson : excluded) {
            if (this.equals(trainPerson.coach)) {
                if (trainPerson.seat != null) {
                    occupiedSeats.add(trainPerson.seat);
                }
            }
        }
        if (this.equals(exceptPerson.coach)) {
            if (exceptPerson.seat != null) {
                // List.remove drops only the first equal entry, so a seat held by two persons
                // still counts as occupied.
                occupiedSeats.remove(exceptPerson.seat);
            }
        }
        // result is a new list from getAvailableSeats, so removeAll leaves the coach's own seats
        // list untouched.
        result.removeAll(occupiedSeats);
        return result;
    }

    public List<TSeat> getAvailableSeats() {
        List<TSeat> result = new ArrayList<>();
        // Coaches of any type other than NORMAL offer no selectable seats and get an empty list.
        if (this.type != CoachType.NORMAL) return result;
        for (TSeat s : seats) {
            if (!s.available) continue;
            // Seats with a null or empty number are left out, even when they are available.
            if (!TextUtils.isEmpty(s.seatNumber)) {
                result.add(s);
            }
        }
        return result;
    }

    /**
     * Вовзрващает количество свободных мест
     */
    public int countAvailableSeats() {
        int result = 0;
        // Unlike getAvailableSeats, this counts available seats even when their number is empty,
        // so the two results can differ.
        if (this.type == CoachType.NORMAL) {
            for (TSeat seat : seats) {
                if (seat.available) result++;
            }
        }
        return result;
    }

    /**
     * Вовзрващает количество занятых мест
     */
    public int countOccupiedSeats() {
        // Example: 40 seats with 12 available gives 28; UNSEATED and EXTERNAL_RESERVE coaches
        // report 0.
        return type == CoachType.NORMAL ? seats.size() - countAvailableSeats() : 0;
    }

    public int getSeatSize() {
        // Seat side in pixels, as ViewUtils.dpToPx gives it for 64 with the app context; width,
        // height and every seat size depend on this value.
        return ViewUtils.dpToPx(App.getContext(), 64);
    }

    public TSeat getStandingSeat(final String seatNumber) {
        // Only the first call builds the seat, so later calls ignore their seatNumber. The price
        // is the first seat's cost, which is already converted; createStanding scales it back up
        // by the currency's fraction digits before the TSeat constructor passes it to
        // fromMinorUnits. This needs a non-empty seats list.
        if (standingSeat == null) {
            standingSeat = TSeat.createStanding(seatNumber, currency, seats.get(0).cost);
        }
        return standingSeat;
    }

    public static class NoSeatsFoundException extends Exception {
        /**
         * The constructor is private, so only TCoach can create this exception.
         */
        private NoSeatsFoundException(long coachId) {
            super("No seats found, coach id: " + coachId + ".");
        }
    }
}
