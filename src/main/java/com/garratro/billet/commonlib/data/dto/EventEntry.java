/*
 * Models one event record (tap, credit, debit, authorization, repayment attempt or reversal) as an
 * ObjectBox entity. fromRaw builds it from an EventEntryRaw: numeric strings become longs and
 * doubles, date strings become Dates, near-zero coordinates become no position, and sortDate is
 * set last, which compareTo then orders by. The action and actionType choose string resources for
 * labels and descriptions, and each choice is cached in a field on first call. Static arrays pair
 * raw action codes with their localized labels by index, and LocationConverter stores positions as
 * text.
 */
package com.garratro.billet.commonlib.data.dto;

import android.content.Context;
import android.text.TextUtils;

import com.garratro.billet.commonlib.Strings;
import com.garratro.billet.commonlib.utils.DateUtils;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.google.android.gms.maps.model.LatLng;

import io.objectbox.annotation.Entity;
import io.objectbox.converter.PropertyConverter;

import java.text.ParseException;
import java.util.Date;

@SuppressWarnings({"WeakerAccess", "unused"})
@Entity
public class EventEntry implements Comparable<EventEntry> {
	public static final String ACTION_TAP = "TAP";
	public static final String ACTION_CREDIT = "CREDIT";
	public static final String ACTION_DEBIT = "DEBIT";
	public static final String ACTION_AUTHORIZATION = "AUTHORIZATION";
	public static final String ACTION_REAUTH = "REPAYMENT_ATTEMPT";
	public static final String ACTION_REVERSAL = "REVERSAL";

	// Lazily builds and caches a four-code subset of the raw actions, leaving out TAP and
	// REPAYMENT_ATTEMPT; every call after the first returns the same array instance.
	public static String[] getTopRawActions() {
		if (actionsTopRaw != null) return actionsTopRaw;
		return (actionsTopRaw = new String[] {
				ACTION_REVERSAL,
				ACTION_AUTHORIZATION,
				ACTION_CREDIT,
				ACTION_DEBIT,
			});
	}

	public static final String STATUS_OPEN = "OPEN";
	public static final String STATUS_DONE = "CLOSED";
	// Lazily filled caches behind the three static getters; each stays null until its getter first
	// runs.
	private static String[] actionsTopRaw;
	private static String[] actionsAllRaw;
	private static String[] actionsAllDisplay;
	private String action = null;
	// Per-instance caches: actionExtended uses 0 and actionDesc uses -1 as "not yet computed",
	// while ride uses null.
	private int actionExtended = 0;
	private int actionDesc = -1;
	private Boolean expense = null;
	private Boolean ride = null;
	public boolean isOpenTapGroup = false;

	// Returns the raw code for a localized label: it finds the label's index in
	// getAllDisplayActions and returns the raw code at that same index in getAllRawActions, so the
	// two arrays must keep the same order. For example, the credit label sits at index 2 and
	// yields "CREDIT". Returns null when no label matches, including for a null argument.
	public static String toDisplayAction(Context context, String displayActionStr) {
		for (int i = 0; i < getAllDisplayActions(context).length; i++) {
			if (getAllDisplayActions(context)[i].equals(displayActionStr)) {
				return getAllRawActions()[i];
			}
		}
		return null;
	}

	// Builds the six labels from resources on the first call and caches them statically, so later
	// calls return those same texts whatever context is passed; the order must match
	// getAllRawActions.
	public static String[] getAllDisplayActions(Context context) {
		if (actionsAllDisplay != null) return actionsAllDisplay;
		return (actionsAllDisplay = new String[] {
				context.getString(Strings.action_reversal),
				context.getString(Strings.action_authorization),
				context.getString(Strings.action_credit),
				context.getString(Strings.action_debit),
				context.getString(Strings.action_repayment_attempt),
				context.getString(Strings.action_tap),
		});
	}

	// Six raw codes in the same order as getAllDisplayActions; the literals equal the ACTION_
	// constants.
	public static String[] getAllRawActions() {
		if (actionsAllRaw != null) return actionsAllRaw;
		return (actionsAllRaw = new String[] {
				"REVERSAL",
				"AUTHORIZATION",
				"CREDIT",
				"DEBIT",
				"REPAYMENT_ATTEMPT",
				"TAP",
		});
	}

