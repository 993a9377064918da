/*
 * Holds one ticket's catalogue and purchase data and derives from it its period, display texts,
 * localized strings and whether it is active now. Several static comparators order tickets for
 * lists; each first sends null tickets to the end through compareNullable, then applies its own
 * name, date or activity rule. isActive and the date-text methods both read the period type
 * strings through parsePeriodType, so one string rule decides both formatting and activity.
 */
package app.billet.ticket;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import app.format.FormatUtils;

import com.garratro.billet.clientv2.domain.helpers.DateUtils;
import com.garratro.billet.clientv2.domain.helpers.PairNN;

import org.jetbrains.annotations.Contract;

import java.util.Comparator;
import java.util.Date;
import java.util.Map;

public class Ticket {
    public int typeId;
    public String name;
    public String code;
    public int priority;
    public boolean selected = false;
    public boolean hidden = false;
    @Nullable
    public String label;
    public int sortOrder;
    public long duration;
    @Nullable
    public String periodType;
    /**
     * Count of periods held as text; getPeriod parses it as a decimal int, so null or non-numeric
     * text gives no period.
     */
    @Nullable
    public String periodCount;
    /**
     * When this parses, the ticket counts as period-based (hasPeriod), which changes what
     * getPeriodType and isActive read.
     */
    @Nullable
    public String defaultPeriodType;
    public long modifiedTime;
    public long createdTime;
    public long serverTime;
    @Nullable
    public String description;
    @Nullable
    public Date validFrom;
    @Nullable
    public Date validTo;
    @Nullable
    public String currency;
    /**
     * Start of the window isActive builds for unpurchased period-based tickets; the date
     * comparators skip it whenever either side is null.
     */
    public Date periodStart;
    @Nullable
    public Date purchaseDate;
    /**
     * Read with two key shapes: "description_<lang>" by getDescription and the bare language code
     * by getLocalizedName.
     */
    @Nullable
    public Map<String, String> descriptions;
    @Nullable
    public Map<String, String> localizedNames;

    @NonNull
    public static Comparator<Ticket> byKey(String key) {
        return (o1, o2) -> compareByKey(key, o1, o2);
    }

    @NonNull
    public static Comparator<Ticket> byDefaultOrder() {
        return (o1, o2) -> compareByDates(o1, o2);
    }

    /**
     * Null tickets sort last, then tickets whose localized name is null; the rest use
     * String.compareTo, which is case-sensitive, so "Zone" sorts before "air".
     */
    public static int compareByKey(String key, Ticket ticket1, Ticket ticket2) {
        Integer res = compareNullable(ticket1, ticket2);
        if (res != null)
            return res;

        res = compareNullable(ticket1.getLocalizedName(key), ticket2.getLocalizedName(key));
        if (res != null)
            return res;

        return ticket1.getLocalizedName(key).compareTo(ticket2.getLocalizedName(key));
    }

    /**
     * Purchased tickets come first, by ascending purchase time. Without purchase dates,
     * periodStart decides if both have one, else validFrom if both have one, else they are equal;
     * periodStart set on only one side falls through to validFrom.
     */
    public static int compareByDates(Ticket ticket1, Ticket ticket2) {
        Integer res = compareNullable(ticket1, ticket2);
        if (res != null)
            return res;

        if (ticket1.purchaseDate == null && ticket2.purchaseDate != null)
            return 1;
        if (ticket1.purchaseDate != null && ticket2.purchaseDate == null)
            return -1;
        if (ticket1.purchaseDate != null && ticket2.purchaseDate != null)
            return Long.compare(ticket1.purchaseDate.getTime(), ticket2.purchaseDate.getTime());

        if (ticket1.periodStart != null && ticket2.periodStart != null)
            return Long.compare(ticket1.periodStart.getTime(), ticket2.periodStart.getTime());
        else if (ticket1.validFrom != null && ticket2.validFrom != null)
            return Long.compare(ticket1.validFrom.getTime(), ticket2.validFrom.getTime());

        return 0;
    }

    @NonNull
    public static Comparator<Ticket> byActivePeriodStart() {
        return (ticket1, ticket2) -> compareActiveFirstByPeriodStart(ticket1, ticket2);
    }

    @NonNull
    public static Comparator<Ticket> byActiveStart() {
        return (ticket1, ticket2) -> compareActiveFirstByStart(ticket1, ticket2);
    }

    // активные тикеты - выше
    // если оба активны или оба неактивны, то - по началу действия
    public static int compareActiveFirstByStart(Ticket ticket1, Ticket ticket2) {
        Integer res = compareNullable(ticket1, ticket2);
        if (res != null)
            return res;

        // isActive reads the clock, so this order can change as time passes.
        if (ticket1.isActive() && !ticket2.isActive())
            return -1;
        if (!ticket1.isActive() && ticket2.isActive())
            return 1;

        // A missing start sorts after a present one; two missing starts are equal.
        res = compareNullable(ticket1.validFrom, ticket2.validFrom);
        if (res != null)
            return res;

        return Long.compare(ticket1.validFrom.getTime(), ticket2.validFrom.getTime());
    }

    // активные тикеты - выше
    // если оба активны или оба неактивны, то - по началу периода
    // (тикеты без начала действия - ниже)
    public static int compareActiveFirstByPeriodStart(Ticket ticket1, Ticket ticket2) {
        Integer res = compareNullable(ticket1, ticket2);
        if (res != null)
            return res;

        if (ticket1.isActive() && !ticket2.isActive())
            return -1;
        if (!ticket1.isActive() && ticket2.isActive())
            return 1;

        // Only the presence of validFrom matters: both missing ends as equal, and both present
        // moves on to periodStart without comparing the validFrom values.
        res = compareNullable(ticket1.validFrom, ticket2.validFrom);
        if (res != null)
            return res;

        res = compareNullable(ticket1.periodStart, ticket2.periodStart);
        if (res != null)
            return res;

        return Long.compare(ticket1.periodStart.getTime(), ticket2.periodStart.getTime());
    }

