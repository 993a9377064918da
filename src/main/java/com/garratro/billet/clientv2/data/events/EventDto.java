/*
 * Gson data object for one event from the server, with toEvent to turn it into an EventEntry. Most
 * text fields are copied across. The numeric fields id, accountId, amount, idtagId, serviceId and
 * workOrderId arrive as strings and are parsed. The three date strings go through parseDateOrNull,
 * and the first resulting date that is present becomes the entry's sort date and sort key.
 * Near-zero coordinates are dropped, and a missing currency falls back to the one from AppConfig.
 */
package com.garratro.billet.clientv2.data.events;

import app.events.EventEntry;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.api.FileCache;
import app.auth.AppConfig;
import app.bitmap.GeoPoint;
import app.format.FormatUtils;
import androidx.annotation.Nullable;

public class EventDto {

    /**
     * Per-language text as the server sends it; toEvent passes the whole map on for fare and
     * merchant.
     */
    public static class LocalizedText {
        @Expose
        @SerializedName("localizationMap")
        public @Nullable Map<String, String> localizationMap;
    }

    @Expose
    @SerializedName("id")
    public String eventId;
    @Expose
    @SerializedName("accountId")
    public String accountId;
    @Expose
    @SerializedName("action")
    public String action;
    @Expose
    @SerializedName("actionType")
    public int actionType;
    @Expose
    @SerializedName("amount")
    public String amount;
    @Expose
    @SerializedName("amountCurrency")
    public @Nullable String amountCurrency;
    @Expose
    @SerializedName("depId")
    public String depId;
    @Expose
    @SerializedName("deviceNum")
    public String deviceNum;
    @Expose
    @SerializedName("eventDate")
    public String eventDate;
    @Expose
    @SerializedName("fareName")
    public String fareName;
    @Expose
    @SerializedName("fareShortName")
    public String fareShortName;
    @Expose
    @SerializedName("idtagId")
    public String idtagId;
    @Expose
    @SerializedName("idtagName")
    public String idtagName;
    @Expose
    @SerializedName("latlon1")
    public GeoPoint location1;
    @Expose
    @SerializedName("latlon2")
    public GeoPoint location2;
    @Expose
    @SerializedName("merchantLogin")
    public String merchantLogin;
    @Expose
    @SerializedName("merchantName")
    public String merchantName;
    @Expose
    @SerializedName("ordernumber")
    public String orderNumber;
    @Expose
    @SerializedName("panHash")
    public String panHash;
    @Expose
    @SerializedName("parameters")
    public @Nullable Map<String, String> parameters;
    @Expose
    @SerializedName("paymentDate")
    public String paymentDate;
    @Expose
    @SerializedName("regId")
    public String regId;
    @Expose
    @SerializedName("serviceId")
    public String serviceId;
    @Expose
    @SerializedName("serviceName")
    public String serviceName;
    @Expose
    @SerializedName("tripPoint1Name")
    public @Nullable String tripPoint1Name;
    @Expose
    @SerializedName("tripPoint2Name")
    public @Nullable String tripPoint2Name;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("terminalDate")
    public String terminalDate;
    @Expose
    @SerializedName("ticketNumber")
    public String ticketNumber;
    @Expose
    @SerializedName("transportType")
    public String transportType;
    @Expose
    @SerializedName("stpId1")
    public Long stopPoint1Id;
    @Expose
    @SerializedName("stpId2")
    public Long stopPoint2Id;
    @Expose
    @SerializedName("events")
    public @Nullable List<EventDto> events;
    @Expose
    @SerializedName("idtagType")
    public String idtagType;
    @Expose
    @SerializedName("sourceAmount")
    public Long sourceAmount;
    @Expose
    @SerializedName("deviceAmount")
    public Long deviceAmount;
    @Expose
    @SerializedName("firstName")
    public String firstName;
    @Expose
    @SerializedName("lastName")
    public String lastName;
    @Expose
    @SerializedName("fare")
    public @Nullable LocalizedText fare;
    @Expose
    @SerializedName("merchant")
    public @Nullable LocalizedText merchant;
    @Expose
    @SerializedName("workOrderId")
    public @Nullable String workOrderId;