	// Returns null for a null or empty source without logging. When DateUtils.parseDate throws
	// ParseException or ArrayIndexOutOfBoundsException, the field name, entity id and source text
	// are logged to both ViewUtils and AuditEvent, and null is returned, so one such bad date does
	// not fail the whole conversion.
	private static Date parseOptionalDate(String source, String name, long id) {
		Date result = null;
		try {
			if (!TextUtils.isEmpty(source)) result = DateUtils.parseDate(source);
		} catch (ParseException | ArrayIndexOutOfBoundsException e) {
			ViewUtils.logException(e);
			ViewUtils.logError("Invalid " + name + " in " + id + ": " + source);
			AuditEvent.logException(e);
			AuditEvent.log("log", "Invalid " + name + " in " + id + ": " + source);
		}

		return result;
	}

	protected long id;
	private Date sortDate;
	protected long accountId;
	public String depId;
	public String regId;
	private long transportTypeId;
	private long serviceId;
	private long idTagId;
	protected Date eventDate = null;
	protected Date paymentDate = null;
	protected Date terminalDate = null;
	private LatLng position;
	private LatLng position2;
	public String fareShortName;
	private String status;
	public String transportType;
	private String serviceName;
	private String fareName;
	private String idTagName;
	private String pan;
	private String panHash;
	public String merchantName;
	public String merchantLogin;
	private String transportName;
	private String ticketNumber;
	private String params;
	private String orderNumber;
	public String parametersQr;
	private String deviceNumber; //deviceNum
	private double amount = 0;
	private String amountCurrency = "";

	// source.id must hold a decimal long, because Long.parseLong throws otherwise. accountId,
	// idtagId, serviceId and transportTypeId become 0, and amount becomes 0.0, when empty, but
	// they throw if non-empty and not numeric. sortDate is computed last because it needs the
	// three parsed dates.
	public static EventEntry fromRaw(EventEntryRaw source) {
		EventEntry result = new EventEntry();
		result.id = Long.parseLong(source.id);
		result.accountId = TextUtils.isEmpty(source.accountId) ? 0 : Long.parseLong(source.accountId);
		result.action = source.action;
		result.actionType = source.actionType;
		result.amount = TextUtils.isEmpty(source.amount) ? 0 : Double.parseDouble(source.amount);
		result.amountCurrency = source.amountCurrency;
		result.depId = source.depId;
		result.deviceNumber = source.deviceNum;
		result.eventDate = parseOptionalDate(source.eventDate, "eventDate", result.id);
		result.fareName = source.fareName;
		result.fareShortName = source.fareShortName;
		result.idTagId = TextUtils.isEmpty(source.idtagId) ? 0 : Long.parseLong(source.idtagId);
		result.idTagName = source.idtagName;
		// Coordinates close to zero on both axes mean "no position"
		result.position = null;
		// x goes to latitude and y to longitude. A point is dropped only when both axes are within
		// 0.001 of zero: (0.0005, -0.0002) gives null, while (0.0005, 37.6) is kept.
		if (
				source.latlon1 != null
						&& (!(Math.abs(source.latlon1.x) < 0.001) || !(Math.abs(source.latlon1.y) < 0.001))) {
			result.position = new LatLng(source.latlon1.x, source.latlon1.y);
		}
		result.position2 = null;
		if (
				source.latlon2 != null
						&& (!(Math.abs(source.latlon2.x) < 0.001) || !(Math.abs(source.latlon2.y) < 0.001))) {
			result.position2 = new LatLng(source.latlon2.x, source.latlon2.y);
		}
		result.merchantLogin = source.merchantLogin;
		result.merchantName = source.merchantName;
		result.orderNumber = source.ordernumber;
		result.pan = source.pan;
		result.panHash = source.panHash;
		result.params = source.params;
		// parametersQr stays null when the raw record has no parameters object.
		result.parametersQr = source.parameters != null ? source.parameters.qr : null;
		result.paymentDate = parseOptionalDate(source.paymentDate, "paymentDate", result.id);
		result.regId = source.regId;
		result.serviceId = TextUtils.isEmpty(source.serviceId) ? 0 : Long.parseLong(source.serviceId);
		result.serviceName = source.serviceName;
		result.status = source.status;
		result.terminalDate = parseOptionalDate(source.terminalDate, "terminalDate", result.id);
		result.ticketNumber = source.ticketNumber;
		result.transportName = source.transportName;
		result.transportType = source.transportType;
		result.transportTypeId = TextUtils.isEmpty(source.transportTypeId) ? 0 : Long.parseLong(source.transportTypeId);
		// A missing stpId value becomes 0.
		result.stpId1 = source.stpId1 == null ? 0 : source.stpId1;
		result.stpId2 = source.stpId2 == null ? 0 : source.stpId2;
		result.setSortDate(result.computeSortDate());
		return result;
	}

	public Date getEventDate() {
		return eventDate;
	}

	public String getFareName() {
		return fareName;
	}

