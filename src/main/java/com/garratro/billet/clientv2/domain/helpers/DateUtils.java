/*
 * Computes the bounds of calendar periods (year, month, day, hour, minute) around a date, and
 * compares dates by period. Every call does its arithmetic on a fresh Calendar in the default time
 * zone. Period bounds come from start and end helpers that set the smaller time fields to their
 * first or last value, so a period runs from its .000 millisecond to its .999 millisecond
 * inclusive. getCurrentPeriod is the shared entry point: getCountPeriods calls it twice, and
 * getNextPeriod applies the same bounding after moving the date one unit ahead.
 */
package com.garratro.billet.clientv2.domain.helpers;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;

import androidx.annotation.Nullable;

public class DateUtils {
    /**
     * Returns 0 when both dates fall in the same unit of periodType, which also requires every
     * coarser field to match. Otherwise it returns -1 if date is earlier and 1 if it is later. For
     * example, 10:00 and 18:00 on one date give 0 with DAY but -1 with HOUR.
     */
    public static int compare(@NonNull Date date, @NonNull Date otherDate, @NonNull PeriodType periodType) {
        int result = 1;
        Calendar from = Calendar.getInstance();
        from.setTime(date);
        Calendar to = Calendar.getInstance();
        to.setTime(otherDate);
        switch (periodType) {
            case YEAR:
                if (from.get(Calendar.YEAR) == to.get(Calendar.YEAR)) {
                    return 0;
                }
                break;
            case DAY:
                if (from.get(Calendar.YEAR) == to.get(Calendar.YEAR) && from.get(Calendar.MONTH) == to.get(Calendar.MONTH) && from.get(Calendar.DATE) == to.get(Calendar.DATE)) {
                    return 0;
                }
                break;
            case HOUR:
                if (from.get(Calendar.YEAR) == to.get(Calendar.YEAR) && from.get(Calendar.MONTH) == to.get(Calendar.MONTH) && from.get(Calendar.DATE) == to.get(Calendar.DATE) && from.get(Calendar.HOUR_OF_DAY) == to.get(Calendar.HOUR_OF_DAY)) {
                    return 0;
                }
                break;
            case MONTH:
                if (from.get(Calendar.YEAR) == to.get(Calendar.YEAR) && from.get(Calendar.MONTH) == to.get(Calendar.MONTH)) {
                    return 0;
                }
                break;
            case MINUTE:
                if (from.get(Calendar.YEAR) == to.get(Calendar.YEAR) && from.get(Calendar.MONTH) == to.get(Calendar.MONTH) && from.get(Calendar.DATE) == to.get(Calendar.DATE) && from.get(Calendar.HOUR_OF_DAY) == to.get(Calendar.HOUR_OF_DAY) && from.get(Calendar.MINUTE) == to.get(Calendar.MINUTE)) {
                    return 0;
                }
                break;
            default:
                throw new IllegalArgumentException("Invalid period: " + periodType.name());
        }
        // Only reached when the periods differ, so the times cannot be equal and the default 1
        // means date is strictly later.
        if (date.getTime() < otherDate.getTime()) {
            result = -1;
        }
        return result;
    }

    @NonNull
    public static Date endMonth(@NonNull Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // Stepping to the first of the next month and back one day lands on the last day of date's
        // month, whatever its length. For example, Jan 31 plus one month clamps to Feb 28, day 1
        // gives Feb 1, and minus one day gives Jan 31.
        instance.add(Calendar.MONTH, 1);
        instance.set(Calendar.DATE, 1);
        instance.add(Calendar.DATE, -1);
        return setDayTime(instance.getTime(), false);
    }

    @NonNull
    public static Date endYear(@NonNull Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // Setting December before day 31 keeps the day valid, and the year is left as it was.
        instance.set(Calendar.MONTH, Calendar.DECEMBER);
        instance.set(Calendar.DAY_OF_MONTH, 31);
        return setDayTime(instance.getTime(), false);
    }