    /**
     * Shared null step of every comparator here: it gives a final result, with nulls last, when at
     * least one side is null, and null when the caller must compare the values itself.
     */
    @Contract("_, null -> !null; null, _ -> !null; !null, !null -> null")
    @Nullable
    public static Integer compareNullable(@Nullable Object nObj1, @Nullable Object nObj2) {
        // nulls compare to nulls is equal
        if (nObj1 == null && nObj2 == null)
            return 0;

        // a null first object is greater
        if (nObj1 == null)
            return 1;

        // a null second object is greater
        if (nObj2 == null)
            return -1;

        // neither is null; the caller compares them itself
        return null;
    }

    /**
     * Needs a parsable defaultPeriodType but builds the pair from periodType and periodCount:
     * "MONTH" with "3" gives (3, MONTH); a count of null or "3x" makes parseInt throw, which
     * yields null.
     */
    @Nullable
    public PairNN<Integer, DateUtils.PeriodType> getPeriod() {
        if (!hasPeriod())
            return null;

        DateUtils.PeriodType periodType = parsePeriodType(this.periodType);
        if (periodType == null)
            return null;

        try {
            return PairNN.create(Integer.parseInt(this.periodCount == null ? "" : this.periodCount), periodType);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Falls back in order: the "description_" + lang entry (e.g. "description_de"), then
     * "description_en", then the plain description; a null map or language goes straight to the
     * plain field.
     */
    @Nullable
    public String getDescription(@Nullable String lang) {
        if (descriptions == null || lang == null)
            return description;

        String desc = descriptions.get("description_" + lang);
        if (desc == null)
            desc = descriptions.get("description_en");

        if (desc == null)
            desc = description;

        return desc;
    }

    /**
     * Unknown period types and types of a day or longer show only the date; any other parsed type
     * shows date and time.
     */
    @Nullable
    public String getValidToText() {
        if (validTo == null)
            return null;

        DateUtils.PeriodType periodType = getPeriodType();
        if (periodType == null
                || periodType == DateUtils.PeriodType.YEAR
                || periodType == DateUtils.PeriodType.MONTH
                || periodType == DateUtils.PeriodType.DAY)
            return FormatUtils.formatDate(validTo);
        else
            return FormatUtils.formatDateTime(validTo);
    }

    /**
     * Unlike getDescription, the key is the bare language code; any missing map, language or entry
     * falls back to name.
     */
    public String getLocalizedName(String lang) {
        if (descriptions == null || lang == null || descriptions.get(lang) == null)
            return name;
        else
            return descriptions.get(lang);
    }

    /**
     * A period-based ticket reports periodType once purchased and defaultPeriodType before; other
     * tickets use periodType.
     */
    @Nullable
    public DateUtils.PeriodType getPeriodType() {
        if (hasPeriod())
            return parsePeriodType(hasPurchaseDate() ? periodType : defaultPeriodType);
        else
            return parsePeriodType(periodType);
    }

    /**
     * Null or empty text and names that are not an exact, case-sensitive PeriodType constant give
     * null; "DATE" is taken as DAY.
     */
    @Nullable
    public final DateUtils.PeriodType parsePeriodType(String periodType) {
        if (TextUtils.isEmpty(periodType))
            return null;

        if ("DATE".equals(periodType))
            return DateUtils.PeriodType.DAY;

        try {
            return DateUtils.PeriodType.valueOf(periodType);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Nullable
    public String getValidFromText() {
        if (validFrom == null)
            return null;

        DateUtils.PeriodType periodType = getPeriodType();
        if (periodType == null
                || periodType == DateUtils.PeriodType.YEAR
                || periodType == DateUtils.PeriodType.MONTH
                || periodType == DateUtils.PeriodType.DAY)
            return FormatUtils.formatDate(validFrom);
        else
            return FormatUtils.formatDateTime(validFrom);
    }

    public boolean hasPeriod() {
        return parsePeriodType(this.defaultPeriodType) != null;
    }

    public boolean hasPurchaseDate() {
        return this.purchaseDate != null;
    }

    /**
     * Unpurchased period-based tickets are active while now lies strictly inside the window
     * DateUtils.getCountPeriods builds from type, periodStart and count; a null period or any
     * exception counts as inactive. Others need both validFrom and validTo, with both bounds
     * exclusive.
     */
    public boolean isActive() {
        if (hasPeriod() && !hasPurchaseDate()) {
            try {
                PairNN<Integer, DateUtils.PeriodType> period = getPeriod();
                if (period == null)
                    return false;

                PairNN<Date, Date> datePeriod = DateUtils.getCountPeriods(period.second, periodStart, period.first);

                long currentTime = new Date().getTime();
                if (datePeriod.first.getTime() >= currentTime || datePeriod.second.getTime() <= currentTime)
                    return false;
            } catch (Exception e) {
                return false;
            }
        } else {
            if (validFrom == null || validTo == null)
                return false;

            long currentTime = new Date().getTime();
            if (validFrom.getTime() >= currentTime || validTo.getTime() <= currentTime)
                return false;
        }

        return true;
    }

    // active without checking period
    public boolean isValidNow() {
        // Same exclusive bounds as the non-period branch of isActive.
        if (validFrom == null || validTo == null)
            return false;

        long currentTime = new Date().getTime();
        if (validFrom.getTime() >= currentTime || validTo.getTime() <= currentTime)
            return false;

        return true;
    }
}
