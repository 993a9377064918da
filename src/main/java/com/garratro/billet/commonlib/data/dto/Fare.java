/*
 * Builds fare records from server data, either a raw JSON object or a parsed subscription object,
 * and derives from them a fare type, a validity window, a localized item label and a price scaled
 * by the currency's decimal places. Both factory methods read the same set of fare rules and
 * return null when a required rule is missing or unusable; the subscription path also logs why.
 * Once built, a fare with a MONTH or YEAR period can be split into separate current-period and
 * next-period copies. The class persists as an ObjectBox entity and travels between Android
 * components as a Parcelable.
 */
package com.garratro.billet.commonlib.data.dto;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garratro.billet.commonlib.StringIds;
import com.garratro.billet.commonlib.data.common.SubscriptionRaw;
import com.garratro.billet.commonlib.data.common.TagRaw;
import com.garratro.billet.commonlib.utils.AmountFormatter;
import com.garratro.billet.commonlib.utils.DateUtils;
import com.garratro.billet.commonlib.v3.CurrencyInfo;

import io.objectbox.annotation.Entity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain fare record. Its fields are filled by fromJson or fromSubscription, and the validity dates
 * are computed from the current clock when the fare is built, not stored by the server.
 */
@Entity
public final class Fare implements Parcelable {

    /**
     * Values that fareType can hold. A PURCHASE rule whose value1 matches neither "ticket" nor
     * "virtual_card" leaves fareType null.
     */
    private static final String FARE_TYPE_TICKET = "ticket";
    private static final String FARE_TYPE_QR = "qr";
    public static final String FARE_TYPE_VIRTUAL_CARD = "virtual_card";

    private long id;
    private String name;
    private String shortName;
    private String description;
    private boolean active;
    /**
     * Currency code of feeRate; fromJson upper-cases it, while fromSubscription copies it
     * unchanged.
     */
    private String feeRateCurrency;
    private double feeRate;
    /**
     * Price in major currency units, after the minor-unit amount from the fee-rate rule is scaled
     * by the currency's decimals.
     */
    private double price;
    /**
     * Price text built by AmountFormatter from price, the currency's decimals and its symbol.
     */
    private String priceDisplay;
    private String priceCurrency;
    /**
     * Localized label for the fare's validity, such as a unit count with a period or a month name
     * after splitIntoPeriods. It is only set for ticket fares.
     */
    private String itemDisplay;

    /**
     * Validity window, computed relative to the moment the fare was built. It stays null for fares
     * that are not tickets.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Period kind taken from the PREPAID_EXPIRY rule's value2; DATE, HOUR, MINUTE, MONTH and YEAR
     * are the only values the factories accept.
     */
    private String periodType;
    private long periodRuleId;
    private String periodRuleIdName;
    /**
     * Set when the PREPAID_EXPIRY value1 text contains "CURRENT" or "NEXT"; splitIntoPeriods
     * produces one copy per flag that is set.
     */
    private boolean currentPeriod;
    private boolean nextPeriod;
    /**
     * Number of prepaid units from PREPAID_UNITS; 0 when the rule is absent, which switches the
     * label to the unit-less string resources.
     */
    private long prepaidUnits;
    private String fareType;
    /**
     * Decimal text of the PREPAID_EXPIRY number for DATE, HOUR and MINUTE fares, for example "15";
     * it stays null for MONTH and YEAR.
     */
    public String dateAmountValue;
    /**
     * Ids parsed from the "idtags" entries; this list is not written to the parcel, so a fare
     * rebuilt from a parcel starts with an empty list.
     */
    private ArrayList<Long> tagIds = new ArrayList<>();

    /**
     * Reads fields in the same sequence writeToParcel writes them. Any field added to one side
     * must be added at the same position on the other, or every later field is read from the wrong
     * offset.
     */
    protected Fare(Parcel in) {
        id = in.readLong();
        name = in.readString();
        shortName = in.readString();
        description = in.readString();
        active = in.readByte() != 0;
        feeRateCurrency = in.readString();
        feeRate = in.readDouble();
        price = in.readDouble();
        priceDisplay = in.readString();
        priceCurrency = in.readString();
        itemDisplay = in.readString();

        // A stored 0 stands for a null date, so a date exactly at the epoch would also come back
        // as null.
        long time = in.readLong();
        startDate = time == 0 ? null : new Date(time);
        time = in.readLong();
        endDate = time == 0 ? null : new Date(time);
        periodType = in.readString();
        periodRuleId = in.readLong();

        periodRuleIdName = in.readString();

        currentPeriod = in.readByte() == 1;
        nextPeriod = in.readByte() == 1;

        prepaidUnits = in.readLong();
        fareType = in.readString();
        dateAmountValue = in.readString();
    }

