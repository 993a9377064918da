/*
 * Writes EventEntry objects into an ObjectBox box. put reads each property and pairs it with its
 * property id from EventEntryInfo, or with id 0 when the value is null, so the store gets no value
 * for that slot. It hands these pairs to the store in a chain of collect calls on the same cursor.
 * Positions pass through LocationConverter as text, and dates pass as epoch milliseconds. The last
 * call in the chain stores the entity under entity.id and returns the id, which put writes back
 * into the entity.
 */
package com.garratro.billet.commonlib.data.dto;

import com.google.android.gms.maps.model.LatLng;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import com.garratro.billet.commonlib.data.dto.CursorFactory;

import java.util.Date;

/**
 * Cursor class for {@link EventEntry}.
 */
@SuppressWarnings("unused")
public final class EventEntryCursor extends Cursor<EventEntry> {

    /**
     * Lets ObjectBox create a cursor bound to a given transaction and native cursor handle.
     */
    static final class Factory implements CursorFactory<EventEntry> {

        @Override
        public Cursor<EventEntry> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new EventEntryCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reads an entity's id on behalf of the base Cursor; getId delegates to it.
     */
    private static final EventEntryInfo.EventIdGetter ID_GETTER = EventEntryInfo.ID_GETTER;

    /**
     * Property ids are resolved once from EventEntryInfo; put passes each one with its value to
     * name the field being written.
     */
    private static final int PROP_ACCOUNT_ID = EventEntryInfo.accountId.id;
    private static final int PROP_EVENT_DATE = EventEntryInfo.eventDate.id;
    private static final int PROP_PAYMENT_DATE = EventEntryInfo.paymentDate.id;
    private static final int PROP_TERMINAL_DATE = EventEntryInfo.terminalDate.id;
    private static final int PROP_AMOUNT = EventEntryInfo.amount.id;
    private static final int PROP_AMOUNT_CURRENCY = EventEntryInfo.amountCurrency.id;
    private static final int PROP_ACTION = EventEntryInfo.action.id;
    private static final int PROP_STATUS = EventEntryInfo.status.id;
    private static final int PROP_SERVICE_ID = EventEntryInfo.serviceId.id;
    private static final int PROP_SERVICE_NAME = EventEntryInfo.serviceName.id;
    private static final int PROP_FARE_NAME = EventEntryInfo.fareName.id;
    private static final int PROP_TRANSPORT_TYPE_ID = EventEntryInfo.transportTypeId.id;
    private static final int PROP_TRANSPORT_NAME = EventEntryInfo.transportName.id;
    private static final int PROP_ID_TAG_NAME = EventEntryInfo.idTagName.id;
    private static final int PROP_ID_TAG_ID = EventEntryInfo.idTagId.id;
    private static final int PROP_PAN = EventEntryInfo.pan.id;
    private static final int PROP_TICKET_NUMBER = EventEntryInfo.ticketNumber.id;
    private static final int PROP_SORT_DATE = EventEntryInfo.sortDate.id;
    private static final int PROP_PARAMS = EventEntryInfo.params.id;
    private static final int PROP_ACTION_TYPE = EventEntryInfo.actionType.id;
    private static final int PROP_PAN_HASH = EventEntryInfo.panHash.id;
    private static final int PROP_POSITION = EventEntryInfo.position.id;
    private static final int PROP_POSITION_2 = EventEntryInfo.position2.id;
    private static final int PROP_ORDER_NUMBER = EventEntryInfo.orderNumber.id;
    private static final int PROP_DEVICE_NUMBER = EventEntryInfo.deviceNumber.id;
    private static final int PROP_PARENT_ID = EventEntryInfo.parentId.id;
    private static final int PROP_PARAMETERS_QR = EventEntryInfo.parametersQr.id;
    private static final int PROP_TRANSPORT_TYPE = EventEntryInfo.transportType.id;
    private static final int PROP_FARE_SHORT_NAME = EventEntryInfo.fareShortName.id;
    private static final int PROP_DEP_ID = EventEntryInfo.depId.id;
    private static final int PROP_REG_ID = EventEntryInfo.regId.id;
    private static final int PROP_MERCHANT_NAME = EventEntryInfo.merchantName.id;
    private static final int PROP_MERCHANT_LOGIN = EventEntryInfo.merchantLogin.id;
    private static final int PROP_STP_ID_1 = EventEntryInfo.stpId1.id;
    private static final int PROP_STP_ID_2 = EventEntryInfo.stpId2.id;