        /**
         * eventId must hold a decimal long, because a null or non-numeric value throws
         * NumberFormatException from Long.parseLong. accountId, amount, idtagId and serviceId
         * become 0 when null or empty, but non-numeric text still throws.
         */
        public @NonNull EventEntry toEvent(
        @NonNull FileCache logger,
        @NonNull AppConfig config
    ) {
        EventEntry event = new EventEntry();
        event.setId(Long.parseLong(eventId));
        event.setAccountId(TextUtils.isEmpty(accountId) ? 0L : Long.parseLong(accountId));
        event.setAction(action);
        event.setActionType(actionType);
        event.setAmount(TextUtils.isEmpty(amount) ? 0.0 : Double.parseDouble(amount));
        event.setAmountCurrency(amountCurrency != null ? amountCurrency : config.getCurrency().getCurrencyCode());
        // JSON names and setter names pair up as written: depId goes to short name, fareName to
        // fare short name, fareShortName to display name and idtagName to pan hash.
        event.setShortName(depId);
        event.setTerminalId(deviceNum);
        // JSON eventDate becomes the terminal date. The id is already set, so a failed parse logs
        // the right event id.
        event.setTerminalDate(parseDateOrNull(eventDate, "eventDate", event.getId(), logger));
        event.setFareShortName(fareName);
        event.setDisplayName(fareShortName);
        event.setTagId(TextUtils.isEmpty(idtagId) ? 0L : Long.parseLong(idtagId));
        event.setPanHash(idtagName);
        // a point at (0, 0) counts as no location
        event.setLocation1(location1 != null && (!(Math.abs(location1.latitude.floatValue()) < 0.001) || !(Math.abs(location1.longitude.floatValue()) < 0.001))
                ? new LatLng(location1.latitude.floatValue(), location1.longitude.floatValue())
                : null);
        // The second point gets the same test: it is kept when either coordinate is at least 0.001
        // in absolute value. So (0.0005, -0.0002) becomes null and (0.0005, 37.6) is kept.
        // Coordinates pass through float, and a present point needs a non-null latitude and
        // longitude.
        event.setLocation2(location2 != null && (!(Math.abs(location2.latitude.floatValue()) < 0.001) || !(Math.abs(location2.longitude.floatValue()) < 0.001))
                ? new LatLng(location2.latitude.floatValue(), location2.longitude.floatValue())
                : null);
        event.setPaymentReference(merchantLogin);
        event.setStatusText(merchantName);
        event.setIntOrderNumber(orderNumber);
        event.setDeviceNumber(panHash);
        // The ticket number is the "qr" entry of parameters, or null when the map or the key is
        // missing.
        event.setTicketNumber(parameters != null ? parameters.get("qr") : null);
        // JSON paymentDate becomes the event date, and JSON terminalDate below becomes the payment
        // date.
        event.setEventDate(parseDateOrNull(paymentDate, "paymentDate", event.getId(), logger));
        event.setDeviceId(regId);
        event.setServiceId(TextUtils.isEmpty(serviceId) ? 0L : Long.parseLong(serviceId));
        event.setServiceName(serviceName);
        event.setFareId(tripPoint1Name);
        event.setFareName(tripPoint2Name);
        event.setStatus(status);
        event.setPaymentDate(parseDateOrNull(terminalDate, "terminalDate", event.getId(), logger));
        event.setTagType(ticketNumber);
        event.setStatusCode(transportType);
        event.setStopId1(stopPoint1Id != null ? stopPoint1Id : 0L);
        event.setStopId2(stopPoint2Id != null ? stopPoint2Id : 0L);
        // The dates are read back only after all three parses, so a value that failed to parse
        // counts as absent here.
        Date terminalDate = event.getTerminalDate();
        Date paymentDate = event.getPaymentDate();
        Date eventDate = event.getEventDate();
        // sort by the first date that is present
        Date sortDate = terminalDate != null
                ? terminalDate
                : (paymentDate != null ? paymentDate : eventDate);
        // Example: an empty JSON eventDate and a valid terminalDate give a null terminal date and
        // a set payment date, so the payment date is used. If all three are empty or invalid, the
        // sort date is null.
        event.setSortDate(sortDate);
        event.setSortKey(EventEntry.Companion.toSortKey(sortDate));
        event.setExtraParams(parameters);
        event.setComment(idtagType);
        event.setSiteId(sourceAmount);
        event.setRouteId(deviceAmount);
        event.setDriverId(firstName);
        event.setVehicleId(lastName);
        // The receiptId entry of parameters becomes the tariff name, or null when the map or the
        // key is missing.
        event.setTariffName(parameters == null ? null : parameters.get("receiptId"));
        event.setAttributes(fare == null ? null : fare.localizationMap);
        event.setMetadata(merchant != null ? merchant.localizationMap : null);

        // If workOrderId is null or does not parse as a long, setWorkOrderId is never called.
        if (workOrderId != null) {
          try {
          event.setWorkOrderId(Long.parseLong(workOrderId));
        } catch (Exception e) {
          // ignore
        }
      }
      return event;
    }

    /**
     * Null or empty input returns null without logging. A ParseException or
     * ArrayIndexOutOfBoundsException is logged through logError and then readFile, with text such
     * as "Invalid eventDate in 42: abc", and null is returned. Any other exception propagates.
     */
    public static @Nullable Date parseDateOrNull(
            @Nullable String value,
            @NonNull String field,
            long eventId,
            @NonNull FileCache logger
    ) {
        try {
            if (TextUtils.isEmpty(value)) return null;
            return FormatUtils.parseIsoDate(value);
        } catch (ParseException | ArrayIndexOutOfBoundsException e) {
            logger.logError(e);
            logger.readFile("Invalid " + field + " in " + eventId + ": " + value);
            return null;
        }
    }

    /**
     * Returns the first non-null of the three dates in argument order, or null when all are null.
     * With terminal, payment and event dates, this is the same choice toEvent makes.
     */
    public static @Nullable Date firstNonNullDate(@Nullable Date first, @Nullable Date second, @Nullable Date third) {
        if (first != null) return first;
        if (second != null) return second;
        return third;
    }
}
