package com.garratro.billet.clientv2.data.events;

import app.events.EventEntry;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rt.a_2;
import rt.c_2;
import app.api.FileCache;
import app.auth.AppConfig;
import app.bitmap.GeoPoint;
import app.format.FormatUtils;
import m.p0_2;

/**
 * Server event record that toEvent maps onto EventEntry. Many fields go to setters with other
 * names (depId to setShortName, idtagName to setPanHash, ticketNumber to setTagType), so trace
 * each field on its own when changing the mapping.
 */
public class EventDto {

    public static class LocalizedText {
        @a_2
        @c_2("localizationMap")
        public @p0_2 Map<String, String> localizationMap;
    }

    @a_2
    @c_2("id")
    public String eventId;
    @a_2
    @c_2("accountId")
    public String accountId;
    @a_2
    @c_2("action")
    public String action;
    @a_2
    @c_2("actionType")
    public int actionType;
    @a_2
    @c_2("amount")
    public String amount;
    @a_2
    @c_2("amountCurrency")
    public @p0_2 String amountCurrency;
    @a_2
    @c_2("depId")
    public String depId;
    @a_2
    @c_2("deviceNum")
    public String deviceNum;
    @a_2
    @c_2("eventDate")
    public String eventDate;
    @a_2
    @c_2("fareName")
    public String fareName;
    @a_2
    @c_2("fareShortName")
    public String fareShortName;
    @a_2
    @c_2("idtagId")
    public String idtagId;
    @a_2
    @c_2("idtagName")
    public String idtagName;
    @a_2
    @c_2("latlon1")
    public GeoPoint location1;
    @a_2
    @c_2("latlon2")
    public GeoPoint location2;
    @a_2
    @c_2("merchantLogin")
    public String merchantLogin;
    @a_2
    @c_2("merchantName")
    public String merchantName;
    @a_2
    @c_2("ordernumber")
    public String orderNumber;
    @a_2
    @c_2("panHash")
    public String panHash;
    @a_2
    @c_2("parameters")
    public @p0_2 Map<String, String> parameters;
    @a_2
    @c_2("paymentDate")
    public String paymentDate;
    @a_2
    @c_2("regId")
    public String regId;
    @a_2
    @c_2("serviceId")
    public String serviceId;
    @a_2
    @c_2("serviceName")
    public String serviceName;
    @a_2
    @c_2("tripPoint1Name")
    public @p0_2 String tripPoint1Name;
    @a_2
    @c_2("tripPoint2Name")
    public @p0_2 String tripPoint2Name;
    @a_2
    @c_2("status")
    public String status;
    @a_2
    @c_2("terminalDate")
    public String terminalDate;
    @a_2
    @c_2("ticketNumber")
    public String ticketNumber;
    @a_2
    @c_2("transportType")
    public String transportType;
    @a_2
    @c_2("stpId1")
    public Long stopPoint1Id;
    @a_2
    @c_2("stpId2")
    public Long stopPoint2Id;
    @a_2
    @c_2("events")
    public @p0_2 List<EventDto> events;
    @a_2
    @c_2("idtagType")
    public String idtagType;
    @a_2
    @c_2("sourceAmount")
    public Long sourceAmount;
    @a_2
    @c_2("deviceAmount")
    public Long deviceAmount;
    @a_2
    @c_2("firstName")
    public String firstName;
    @a_2
    @c_2("lastName")
    public String lastName;
    @a_2
    @c_2("fare")
    public @p0_2 LocalizedText fare;
    @a_2
    @c_2("merchant")
    public @p0_2 LocalizedText merchant;
    @a_2
    @c_2("workOrderId")
    public @p0_2 String workOrderId;