	public long getId() {
		return id;
	}

	public long getIdTagId() {
		return idTagId;
	}

	public String getIdTagName() {
		return idTagName;
	}

	// Falls back from merchantName to merchantLogin, treating null and empty alike, and returns an
	// empty string rather than null when both are blank.
	public String getMerchant() {
		if (!TextUtils.isEmpty(merchantName)) return merchantName;
		if (!TextUtils.isEmpty(merchantLogin)) return merchantLogin;
		return "";
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public String getPan() {
		return pan;
	}

	public String getPanHash() {
		return panHash;
	}

	public String getParams() {
		return params;
	}

	public long getParentId() {
		return parentId;
	}

	private long parentId;
	public long stpId1;
	public long stpId2;

	public LatLng getPosition() {
		return position;
	}

	public LatLng getPosition2() {
		return position2;
	}

	long getServiceId() {
		return serviceId;
	}

	// Never returns null, so the cursor stores an empty string for a missing service name;
	// getTransportName behaves the same way.
	public String getServiceName() {
		return serviceName == null ? "" : serviceName;
	}

	public Date getSortDate() {
		return sortDate;
	}

	public String getStatus() {
		return status;
	}

	// Any status other than "CLOSED", including null, gets the open label.
	public String getStatusText(Context context) {
		return context.getString(STATUS_DONE.equals(status) ? Strings.status_closed : Strings.status_open);
	}

	public Date getTerminalDate() {
		return terminalDate;
	}

	public String getTicketNumber() {
		return ticketNumber;
	}

	public String getTransportName() {
		return transportName == null ? "" : transportName;
	}

	long getTransportTypeId() {
		return transportTypeId;
	}

	public boolean isClosed() {
		return STATUS_DONE.equals(status);
	}

	public boolean isCredit() {
		return ACTION_CREDIT.equals(action);
	}

	public boolean isDebit() {
		return ACTION_DEBIT.equals(action);
	}

	// Evaluated once per instance and kept in ride; only AUTHORIZATION counts as a ride.
	public boolean isRide() {
		if (ride == null) {
			ride = ACTION_AUTHORIZATION.equals(action);
		}
		return ride;
	}

	// Orders ascending by sortDate. Both entries must have a sortDate set, or getTime throws
	// NullPointerException.
	@Override
	public int compareTo(EventEntry o) {
		return Long.compare(getSortDate().getTime(), o.getSortDate().getTime());
	}

	// Passes the dates to ViewUtils.pickDate in the order event, terminal, payment; pickDate
	// decides which one is used.
	public Date computeSortDate() {
		return ViewUtils.pickDate(new Date[] {eventDate, terminalDate, paymentDate});
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setSortDate(Date sortDate) {
		this.sortDate = sortDate;
	}

	public long getAccountId() {
		return accountId;
	}

	public String getAction() {
		return action;
	}

	// Cache for getActionLabel; null means the label is not yet resolved.
	private String actionBasic = null;

	// Maps the action to a string resource and caches the resulting text, so the language of the
	// first context stays for this instance. Codes outside the six constants get the generic
	// "other" label. action must be non-null, because a switch on a null String throws
	// NullPointerException.
	public String getActionLabel(Context context) {
		if (actionBasic == null) {
			int r;
			switch (action) {
				case ACTION_REVERSAL:
					r = Strings.action_reversal;
					break;
				case ACTION_TAP:
					r = Strings.action_tap;
					break;
				case ACTION_DEBIT:
					r = Strings.action_debit;
					break;
				case ACTION_REAUTH:
					r = Strings.action_repayment_attempt;
					break;
				case ACTION_AUTHORIZATION:
					r = Strings.action_authorization;
					break;
				case ACTION_CREDIT:
					r = Strings.action_credit;
					break;
				default:
					r = Strings.action_other;
					break;
			}
			actionBasic = context.getString(r);
		}

		return actionBasic;
	}

	// Returns a description resource id, cached after the first call, with -1 as the unset marker.
	// Only REVERSAL, AUTHORIZATION, and CREDIT or DEBIT with a listed actionType have a
	// description. Every other case, TAP and REPAYMENT_ATTEMPT included, gives 0, so callers must
	// treat 0 as "no description". For example, DEBIT with actionType 30 gives debit_type_30_desc,
	// while DEBIT with 7 gives 0.
	public int getActionDescRes() {
		if (actionDesc == -1) {
			int r;
			switch (action) {
				case ACTION_REVERSAL:
					r = Strings.action_reversal_desc;
					break;
				case ACTION_AUTHORIZATION:
					r = Strings.action_authorization_desc;
					break;
				case ACTION_CREDIT:
					switch (actionType) {
						case 3:
							r = Strings.credit_type_3_desc;
							break;
						case 32:
							r = Strings.credit_type_32_desc;
							break;
						case 40:
							r = Strings.credit_type_40_desc;
							break;
						case 41:
							r = Strings.credit_type_41_desc;
							break;
						case 42:
							r = Strings.credit_type_42_desc;
							break;
						case 43:
							r = Strings.credit_type_43_desc;
							break;
						case 44:
							r = Strings.credit_type_44_desc;
							break;
						case 45:
							r = Strings.credit_type_45_desc;
							break;
						default:
							r = 0;
					}
					break;
				case ACTION_DEBIT:
					switch (actionType) {
						case 1:
							r = Strings.debit_type_1_desc;
							break;
						case 2:
							r = Strings.debit_type_2_desc;
							break;
						case 3:
							r = Strings.debit_type_3_desc;
							break;
						case 6:
							r = Strings.debit_type_6_desc;
							break;
						case 30:
							r = Strings.debit_type_30_desc;
							break;
						case 51:
							r = Strings.debit_type_51_desc;
							break;
						case 52:
							r = Strings.debit_type_52_desc;
							break;
						case 53:
							r = Strings.debit_type_53_desc;
							break;
						case 54:
							r = Strings.debit_type_54_desc;
							break;
						default:
							r = 0;
					}
					break;
				default:
					r = 0;
			}
			actionDesc = r;
		}

		return actionDesc;
	}

	// Returns the most specific title resource, cached with 0 as the unset marker. DEBIT and
	// CREDIT choose a subtype title by actionType and fall back to the plain debit or credit
	// title. For example, CREDIT with 42 gives credit_type_42, while CREDIT with 40 gives
	// action_credit, since this switch lists fewer types than getActionDescRes. Unknown actions
	// get action_other.
	public int getActionExtendedRes() {
		if (actionExtended == 0) {
			int r;
			switch (action) {
				case ACTION_REVERSAL:
					r = Strings.action_reversal;
					break;
				case ACTION_TAP:
					r = Strings.action_tap;
					break;
				case ACTION_DEBIT:
					switch (actionType) {
						case 1:
							r = Strings.debit_type_1;
							break;
						case 2:
							r = Strings.debit_type_2;
							break;
						case 3:
							r = Strings.debit_type_3;
							break;
						case 6:
							r = Strings.debit_type_6;
							break;
						case 51:
							r = Strings.debit_type_51;
							break;
						case 52:
							r = Strings.debit_type_52;
							break;
						case 53:
							r = Strings.debit_type_53;
							break;
						case 54:
							r = Strings.debit_type_54;
							break;
						default:
							r = Strings.action_debit;
							break;
					}
					break;
				case ACTION_REAUTH:
					r = Strings.action_repayment_attempt;
					break;
				case ACTION_AUTHORIZATION:
					r = Strings.action_authorization;
					break;
				case ACTION_CREDIT:
					switch (actionType) {
						case 3:
							r = Strings.credit_type_3;
							break;
						case 41:
							r = Strings.credit_type_41;
							break;
						case 42:
							r = Strings.credit_type_42;
							break;
						case 43:
							r = Strings.credit_type_43;
							break;
						case 44:
							r = Strings.credit_type_44;
							break;
						default:
							r = Strings.action_credit;
							break;
					}
					break;
				default:
					r = Strings.action_other;
					break;
			}
			actionExtended = r;
		}

		return actionExtended;
	}

	public int getActionType() {
		return actionType;
	}

	private int actionType;

	public double getAmount() {
		return amount;
	}

	public String getAmountCurrency() {
		return amountCurrency;
	}

	public String getDeviceNumber() {
		return deviceNumber;
	}

	// Converts a position to and from database text of the form "latitude;longitude":
	// LatLng(55.75, 37.62) becomes "55.75;37.62" and reads back as the same point. Null maps to
	// null in both directions.
	public static class LocationConverter implements PropertyConverter<LatLng, String> {
		@Override
		public LatLng convertToEntityProperty(String databaseValue) {
			if (databaseValue == null) return null;
			// Needs at least two ';'-separated numbers. Fewer parts throw
			// ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
			String[] components = databaseValue.split(";");
			double lat = Double.parseDouble(components[0]);
			double lon = Double.parseDouble(components[1]);
			return new LatLng(lat, lon);
		}

		@Override
		public String convertToDatabaseValue(LatLng entityProperty) {
			return (entityProperty == null) ? null : entityProperty.latitude + ";" + entityProperty.longitude;
		}
	}
}