    /**
     * One converter per position property; both turn a LatLng into its "lat;lon" text.
     */
    private final EventEntry.LocationConverter positionConverter = new EventEntry.LocationConverter();
    private final EventEntry.LocationConverter position2Converter = new EventEntry.LocationConverter();

    public EventEntryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EventEntryInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(EventEntry entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(EventEntry entity) {
        // Each __idN local holds the matching property id, or 0 when that value is null.
        int __id2;
        int __id3;
        int __id19;
        int __id5;
        int __id6;
        int __id7;
        int __id8;
        int __id55;
        int __id10;
        int __id22;
        int __id12;
        int __id13;
        int __id15;
        int __id17;
        int __id18;

        String amountCurrency = entity.getAmountCurrency();
        __id2 = amountCurrency != null ? PROP_AMOUNT_CURRENCY : 0;
        String action = entity.getAction();
        __id3 = action != null ? PROP_ACTION : 0;
        String status = entity.getStatus();
        __id19 = status != null ? PROP_STATUS : 0;
        // getServiceName and getTransportName return "" instead of null, so these two properties
        // are always written.
        String serviceName = entity.getServiceName();
        __id5 = serviceName != null ? PROP_SERVICE_NAME : 0;
        String fareName = entity.getFareName();
        __id6 = fareName != null ? PROP_FARE_NAME : 0;
        String transportName = entity.getTransportName();
        __id7 = transportName != null ? PROP_TRANSPORT_NAME : 0;
        String idTagName = entity.getIdTagName();
        __id8 = idTagName != null ? PROP_ID_TAG_NAME : 0;
        String pan = entity.getPan();
        __id55 = pan != null ? PROP_PAN : 0;
        String ticketNumber = entity.getTicketNumber();
        __id10 = ticketNumber != null ? PROP_TICKET_NUMBER : 0;
        String params = entity.getParams();
        __id22 = params != null ? PROP_PARAMS : 0;
        String panHash = entity.getPanHash();
        __id12 = panHash != null ? PROP_PAN_HASH : 0;
        LatLng position = entity.getPosition();
		__id13 = position != null ? PROP_POSITION : 0;
        String orderNumber = entity.getOrderNumber();
        __id15 = orderNumber != null ? PROP_ORDER_NUMBER : 0;
        String deviceNumber = entity.getDeviceNumber();
        __id17 = deviceNumber != null ? PROP_DEVICE_NUMBER : 0;
		LatLng position2 = entity.getPosition2();
		__id18 = position2 != null ? PROP_POSITION_2 : 0;
		String parametersQr = entity.parametersQr;
		int __id1001 = parametersQr != null ? PROP_PARAMETERS_QR : 0;

		// A converter is chosen only when its position is present, and the ternaries in the calls
		// below skip conversion for a zero id, so a null converter is never dereferenced.
		EventEntry.LocationConverter tempPositionConverter = __id13 != 0 ? positionConverter : null;
		EventEntry.LocationConverter temPosition2Converter = __id18 != 0 ? position2Converter : null;

		// The first batch carries flag 1, which starts the put. The middle batches pass 0 for both
		// id and flags, and only the last call completes the put.
		collect400000(cursor, 0, 1,
				__id2, amountCurrency, __id3, action, __id19, status, __id5, serviceName);
        collect400000(cursor, 0, 0,
				__id6, fareName, __id7, transportName, __id8, idTagName, __id55, pan);
        collect400000(cursor, 0, 0,
				__id10, ticketNumber, __id22, params, __id12, panHash, __id13,
				__id13 == 0 ? null : tempPositionConverter.convertToDatabaseValue(position));
        collect400000(cursor, 0, 0,
				__id18, __id18 == 0 ? null : temPosition2Converter.convertToDatabaseValue(position2), __id15, orderNumber, __id17, deviceNumber, __id1001, parametersQr);

		String transportType = entity.transportType;
		// transportTypeId here holds the property id for the transportType string, or 0; the
		// numeric transport type is written in the next batch under PROP_TRANSPORT_TYPE_ID.
		int transportTypeId = transportType != null ? PROP_TRANSPORT_TYPE : 0;

		String fareShortName = entity.fareShortName;
		int fareShortNameId = fareShortName != null ? PROP_FARE_SHORT_NAME : 0;

		String depId = entity.depId;
		int depIdId = depId != null ? PROP_DEP_ID : 0;

		String regId = entity.regId;
		int regIdId = regId != null ? PROP_REG_ID : 0;

		collect400000(cursor, 0, 0,
				transportTypeId, transportType, fareShortNameId, fareShortName, depIdId, depId, regIdId, regId);

		String merchantName = entity.merchantName;
		int merchantNameId = merchantName != null ? PROP_MERCHANT_NAME : 0;

		String merchantLogin = entity.merchantLogin;
		int merchantLoginId = merchantLogin != null ? PROP_MERCHANT_LOGIN : 0;

        // Mixed-type batch: the two merchant strings, longs for the account, service and transport
        // type ids, actionType as an int, and amount as a double. Unused slots get property id 0
        // with a null or zero value. The numeric ids are written unconditionally, so 0 is stored
        // when fromRaw found no value.
        collect313311(cursor, 0, 0,
			merchantNameId, merchantName, merchantLoginId, merchantLogin, 0, null,
			0, null,
			PROP_ACCOUNT_ID, entity.getAccountId(),
			PROP_SERVICE_ID, entity.getServiceId(),
			PROP_TRANSPORT_TYPE_ID, entity.getTransportTypeId(),
			PROP_ACTION_TYPE, entity.getActionType(),
			0, 0, 0, 0,
			0, 0.0F,
			PROP_AMOUNT, entity.getAmount());
		// Four long properties; stpId1 and stpId2 are 0 when the raw record lacked them.
		collect004000(cursor, 0, 0,
			PROP_ID_TAG_ID, entity.getIdTagId(),
			PROP_PARENT_ID, entity.getParentId(),
			PROP_STP_ID_1, entity.stpId1,
			PROP_STP_ID_2, entity.stpId2
		);
        // Dates are stored as milliseconds since the epoch; a null date keeps index 0 and so is
        // not written.
        int eventDateIndex = 0;
        int paymentDateIndex = 0;
        int terminalDateIndex = 0;
		int sortDateIndex = 0;

		Date eventDate = entity.eventDate;
		if (eventDate != null) {
			eventDateIndex = PROP_EVENT_DATE;
		}
		Date paymentDate = entity.paymentDate;
		if (paymentDate != null) {
			paymentDateIndex = PROP_PAYMENT_DATE;
		}

		Date terminalDate = entity.terminalDate;
		if (terminalDate != null) {
			terminalDateIndex = PROP_TERMINAL_DATE;
		}

		Date sortDate = entity.getSortDate();
		if (sortDate != null) {
			sortDateIndex = PROP_SORT_DATE;
		}

		// The final call uses flag 2 to complete the put, keyed by the current entity.id. An id of
		// 0 makes the store assign a new one, and the returned id is written back so later puts
		// update the same record.
		entity.id = collect004000(cursor, entity.id, 2, eventDateIndex,
				eventDateIndex != 0 ? eventDate.getTime() : 0, paymentDateIndex,
				paymentDateIndex != 0 ? paymentDate.getTime() : 0, terminalDateIndex,
				terminalDateIndex != 0 ? terminalDate.getTime() : 0, sortDateIndex,
				sortDateIndex != 0 ? sortDate.getTime() : 0);

		return entity.id;
	}
}