        public @NonNull EventEntry toEvent(
        @NonNull FileCache logger,
        @NonNull AppConfig config
    ) {
        EventEntry event = new EventEntry();
        // The event id is required: null or non-numeric text throws NumberFormatException, unlike
        // the optional ids below that default to 0.
        event.setId(Long.parseLong(eventId));
        // Null or empty becomes 0; non-numeric text still throws.
        event.setAccountId(TextUtils.isEmpty(accountId) ? 0L : Long.parseLong(accountId));
        event.setAction(action);
        event.setActionType(actionType);
        // An empty amount reads as 0.0; "12.50" becomes 12.5.
        event.setAmount(TextUtils.isEmpty(amount) ? 0.0 : Double.parseDouble(amount));
        // Falls back to the configured currency code when the server sends none.
        event.setAmountCurrency(amountCurrency != null ? amountCurrency : config.getCurrency().getCurrencyCode());
        event.setShortName(depId);
        event.setTerminalId(deviceNum);
        // The eventDate field feeds the terminal date here; a bad or missing value becomes null
        // instead of failing the whole event.
        event.setTerminalDate(parseDateOrNull(eventDate, "eventDate", event.getId(), logger));
        event.setFareShortName(fareName);
        event.setDisplayName(fareShortName);
        event.setTagId(TextUtils.isEmpty(idtagId) ? 0L : Long.parseLong(idtagId));
        event.setPanHash(idtagName);
        // a point at (0, 0) counts as no location
        event.setLocation1(location1 != null && (!(Math.abs(location1.latitude.floatValue()) < 0.001) || !(Math.abs(location1.longitude.floatValue()) < 0.001))
                ? new LatLng(location1.latitude.floatValue(), location1.longitude.floatValue())
                : null);
        // Same rule as location1: kept only if |lat| or |lon| is at least 0.001, so (0.0005, 0.0)
        // is dropped.
        event.setLocation2(location2 != null && (!(Math.abs(location2.latitude.floatValue()) < 0.001) || !(Math.abs(location2.longitude.floatValue()) < 0.001))
                ? new LatLng(location2.latitude.floatValue(), location2.longitude.floatValue())
                : null);
        event.setPaymentReference(merchantLogin);
        event.setStatusText(merchantName);
        event.setIntOrderNumber(orderNumber);
        event.setDeviceNumber(panHash);
        // The ticket number comes from the "qr" parameter, not the ticketNumber field, and is null
        // when parameters is absent.
        event.setTicketNumber(parameters != null ? parameters.get("qr") : null);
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
        // Missing stop ids are stored as 0.
        event.setStopId1(stopPoint1Id != null ? stopPoint1Id : 0L);
        event.setStopId2(stopPoint2Id != null ? stopPoint2Id : 0L);
        // These getters return the parsed fields crosswise: terminal date holds eventDate, payment
        // date holds terminalDate, event date holds paymentDate.
        Date terminalDate = event.getTerminalDate();
        Date paymentDate = event.getPaymentDate();
        Date eventDate = event.getEventDate();
        // sort by the first date that is present
        Date sortDate = terminalDate != null
                ? terminalDate
                : (paymentDate != null ? paymentDate : eventDate);
        event.setSortDate(sortDate);
        // sortDate is null when all three dates are missing or unparseable, and it is passed on as
        // is.
        event.setSortKey(EventEntry.Companion.toSortKey(sortDate));
        event.setExtraParams(parameters);
        event.setComment(idtagType);
        event.setSiteId(sourceAmount);
        event.setRouteId(deviceAmount);
        event.setDriverId(firstName);
        event.setVehicleId(lastName);
        // The tariff name is the "receiptId" parameter, or null without parameters.
        event.setTariffName(parameters == null ? null : parameters.get("receiptId"));
        event.setAttributes(fare == null ? null : fare.localizationMap);
        event.setMetadata(merchant != null ? merchant.localizationMap : null);

        // workOrderId is optional; any text that fails to parse is dropped and the work order
        // number stays unset.
        if (workOrderId != null) {
          try {
          event.setWorkOrderNumber(Long.parseLong(workOrderId));
        } catch (Exception e) {
          // ignore
        }
      }
      return event;
    }

    /**
     * Returns null for null or empty input. Only ParseException and ArrayIndexOutOfBoundsException
     * are caught, and they are logged with field, event id and raw value; any other exception
     * reaches the caller.
     */
    public static @p0_2 Date parseDateOrNull(
            @p0_2 String value,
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
     * Returns the first non-null date, or null if all three are null; toEvent applies the same
     * order inline.
     */
    public static @p0_2 Date firstNonNullDate(@p0_2 Date first, @p0_2 Date second, @p0_2 Date third) {
        if (first != null) return first;
        if (second != null) return second;
        return third;
    }
}
