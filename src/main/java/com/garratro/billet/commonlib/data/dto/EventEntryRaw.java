/*
 * Holds an event as received, with ids, amounts and dates kept as strings that EventEntry.fromRaw
 * parses, and with coordinates, parameters and nested events as sub-objects. The nested Parameters
 * object carries a qr string. AdapterParameters reads a value as text and writes it only when it
 * is non-null.
 */
package com.garratro.billet.commonlib.data.dto;

import androidx.annotation.Keep;

import d.a.d.b0.a;
import d.a.d.b0.c_2;

import java.util.List;

@Keep
public class EventEntryRaw {
	public String id;
	public String accountId;
	public String action;
	public int actionType;
	public String amount;
	public String amountCurrency;
	public String deviceNum;
	public String eventDate;
	/**
	 * Boxed so that a missing value stays null; fromRaw turns null into 0.
	 */
	public Long stpId1;
	public Long stpId2;
	public String fareName;
	public String fareShortName;
	public String idtagId;
	public String idtagName;
	public List<EventEntryRaw> events;
	public LatLonRaw latlon1;
	public LatLonRaw latlon2;
	public String merchantLogin;
	public String merchantName;
	public String ordernumber;
	public String pan;
	public String panHash;
	public Parameters parameters;
	public String params;
	public String paymentDate;
	public String regId;
	public String serviceId;
	public String serviceName;
	public String status;
	public String terminalDate;
	public String ticketNumber;
	public String transportName;
	public String transportType;
	public String transportTypeId;
	public String depId;

	@Keep
	public static class Parameters {
		public String qr;
	}

	@Keep
	private static class AdapterParameters extends d.a.d.w<String> {
		@Override
		public String read(a in) {
			return d.a.d.q.a(in).toString();
		}

		@Override
		public void write(c_2 out, String value) {
			if (value != null) out.I(value);
		}
	}
}