    @NonNull
    public static PairNN<Date, Date> getArbitraryPeriod(@NonNull PeriodType periodType, @NonNull Date date, int count) throws IllegalArgumentException {
        if (count < 1) {
            throw new IllegalArgumentException("Periods count must be 1 or greater, found " + count);
        }
        PeriodType startPeriodType;
        // YEAR, MONTH and DAY all start at midnight of date's own day, not at the start of its
        // month or year. HOUR and MINUTE start at the top of date's hour or minute.
        switch (periodType) {
            case YEAR:
            case MONTH:
            case DAY:
                startPeriodType = PeriodType.DAY;
                break;
            case HOUR:
                startPeriodType = PeriodType.HOUR;
                break;
            case MINUTE:
                startPeriodType = PeriodType.MINUTE;
                break;
            default:
                throw new IllegalArgumentException("Unknown period: " + periodType.name());
        }
        Date periodStart = getPeriodStart(startPeriodType, date);
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // The end is date itself moved by count units, minus one millisecond, rather than a period
        // boundary. For example, MONTH, 15 March 10:30 and count 2 give 15 March 00:00 to 15 May
        // 10:29:59.999.
        instance.add(periodType.calendarEntity, count);
        instance.add(Calendar.MILLISECOND, -1);
        return PairNN.create(periodStart, instance.getTime());
    }

    @NonNull
    public static PairNN<Date, Date> getCountPeriods(@NonNull PeriodType periodType, @Nullable Date date, int count) throws IllegalArgumentException {
        if (count < 1) {
            throw new IllegalArgumentException("Invalid periodsCount: " + count);
        }
        // When date is null the calendar keeps the current time, matching getCurrentPeriod, which
        // also uses now for null.
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        PairNN<Date, Date> nowPeriod = getCurrentPeriod(periodType, date);
        // With count 1 this becomes 0, and the current period alone is returned.
        count--;
        if (count == 0) {
            return nowPeriod;
        }
        // The end is the end of the period reached by moving the current period's start forward
        // by count minus one units.
        calendar.setTime(nowPeriod.first);
        calendar.add(periodType.calendarEntity, count);
        // For example, MONTH, 15 March and count 3 give 1 March 00:00:00.000 to 31 May
        // 23:59:59.999.
        return PairNN.create(nowPeriod.first, getCurrentPeriod(periodType, calendar.getTime()).second);
    }