    /**
     * Lets Android rebuild fares and fare arrays from a parcel through the Parcel constructor.
     */
    public static final Creator<Fare> CREATOR = new Creator<Fare>() {
        @Override
        public Fare createFromParcel(Parcel in) {
            return new Fare(in);
        }

        @Override
        public Fare[] newArray(int size) {
            return new Fare[size];
        }
    };

    public Fare() {
    }

    /**
     * Field-by-field copy used by splitIntoPeriods. The copy shares the same tagIds list object,
     * so adding a tag to one copy shows up in the other.
     */
    private Fare(Fare from) {
        id = from.id;
        name = from.name;
        shortName = from.shortName;
        description = from.description;
        active = from.active;

        feeRateCurrency = from.feeRateCurrency;
        feeRate = from.feeRate;
        price = from.price;
        priceDisplay = from.priceDisplay;
        priceCurrency = from.priceCurrency;

        itemDisplay = from.itemDisplay;

        startDate = from.startDate;
        endDate = from.endDate;
        periodType = from.periodType;
        periodRuleId = from.periodRuleId;
        periodRuleIdName = from.periodRuleIdName;
        currentPeriod = from.currentPeriod;
        nextPeriod = from.nextPeriod;

        prepaidUnits = from.prepaidUnits;
        tagIds = from.tagIds;
        fareType = from.fareType;
        dateAmountValue = from.dateAmountValue;
    }

    /**
     * Returns today's date and time-of-day with the day of the current month replaced. For
     * example, a day of 15 gives the 15th of this month at the current clock time.
     */
    private Date dateOfMonth(int day)
    {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);

        return c.getTime();
    }

    /**
     * Adds the hours to the current instant. With hours = 2 at 10:30 the result is 12:30; rolling
     * past midnight advances the date.
     */
    private Date hoursFromNow(int hours) {
        Calendar c = Calendar.getInstance();
        c.setLenient(true);
        c.add(Calendar.HOUR, hours);

        return c.getTime();
    }

    private Date minutesFromNow(int minutes) {
        Calendar c = Calendar.getInstance();
        c.setLenient(true);
        c.add(Calendar.MINUTE, minutes);

        return c.getTime();
    }

    /**
     * Moves forward one month and then pins day 1. From 31 January, the add gives the last day of
     * February, and setting day 1 gives 1 February. The time of day stays at the current time,
     * which callers replace with toDayBoundary.
     */
    private Date firstDayOfNextMonth() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, 1);

        return c.getTime();
    }

    /**
     * Moves to next year and sets 1 January, keeping the current time of day.
     */
    private Date firstDayOfNextYear() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 1);
        c.set(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);

        return c.getTime();
    }

    /**
     * Goes two months ahead, steps to the 1st, then back one day. From 31 January: 31 March, then
     * 1 March, then 28 or 29 February, the last day of next month.
     */
    private Date lastDayOfNextMonth() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 2);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.DAY_OF_MONTH, -1);

        return c.getTime();
    }

    private Date firstDayOfThisMonth() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);

        return c.getTime();
    }

    /**
     * Sets 31 December of next year; the 31st is valid for December, so the result is never moved
     * into another month.
     */
    private Date lastDayOfNextYear() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 1);
        c.set(Calendar.MONTH, 11);
        c.set(Calendar.DAY_OF_MONTH, 31);

        return c.getTime();
    }

    private Date firstDayOfThisYear() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);

        return c.getTime();
    }

    /**
     * Goes to the 1st of next month and steps back one day. From 10 April: 10 May, then 1 May,
     * then 30 April.
     */
    private Date lastDayOfThisMonth() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.DAY_OF_MONTH, -1);

        return c.getTime();
    }

    /**
     * Sets 31 December of this year at the current time of day.
     */
    private Date lastDayOfThisYear() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MONTH, 11);
        c.set(Calendar.DAY_OF_MONTH, 31);

        return c.getTime();
    }

    /**
     * Parses one fare entry from JSON. The nested "fare" object supplies identity fields, and
     * "fareRules" decides type, validity and price. Missing required keys throw JSONException,
     * while unusable rule values make the method return null instead.
     */
    public static Fare fromJson(final Context context, final JSONObject fareJson) throws JSONException {
        Fare result = new Fare();

        result.feeRateCurrency = fareJson.getString("feeRateCurrency").toUpperCase();
        // feeRate arrives as a string of an integer; a non-integer value throws
        // NumberFormatException out of this method.
        result.feeRate = Long.parseLong(fareJson.getString("feeRate"));
        final JSONObject fareDataJson = fareJson.getJSONObject("fare");
        result.id = Long.parseLong(fareDataJson.getString("id"));
        result.name = fareDataJson.getString("name");
        result.shortName = fareDataJson.getString("shortName");
        result.description = fareDataJson.getString("description");
        result.active = fareDataJson.getBoolean("active");

        // The tag array is optional; when it is absent, the tag list stays empty.
        final JSONArray tagJsons = fareJson.optJSONArray("idtags");
        if(tagJsons != null){
            for (int i = 0; i< tagJsons.length(); i++) {
                JSONObject tagRaw = tagJsons.getJSONObject(i);
                result.tagIds.add(Long.parseLong(tagRaw.getString("id")));
            }
        }

        final JSONObject fareRulesJson = fareJson.getJSONObject("fareRules");

        // Type precedence is PREPAID first, then PURCHASE, then QR_PAYMENT. A PREPAID rule whose
        // value1 is not the text "true" rejects the fare outright, even if PURCHASE is also
        // present.
        final JSONObject prepaidRuleJson = fareRulesJson.optJSONObject("PREPAID");
        if (prepaidRuleJson != null) {
            if (!"true".equals(prepaidRuleJson.optString("value1"))) {
                return null;
            }

            result.fareType = FARE_TYPE_TICKET;
        } else {
            final JSONObject purchaseRuleJson = fareRulesJson.optJSONObject("PURCHASE");
            if (purchaseRuleJson == null) {
                final JSONObject qrPaymentRuleJson = fareRulesJson.optJSONObject("QR_PAYMENT");
                if (qrPaymentRuleJson == null) {
                    return null;
                }

                if (!"true".equals(qrPaymentRuleJson.optString("value1"))) {
                    return null;
                }

                result.fareType = FARE_TYPE_QR;

            } else {

                // Only these two value1 texts set a type. Any other value leaves fareType null, so
                // the fare skips the ticket block and is priced from PREPAID_FEE_RATE.
                if(FARE_TYPE_VIRTUAL_CARD.equals(purchaseRuleJson.optString("value1"))) {
                    result.fareType = FARE_TYPE_VIRTUAL_CARD;
                }
                if(FARE_TYPE_TICKET.equals(purchaseRuleJson.optString("value1"))) {
                    result.fareType = FARE_TYPE_TICKET;
                }
            }
        }

        // Only ticket fares get units, a validity window and a label.
        if (result.isTicketFare()) {

            result.prepaidUnits = 0;
            final JSONObject prepaidUnitsRuleJson = fareRulesJson.optJSONObject("PREPAID_UNITS");
            if (prepaidUnitsRuleJson != null) {
                try {
                    // A non-numeric PREPAID_UNITS value rejects the fare, unlike PREPAID_EXPIRY,
                    // whose bad number is tolerated below.
                    result.prepaidUnits = Long.parseLong(prepaidUnitsRuleJson.optString("value1"));
                } catch (NumberFormatException e) {
                    return null;
                }
            }


            final JSONObject prepaidExpiryRuleJson = fareRulesJson.optJSONObject("PREPAID_EXPIRY");
            if (prepaidExpiryRuleJson == null) {
                return null;
            }

            // value1 holds either a number (day of month, hours or minutes) or period keywords for
            // MONTH and YEAR. A keyword text fails to parse and leaves 0, which those period types
            // never use.
            long value1 = 0;
            try {
                value1 = Long.parseLong(prepaidExpiryRuleJson.optString("value1"));
            } catch (NumberFormatException ignored) {
            }

            result.periodRuleId = prepaidExpiryRuleJson.optLong("id");

            result.periodRuleIdName = prepaidExpiryRuleJson.optString("ruleId");
            // optString turns a JSON null into the text "null", so it is mapped to an empty name
            // here.
            if("null".equals(result.periodRuleIdName)){
                result.periodRuleIdName = "";
            }

            String value1s = prepaidExpiryRuleJson.optString("value1");
            if("null".equals(value1s)){
                value1s = "";
            }
            // Both flags can be set from one value1 text containing both words; a plain number
            // sets neither.
            result.nextPeriod = value1s.contains("NEXT");
            result.currentPeriod = value1s.contains("CURRENT");

            result.periodType = prepaidExpiryRuleJson.optString("value2");
            // The window starts now (or at the start of today) and ends according to the period
            // type; an unknown type rejects the fare.
            switch (result.periodType) {
                case "DATE": {
                    // DATE runs from the start of today to the end of the given day of this month.
                    // With value1 = 15 on the 3rd, the window ends on the 15th; toDayBoundary
                    // receives true for the start and false for the end.
                    result.startDate =  DateUtils.toDayBoundary(new Date(), true);
                    result.endDate =  DateUtils.toDayBoundary(result.dateOfMonth((int) value1), false);

                    result.dateAmountValue = "" + value1;

                    break;
                }

                case "HOUR": {
                    result.startDate = new Date();
                    // The int cast keeps only the low 32 bits of value1, so a number beyond the
                    // int range gives a different offset.
                    result.endDate = result.hoursFromNow((int) value1);
                    result.dateAmountValue = "" + value1;
                    break;
                }

                case "MINUTE": {
                    result.startDate = new Date();
                    result.endDate = result.minutesFromNow((int) value1);
                    result.dateAmountValue = "" + value1;
                    break;
                }

                // MONTH and YEAR cover the whole current calendar month or year; splitIntoPeriods
                // later recomputes these for each flagged period.
                case "MONTH": {
                    result.startDate =  DateUtils.toDayBoundary(result.firstDayOfThisMonth(),true);
                    result.endDate =  DateUtils.toDayBoundary(result.lastDayOfThisMonth(), false);

                    break;
                }

                case "YEAR": {
                    result.startDate =  DateUtils.toDayBoundary(result.firstDayOfThisYear(),true);
                    result.endDate =  DateUtils.toDayBoundary(result.lastDayOfThisYear(), false);

                    break;
                }

                default:
                    return null;
            }

            // With units, the label includes the unit count ahead of the period value; without
            // units, only the period value (or nothing for MONTH and YEAR) is passed to the string
            // resource.
            if(result.prepaidUnits>0){
                switch (result.periodType){
                    case "DATE":
                        result.itemDisplay = context.getString(StringIds.fare_units_until_day, result.prepaidUnits, value1);
                        break;

                    case "HOUR":
                        result.itemDisplay = context.getString(StringIds.fare_units_hours, result.prepaidUnits, value1);
                        break;

                    case "MINUTE":
                        result.itemDisplay = context.getString(StringIds.fare_units_minutes, result.prepaidUnits, value1);
                        break;

                    case "MONTH":
                        result.itemDisplay = context.getString(StringIds.fare_units_current_month, result.prepaidUnits);
                        break;

                    case "YEAR":
                        result.itemDisplay = context.getString(StringIds.fare_units_current_year, result.prepaidUnits);
                        break;

                    default:
                        return null;
                }
            }else{
                switch (result.periodType){
                    case "DATE":
                        result.itemDisplay = context.getString(StringIds.fare_until_day, value1);
                        break;

                    case "HOUR":
                        result.itemDisplay = context.getString(StringIds.fare_hours, value1);
                        break;

                    case "MINUTE":
                        result.itemDisplay = context.getString(StringIds.fare_minutes, value1);
                        break;

                    case "MONTH":
                        result.itemDisplay = context.getString(StringIds.fare_current_month);
                        break;

                    case "YEAR":
                        result.itemDisplay = context.getString(StringIds.fare_current_year);
                        break;

                    default:
                        return null;
                }
            }

        }

        // QR fares are priced from FEE_RATE; ticket, virtual-card and untyped fares are priced
        // from PREPAID_FEE_RATE. A missing rule rejects the fare.
        final JSONObject prepaidFeeRateJson = fareRulesJson.optJSONObject(!FARE_TYPE_QR.equals(result.getFareType()) ? "PREPAID_FEE_RATE" : "FEE_RATE");
        if (prepaidFeeRateJson == null) {
            return null;
        }

        double tempPrice = 1.0;
        try {
            // value1 must be numeric text, otherwise the fare is rejected; the initial 1.0 is
            // always overwritten or abandoned.
            tempPrice = Double.parseDouble(prepaidFeeRateJson.optString("value1"));
        } catch (NumberFormatException e) {
            return null;
        }

        result.priceCurrency = prepaidFeeRateJson.optString("value2");
        // value2 is the currency code whose decimal count drives the scaling below.
        CurrencyInfo ci = CurrencyInfo.forCode(result.priceCurrency);
        // The raw price is in minor units; scale it by the currency's decimal places
        switch (ci.getDecimals()) {
            case 5:
                result.price = tempPrice / 100000.0;
                break;
            case 4:
                result.price = tempPrice / 10000.0;
                break;
            case 3:
                result.price = tempPrice / 1000.0;
                break;
            // Example: value1 "250" in a currency with 2 decimals gives a price of 2.5.
            case 2:
                result.price = tempPrice / 100.0;
                break;
            case 1:
                result.price = tempPrice / 10.0;
                break;
            case 0:
                result.price = tempPrice;
                break;
            // A decimal count of -1 is treated like 0, leaving the amount unscaled; decimal counts
            // above 5 reject the fare.
            case -1:
                result.price = tempPrice;
                break;
            default:
                return null;
        }

        // The display text is built from the scaled price with the same decimal count and the
        // currency symbol.
        result.priceDisplay = AmountFormatter.formatAmount(result.price, ci.getDecimals(), ci.getSymbol());

        return result;
    }

    /**
     * Builds a fare from an already-parsed subscription object using the same rule logic as
     * fromJson, but it records the first failure in reasonFailed instead of returning early. A
     * non-null reason skips every later step, is logged, and causes a null result.
     */
    public static Fare fromSubscription(final Context context, final SubscriptionRaw rawFare) {
        Fare result = new Fare();

        String reasonFailed = null;
        // Both the fare body and its rules are required before any field is read.
        if (rawFare.fare == null || rawFare.fareRules == null) {
            reasonFailed = "proxy.fare == null || proxy.fareRules == null";

        } else {

            result.feeRateCurrency = rawFare.feeRateCurrency;
            // The feeRate, fare id and tag ids are parsed outside any try block, so malformed
            // numbers there throw NumberFormatException to the caller rather than producing a
            // logged null.
            result.feeRate = Long.parseLong(rawFare.feeRate);
            result.id = Long.parseLong(rawFare.fare.id);
            result.name = rawFare.fare.name;
            result.shortName = rawFare.fare.shortName;
            result.description = rawFare.fare.description;
            // A missing active flag counts as inactive.
            result.active = rawFare.fare.active != null && rawFare.fare.active;

            if(rawFare.idtags != null){
                for (TagRaw tagRaw : rawFare.idtags) {
                    result.tagIds.add(Long.parseLong(tagRaw.id));
                }
            }


            // Unlike fromJson, this path has no PREPAID rule check, so PURCHASE decides first and
            // QR_PAYMENT is consulted only when PURCHASE is absent.
            if (rawFare.fareRules.PURCHASE != null) {
                if(FARE_TYPE_VIRTUAL_CARD.equals(rawFare.fareRules.PURCHASE.value1)) {
                    result.fareType = FARE_TYPE_VIRTUAL_CARD;
                }

                if(FARE_TYPE_TICKET.equals(rawFare.fareRules.PURCHASE.value1)) {
                    result.fareType = FARE_TYPE_TICKET;
                }
            } else if (rawFare.fareRules.QR_PAYMENT != null) {
                if (!"true".equals(rawFare.fareRules.QR_PAYMENT.value1)) {
                    reasonFailed = "QR_PAYMENT != null, value1 != true";
                } else {
                    result.fareType = FARE_TYPE_QR;
                }

            } else {
                reasonFailed = "PURCHASE == null, QR_PAYMENT == null";
            }

            if(reasonFailed == null) {

                if (result.isTicketFare() ) {
                    result.prepaidUnits = 0;

                    // Any parse failure of PREPAID_UNITS, including a null value1, is caught and
                    // turned into a failure reason.
                    if (rawFare.fareRules.PREPAID_UNITS != null) {
                        try {
                            result.prepaidUnits = Long.parseLong(rawFare.fareRules.PREPAID_UNITS.value1);
                        } catch (Exception e) {
                            reasonFailed = "PREPAID_UNITS != null, error parsing value1 to double: " + e.getMessage();
                        }
                    }

                    // Only checked when units parsed cleanly, so the first failure reason is kept.
                    if (reasonFailed == null && rawFare.fareRules.PREPAID_EXPIRY == null) {
                        reasonFailed = "isTicket == true, PREPAID_EXPIRY == null";
                    } else if (reasonFailed == null) {
                        long value1 = 0;
                        try {
                            value1 = Long.parseLong(rawFare.fareRules.PREPAID_EXPIRY.value1);
                        } catch (NumberFormatException ignored) {
                        }

                        // The rule id arrives as a string; a non-numeric or null id leaves 0
                        // rather than failing the fare.
                        result.periodRuleId = 0;
                        try {
                            result.periodRuleId = Long.parseLong(rawFare.fareRules.PREPAID_EXPIRY.id);
                        } catch (NumberFormatException ignored) {
                        }
                        // Null ruleId and null value1 or value2 become empty text, so the contains
                        // checks and the switch below never see null.
                        result.periodRuleIdName = rawFare.fareRules.PREPAID_EXPIRY.ruleId != null ? rawFare.fareRules.PREPAID_EXPIRY.ruleId : "";

                        String value1s = rawFare.fareRules.PREPAID_EXPIRY.value1 != null ? rawFare.fareRules.PREPAID_EXPIRY.value1 : "";
                        result.nextPeriod = value1s.contains("NEXT");
                        result.currentPeriod = value1s.contains("CURRENT");

                        result.periodType = rawFare.fareRules.PREPAID_EXPIRY.value2 != null ? rawFare.fareRules.PREPAID_EXPIRY.value2 : "";
                        // Same window rules as fromJson, except that an unknown type sets a
                        // failure reason instead of returning; the break lets the reason flow to
                        // the logging at the end.
                        switch (result.periodType) {
                            case "DATE": {
                                result.startDate =  DateUtils.toDayBoundary(new Date(), true);
                                result.endDate =  DateUtils.toDayBoundary(result.dateOfMonth((int) value1), false);
                                result.dateAmountValue = "" + value1;

                                break;
                            }

                            case "HOUR": {
                                result.startDate = new Date();
                                result.endDate = result.hoursFromNow((int) value1);
                                result.dateAmountValue = "" + value1;
                                break;
                            }

                            case "MINUTE": {
                                result.startDate = new Date();
                                result.endDate = result.minutesFromNow((int) value1);
                                result.dateAmountValue = "" + value1;
                                break;
                            }

                            case "MONTH": {
                                result.startDate =  DateUtils.toDayBoundary(result.firstDayOfThisMonth(),true);
                                result.endDate =  DateUtils.toDayBoundary(result.lastDayOfThisMonth(), false);

                                break;
                            }

                            case "YEAR": {
                                result.startDate =  DateUtils.toDayBoundary(result.firstDayOfThisYear(),true);
                                result.endDate =  DateUtils.toDayBoundary(result.lastDayOfThisYear(), false);

                                break;
                            }

                            default:
                                reasonFailed = "Unknown period type: " + result.periodType;
                                break;
                        }

                        if (reasonFailed == null) {
                            if(result.prepaidUnits>0){
                                switch (result.periodType){
                                    case "DATE":
                                        result.itemDisplay = context.getString(StringIds.fare_units_until_day, result.prepaidUnits, value1);
                                        break;

                                    case "HOUR":
                                        result.itemDisplay = context.getString(StringIds.fare_units_hours, result.prepaidUnits, value1);
                                        break;

                                    case "MINUTE":
                                        result.itemDisplay = context.getString(StringIds.fare_units_minutes, result.prepaidUnits, value1);
                                        break;

                                    case "MONTH":
                                        result.itemDisplay = context.getString(StringIds.fare_units_current_month, result.prepaidUnits);
                                        break;

                                    case "YEAR":
                                        result.itemDisplay = context.getString(StringIds.fare_units_current_year, result.prepaidUnits);
                                        break;

                                    default:
                                        reasonFailed = "Unknown period type: " + result.periodType;
                                        break;
                                }
                            }else{
                                switch (result.periodType){
                                    case "DATE":
                                        result.itemDisplay = context.getString(StringIds.fare_until_day, value1);
                                        break;

                                    case "HOUR":
                                        result.itemDisplay = context.getString(StringIds.fare_hours, value1);
                                        break;

                                    case "MINUTE":
                                        result.itemDisplay = context.getString(StringIds.fare_minutes, value1);
                                        break;

                                    case "MONTH":
                                        result.itemDisplay = context.getString(StringIds.fare_current_month);
                                        break;

                                    case "YEAR":
                                        result.itemDisplay = context.getString(StringIds.fare_current_year);
                                        break;

                                    default:
                                        reasonFailed = "Unknown period type: " + result.periodType;
                                        break;
                                }
                            }
                        }
                    }
                }

                // Pricing runs for every fare type that got this far, including fares with a null
                // type.
                if (reasonFailed == null) {

                    double tempPrice = 0;
                    try {
                        // A missing FEE_RATE or PREPAID_FEE_RATE rule raises an exception inside
                        // this try, so it is reported as a price error rather than escaping.
                        tempPrice = result.isQrFare() ? Double.parseDouble(rawFare.fareRules.FEE_RATE.value1)
                                                      : Double.parseDouble(rawFare.fareRules.PREPAID_FEE_RATE.value1);

                        result.priceCurrency = result.isQrFare() ? rawFare.fareRules.FEE_RATE.value2
                                                                 : rawFare.fareRules.PREPAID_FEE_RATE.value2;
                    } catch (Exception e) {
                        reasonFailed = "Error parsing price: " + e.getMessage();
                    }

                    if (reasonFailed == null) {
                        CurrencyInfo ci = CurrencyInfo.forCode(result.priceCurrency);

                        // Scaling from minor units is delegated to CurrencyInfo here, whereas
                        // fromJson does it with its own switch.
                        result.price = ci.fromMinorUnits( tempPrice );
                        result.priceDisplay = AmountFormatter.formatAmount(result.price, ci.getDecimals(), ci.getSymbol());
                    }
                }

            }

        }

        // Every failure branch ends here, so each rejected subscription produces one audit log
        // entry and a null result.
        if (reasonFailed != null) {
            AuditEvent.log("log", reasonFailed);
            return null;
        }

        return result;
    }

    /**
     * Returns the live list, not a copy, so callers that modify it change this fare's tags.
     */
    public ArrayList<Long> getTagIds() {
        return tagIds;
    }

    boolean isActive() {
        return active;
    }

    public boolean isCurrentPeriod() {
        return currentPeriod;
    }

    public boolean isNextPeriod() {
        return nextPeriod;
    }

    /**
     * Type checks compare against the constants, so a null fareType makes all three checks false.
     */
    public boolean isQrFare() {
        return FARE_TYPE_QR.equals(getFareType());
    }

    public boolean isTicketFare() {
        return FARE_TYPE_TICKET.equals(getFareType());
    }

    public boolean isVirtualCardFare() {
        return FARE_TYPE_VIRTUAL_CARD.equals(getFareType());
    }

    public void setCurrentPeriod(boolean currentPeriod) {
        this.currentPeriod = currentPeriod;
    }

    void setId(long id) {
        this.id = id;
    }

    public void setNextPeriod(boolean nextPeriod) {
        this.nextPeriod = nextPeriod;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceCurrency(String priceCurrency) {
        this.priceCurrency = priceCurrency;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Expands a MONTH or YEAR fare into one copy per set period flag: the current period first,
     * then the next. DATE, HOUR and MINUTE fares are returned as a one-element list holding this
     * same object. With neither flag set, the list is empty.
     */
    public ArrayList<Fare> splitIntoPeriods(final Context context) {
        ArrayList<Fare> result = new ArrayList<>();

        if ("DATE".equals(periodType) || "MINUTE".equals(periodType) || "HOUR".equals(periodType)) {
            result.add(this);
            return result;

        } else {
            if (currentPeriod) {
                final Fare fare = new Fare(this);
                // Only MONTH and YEAR can be split; any other type with a flag set makes the whole
                // method return null, discarding copies already added.
                switch (fare.periodType) {
                    case "MONTH":
                        fare.startDate = DateUtils.toDayBoundary(this.firstDayOfThisMonth(), true);
                        fare.endDate = DateUtils.toDayBoundary(this.lastDayOfThisMonth(), false);

                        // Month copies replace the unit-based label with the formatted start
                        // month.
                        fare.itemDisplay = AmountFormatter.formatMonth(fare.startDate, true);
                        break;

                    case "YEAR":
                        fare.itemDisplay = prepaidUnits > 0 ? context.getString(StringIds.fare_units_current_year, fare.prepaidUnits) : context.getString(StringIds.fare_current_year);

                        fare.startDate = DateUtils.toDayBoundary(this.firstDayOfThisYear(), true);
                        fare.endDate = DateUtils.toDayBoundary(this.lastDayOfThisYear(), false);

                        break;

                    default:
                        return null;
                }

                // Each copy is marked for exactly one period, even though the source fare may have
                // both flags set.
                fare.setCurrentPeriod(true);
                fare.setNextPeriod(false);
                result.add(fare);
            }

            if (nextPeriod) {
                final Fare fare = new Fare(this);
                switch (fare.periodType) {
                    case "MONTH":
                        // Next month runs from the 1st of the following month to its last day,
                        // both taken through toDayBoundary.
                        fare.startDate = DateUtils.toDayBoundary(this.firstDayOfNextMonth(), true);
                        fare.endDate = DateUtils.toDayBoundary(this.lastDayOfNextMonth(), false);

                        fare.itemDisplay = AmountFormatter.formatMonth(fare.startDate, true);
                        break;

                    case "YEAR":
                        // The next-year label uses the next-year string resources, with or without
                        // the unit count.
                        fare.itemDisplay = prepaidUnits > 0 ? context.getString(StringIds.fare_units_next_year, fare.prepaidUnits) : context.getString(StringIds.fare_next_year);

                        fare.startDate = DateUtils.toDayBoundary(this.firstDayOfNextYear(), true);
                        fare.endDate = DateUtils.toDayBoundary(this.lastDayOfNextYear(), false);

                        break;

                    default:
                        return null;
                }

                fare.setCurrentPeriod(false);
                fare.setNextPeriod(true);
                result.add(fare);
            }

        }

        return result;
    }

    /**
     * Fares are equal when their ids match, so split copies of one fare compare equal to each
     * other and to the source.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Fare && this.id == ((Fare)o).id;
    }

    String getDescription() {
        return description;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getFareType() {
        return fareType;
    }

    double getFeeRate() {
        return feeRate;
    }

    String getFeeRateCurrency() {
        return feeRateCurrency;
    }

    public long getId() {
        return id;
    }

    public String getItemDisplay() {
        return itemDisplay;
    }

    public String getName() {
        return name;
    }

    public long getPeriodRuleId() {
        return periodRuleId;
    }

    public String getPeriodRuleIdName() {
        return periodRuleIdName;
    }

    public String getPeriodType() {
        return periodType;
    }

    public long getPrepaidUnits() {
        return prepaidUnits;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceCurrency() {
        return priceCurrency;
    }

    public String getPriceDisplay() {
        return priceDisplay;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them; null dates are written as
     * 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.shortName);
        dest.writeString(this.description);
        dest.writeByte((byte) (this.active ? 1 : 0));
        dest.writeString(this.feeRateCurrency);
        dest.writeDouble(this.feeRate);
        dest.writeDouble(this.price);
        dest.writeString(this.priceDisplay);
        dest.writeString(this.priceCurrency);
        dest.writeString(this.itemDisplay);

        // A null date becomes 0, which the reader turns back into null.
        dest.writeLong(this.startDate == null ? 0 : this.startDate.getTime());
        dest.writeLong(this.endDate == null ? 0 : this.endDate.getTime());
        dest.writeString(this.periodType);
        dest.writeLong(this.periodRuleId);

        dest.writeString(this.periodRuleIdName);

        dest.writeInt(this.currentPeriod ? 1 : 0);
        dest.writeInt(this.nextPeriod ? 1 : 0);

        dest.writeLong(this.prepaidUnits);
        dest.writeString(this.fareType);
        dest.writeString(this.dateAmountValue);
    }

    public String getShortName() {
        return shortName;
    }

    public Date getStartDate() {
        return startDate;
    }
}