    @NonNull
    private static Date getCurrentHour(@NonNull Date date, boolean start) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.set(Calendar.MINUTE, start ? 0 : 59);
        instance.set(Calendar.SECOND, start ? 0 : 59);
        instance.set(Calendar.MILLISECOND, start ? 0 : 999);
        return instance.getTime();
    }

    @NonNull
    private static Date getCurrentMinute(@NonNull Date date, boolean start) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.set(Calendar.SECOND, start ? 0 : 59);
        instance.set(Calendar.MILLISECOND, start ? 0 : 999);
        return instance.getTime();
    }

    @NonNull
    public static PairNN<Date, Date> getCurrentPeriod(@NonNull PeriodType periodType, @Nullable Date date) throws IllegalArgumentException {
        // A null date means the current moment.
        if (date == null) {
            date = new Date();
        }
        // YEAR and MONTH run from midnight of the first day to 23:59:59.999 of the last day. DAY
        // covers date's own day, and HOUR and MINUTE keep date's larger fields.
        switch (periodType) {
            case YEAR:
                Date startYear = startYear(date);
                Date endYear = endYear(date);
                return PairNN.create(setDayTime(startYear, true), setDayTime(endYear, false));
            case DAY:
                return PairNN.create(setDayTime(date, true), setDayTime(date, false));
            case HOUR:
                return PairNN.create(getCurrentHour(date, true), getCurrentHour(date, false));
            case MONTH:
                Date startMonth = startMonth(date);
                Date endMonth = endMonth(date);
                return PairNN.create(setDayTime(startMonth, true), setDayTime(endMonth, false));
            case MINUTE:
                return PairNN.create(getCurrentMinute(date, true), getCurrentMinute(date, false));
            default:
                throw new IllegalArgumentException("Unknown period: " + periodType.name());
        }
    }

    @NonNull
    public static PairNN<Date, Date> getNextPeriod(@NonNull PeriodType periodType, @Nullable Date date) throws IllegalArgumentException {
        // A null date leaves the current time from Calendar.getInstance.
        Calendar instance = Calendar.getInstance();
        if (date != null) {
            instance.setTime(date);
        }
        switch (periodType) {
            case YEAR:
                instance.add(Calendar.YEAR, 1);
                return PairNN.create(setDayTime(startYear(instance.getTime()), true), setDayTime(endYear(instance.getTime()), false));
            case DAY:
                instance.add(Calendar.DATE, 1);
                return PairNN.create(setDayTime(instance.getTime(), true), setDayTime(instance.getTime(), false));
            case HOUR:
                // Adding before bounding lets Calendar carry into larger fields. For example,
                // 23:30 on 31 December with HOUR yields 00:00 to 00:59:59.999 on 1 January.
                instance.add(Calendar.HOUR_OF_DAY, 1);
                return PairNN.create(getCurrentHour(instance.getTime(), true), getCurrentHour(instance.getTime(), false));
            case MONTH:
                // Month addition clamps the day: 31 January becomes 28 or 29 February, which still
                // lies in the next month.
                instance.add(Calendar.MONTH, 1);
                return PairNN.create(setDayTime(startMonth(instance.getTime()), true), setDayTime(endMonth(instance.getTime()), false));
            case MINUTE:
                instance.add(Calendar.MINUTE, 1);
                return PairNN.create(getCurrentMinute(instance.getTime(), true), getCurrentMinute(instance.getTime(), false));
            default:
                throw new IllegalArgumentException("Unknown period: " + periodType.name());
        }
    }

    @NonNull
    private static Date getPeriodStart(@NonNull PeriodType periodType, @NonNull Date date) throws IllegalArgumentException {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // Cases fall through so that every field smaller than the period is reset
        switch (periodType) {
            case YEAR:
                instance.set(Calendar.MONTH, Calendar.JANUARY);
            case MONTH:
                instance.set(Calendar.DATE, 1);
            case DAY:
                instance.set(Calendar.HOUR_OF_DAY, 0);
            case HOUR:
                instance.set(Calendar.MINUTE, 0);
            case MINUTE:
                instance.set(Calendar.SECOND, 0);
                instance.set(Calendar.MILLISECOND, 0);
                break;
            default:
                throw new IllegalArgumentException("Unknown period: " + periodType.name());
        }
        return instance.getTime();
    }

    @NonNull
    public static Date setDayTime(@NonNull Date date, boolean start) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.set(Calendar.HOUR_OF_DAY, start ? 0 : 23);
        instance.set(Calendar.MINUTE, start ? 0 : 59);
        instance.set(Calendar.SECOND, start ? 0 : 59);
        instance.set(Calendar.MILLISECOND, start ? 0 : 999);
        return instance.getTime();
    }

    @NonNull
    public static Date startMonth(@NonNull Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // Day 1 exists in every month, so no clamping occurs.
        instance.set(Calendar.DATE, 1);
        return setDayTime(instance.getTime(), true);
    }

    @NonNull
    public static Date startYear(@NonNull Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.set(Calendar.MONTH, Calendar.JANUARY);
        instance.set(Calendar.DATE, 1);
        return setDayTime(instance.getTime(), true);
    }

    @NonNull
    public static Date add(@NonNull Date date, @NonNull PeriodType periodType, int count) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        switch (periodType) {
            case YEAR:
                instance.add(Calendar.YEAR, count);
                break;
            case MONTH:
                instance.add(Calendar.MONTH, count);
                break;
            case DAY:
                instance.add(Calendar.DAY_OF_MONTH, count);
                break;
            case HOUR:
                instance.add(Calendar.HOUR, count);
                break;
            case MINUTE:
                instance.add(Calendar.MINUTE, count);
                break;
            default:
                throw new IllegalArgumentException("Unknown period: " + periodType.name());
        }
        return instance.getTime();
    }

    /**
     * code is the string matched by getByCode. calendarEntity is the Calendar field constant used
     * for adding units and for ordering.
     */
    public enum PeriodType {
        YEAR(Calendar.YEAR, "YEAR"),
        MONTH(Calendar.MONTH, "MONTH"),
        DAY(Calendar.DATE, "DAY"),
        HOUR(Calendar.HOUR_OF_DAY, "HOUR"),
        MINUTE(Calendar.MINUTE, "MINUTE");

        @NonNull
        public final String code;
        private final int calendarEntity;

        PeriodType(int calendarEntity, @NonNull String code) {
            this.calendarEntity = calendarEntity;
            this.code = code;
        }

        @Nullable
        public static PeriodType getByCode(@Nullable String code) {
            for (PeriodType periodType : PeriodType.values()) {
                if (periodType.code.equals(code)) {
                    return periodType;
                }
            }
            return null;
        }

        /**
         * Larger units have smaller Calendar field constants (YEAR 1, MONTH 2, DATE 5, HOUR_OF_DAY
         * 11, MINUTE 12), so negating the comparison makes a larger unit compare greater. For
         * example, YEAR.compareWith(MINUTE) is 1, and equal units give 0.
         */
        public int compareWith(@NonNull PeriodType other) {
            return -Integer.compare(this.calendarEntity, other.calendarEntity);
        }
    }
}
