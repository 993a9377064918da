/*
 * Holds app settings that Gson parses from JSON, where every option is a nullable wrapper and null
 * means the JSON did not set it. The same type nests as country and city entries in countries and
 * cities: getCountry finds an entry by isoCode and getCity finds one by nameEng. overrideBy layers
 * one object onto another, and each non-null field of the argument replaces the receiver's value.
 * If a country entry is applied and then a city entry, the city's values win wherever both set
 * one. getSelectionName builds an English-plus-local label, and getNameEnFromSelection cuts it
 * back to the English part that getCity looks up.
 */
package com.garratro.billet.commonlib.model.settings;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

@Keep
@SuppressWarnings("unused")
public class BasicSettings {
	/**
	 * Gson builds the object through the default constructor and sets fields by reflection from
	 * JSON keys that match field names, so any key the JSON leaves out keeps its field null.
	 * Malformed JSON makes Gson throw JsonSyntaxException.
	 */
	@NonNull
	public static BasicSettings create(@NonNull String sJson) {
		return new Gson()
				.fromJson(sJson, BasicSettings.class);
	}

	/**
	 * overrideBy does not copy this field, so it keeps the receiver's value whatever the argument
	 * holds.
	 */
	@Nullable
	List<String> targetPackages = null;
	@Nullable
	String hostUrl = null;
	@Nullable
	Double locationLat = null;
	@Nullable
	Double locationLng = null;
	@Nullable
	Integer distanceBetweenFakePoints = null;
	@Nullable
	Integer countOfFakePoint = null;
	@Nullable
	String socialLinks = null;
	@Nullable
	Boolean socialLinksColored = null;
	@Nullable
	String menuContent = null;
	@Nullable
	Map<String, String> banner = null;
	@Nullable
	String stationPrefix = null;
	@Nullable
	String cityServerId = null;
	@Nullable
	String supportEmail = null;
	@Nullable
	String licenseAssets = null;
	@Nullable
	String appSignature = null;
	@Nullable
	Integer topupCode = null;
	@Nullable
	Integer maxTopupAmount = null;
	@Nullable
	Integer payment3dsSeconds = null;
	@Nullable
	Integer loginType = null;
	@Nullable
	Boolean hideRegister = null;
	@Nullable
	Boolean allowAutoPassword = null;
	@Nullable
	Boolean requireUpdateCity = null;
	/**
	 * getCountry compares this with equals, so the match is exact and case-sensitive.
	 */
	@Nullable
	String isoCode = null;
	@Nullable
	String nameLocal = null;
	/**
	 * Lookup key for getCity and the first half of the selection label; when it equals nameLocal,
	 * the label is this value alone.
	 */
	@Nullable
	String nameEng = null;
	@Nullable
	String defaultCountry = null;
	@Nullable
	Boolean allowMojaCard = null;
	@Nullable
	Boolean hideAddTransport = null;
	@Nullable
	Integer addTransportErrorLimit = null;
	@Nullable
	Boolean hideBlockTransport = null;
	@Nullable
	Boolean allowDeleteTransport = null;
	@Nullable
	Integer transportCardLimit = null;
	@Nullable
	Boolean allowTransportCheckBalance = null;
	@Nullable Integer tagNumberScanMode=null;
	/**
	 * Формат поля номер карты
	 */
	@Nullable String transportCardMaskNumber = null;
	/**
	 * Формат поля код карты
	 */
	@Nullable String transportCardMaskCode = null;
	/**
	 * Маска вводимых символов
	 */
	@Nullable String transportCardMaskChar = null;

	@Nullable
	String transportCardPredefinedCode = null;
	@Nullable
	Boolean allowQrPayTransport = null;
	@Nullable
	Boolean allowNfcPayTransport = null;
	@Nullable
	Boolean hideAddBank = null;
	@Nullable
	Boolean require3DS = null;
	@Nullable
	Boolean allowDeleteBank = null;
	@Nullable
	Integer virtualCardLimit = null;
	@Nullable
	Boolean allowInstantNfc = null;
	@Nullable
	Boolean allowDeleteVirtual = null;
	@Nullable
	Boolean allowQrPayVirtual = null;
	@Nullable
	Boolean allowNfcPayVirtual = null;
	@Nullable
	Float scaleQrPay = null;
	/**
	 * overrideBy assigns this array by reference, so both objects then share one array, just as
	 * they share banner.
	 */
	@Nullable
	String[] qrPrefixes = null;
	@Nullable
	Boolean allowPayCode = null;
	@Nullable
	Boolean disablePayFromEmpty = null;
	@Nullable
	Boolean allowBeacons = null;
	@Nullable
	Boolean extendedEvents = null;
	@Nullable
	Boolean allowFundsTransfer = null;
	@Nullable
	String profileDocNumberRegex = null;
	@Nullable
	Boolean hideTripChart = null;
	@Nullable
	Boolean hideTicketStore = null;
	@Nullable
	Boolean allowPathFind = null;
	@Nullable
	Boolean allowHtmlReceipt = null;
	@Nullable
	Boolean allowQrReceipt = null;
	@Nullable
	Boolean allowPdfReceipt = null;

	@Nullable
	String transportTypes = null;

	@Nullable
	String logoBrandingResource = null;
	@Nullable
	String tagBrandingResource = null;
	@Nullable
	String headerLogoBrandingResource = null;
	@Nullable
	String drawerLogoBrandingResource = null;
	@Nullable
	String colorPrimaryDark = null;
	@Nullable
	String colorPrimaryDarkNight = null;
	@Nullable
	String colorAccent = null;
	@Nullable
	String colorAccentNight = null;
	@Nullable
	String routeColors = null;
	@Nullable
	Boolean dialogMessages = null;

	/**
	 * Nested entries of the same type, parsed from the same JSON. overrideBy never copies
	 * countries or cities, so these lists stay with the receiver.
	 */
	@Nullable
	List<BasicSettings> countries = null;
	@Nullable
	List<BasicSettings> cities = null;

	/**
	 * Separates the English and local names in selection labels. The spaces belong to the
	 * delimiter, so "A/B" is not split.
	 */
	private static final String SELECTION_DELIMITER = " / ";
	/**
	 * Returns the text before the first delimiter, or the whole string when there is none, and
	 * null for null. For example, "Abc / Xyz" gives "Abc", "Abc / Xyz / Q" also gives "Abc", and
	 * "Abc" stays "Abc".
	 */
	@Nullable
	static String getNameEnFromSelection(@Nullable String s){
		if( s == null )
			return s;
		int iDelimiter = s.indexOf(SELECTION_DELIMITER);
		if( iDelimiter != -1 )
			s = s.substring(0, iDelimiter);
		return s;
	}
	/**
	 * Scans the list in order and returns the first city whose nameEng equals the argument, so
	 * later duplicates are never reached. A null name or a null cities list yields null, and a
	 * city with a null nameEng never matches.
	 */
	@Nullable
	BasicSettings getCity( @Nullable String sCityEnName ){
		if( cities != null ) {
			for (BasicSettings l : cities) {
				if( sCityEnName != null && sCityEnName.equals( l.nameEng ) )
					return l;
			}
		}
		return null;
	}

	/**
	 * countryCode must be non-null because equals is called on it. Returns the first entry with an
	 * equal isoCode, or null when none matches or countries is null.
	 */
	@Nullable
	public BasicSettings getCountry( @NonNull String countryCode ){
		if( countries != null ) {
			for (BasicSettings l : countries) {
				if (countryCode.equals(l.isoCode))
					return l;
			}
		}
		return null;
	}

	/**
	 * Returns an empty string if either name is null or empty. For example, nameEng "Abc" and
	 * nameLocal "Xyz" give "Abc / Xyz", which getNameEnFromSelection turns back into "Abc" for
	 * getCity, while equal names give just "Abc". The round trip holds only while nameEng itself
	 * contains no " / ".
	 */
	String getSelectionName(){
		return nameLocal == null || TextUtils.isEmpty(nameLocal) || nameEng==null || TextUtils.isEmpty(nameEng)
				? ""
				: (nameEng.equals(nameLocal) ? nameEng : (nameEng + SELECTION_DELIMITER + nameLocal));
	}

	/**
	 * Changes and returns this, and second must be non-null. Only non-null fields of second win,
	 * so a setting cannot be reset to null this way, but false or zero still overrides. Fields are
	 * assigned by reference, so objects such as banner and qrPrefixes end up shared by both
	 * instances. targetPackages, countries and cities are not copied.
	 */
	BasicSettings overrideBy(BasicSettings second) {
		if( second.isoCode != null ) isoCode = second.isoCode;
		if( second.nameLocal != null ) nameLocal = second.nameLocal;
		if( second.nameEng != null ) nameEng = second.nameEng;
		if( second.defaultCountry != null ) defaultCountry = second.defaultCountry;
		if( second.banner != null ) banner = second.banner;
		if( second.stationPrefix != null ) stationPrefix = second.stationPrefix;
		if( second.topupCode != null ) topupCode = second.topupCode;
		if( second.maxTopupAmount != null ) maxTopupAmount = second.maxTopupAmount;
		if( second.cityServerId != null ) cityServerId = second.cityServerId;
		if( second.hostUrl != null ) hostUrl = second.hostUrl;
		if( second.supportEmail != null ) supportEmail = second.supportEmail;
		if( second.loginType != null ) loginType = second.loginType;
		if( second.licenseAssets != null ) licenseAssets = second.licenseAssets;
		if( second.allowMojaCard != null ) allowMojaCard = second.allowMojaCard;
		if( second.appSignature != null ) appSignature = second.appSignature;
		if( second.require3DS != null ) require3DS = second.require3DS;
		if( second.allowQrPayVirtual != null ) allowQrPayVirtual = second.allowQrPayVirtual;
		if( second.allowQrPayTransport != null ) allowQrPayTransport = second.allowQrPayTransport;
		if( second.allowNfcPayTransport != null ) allowNfcPayTransport = second.allowNfcPayTransport;
		if( second.scaleQrPay != null ) scaleQrPay = second.scaleQrPay;
		if( second.allowBeacons != null ) allowBeacons = second.allowBeacons;
		if( second.allowNfcPayVirtual != null ) allowNfcPayVirtual = second.allowNfcPayVirtual;
		if( second.virtualCardLimit != null ) virtualCardLimit = second.virtualCardLimit;
		if( second.allowInstantNfc != null ) allowInstantNfc = second.allowInstantNfc;
		if( second.extendedEvents != null ) extendedEvents = second.extendedEvents;
		if( second.allowAutoPassword != null ) allowAutoPassword = second.allowAutoPassword;
		if( second.requireUpdateCity != null ) requireUpdateCity = second.requireUpdateCity;
		if( second.qrPrefixes != null ) qrPrefixes = second.qrPrefixes;
		if( second.allowDeleteBank != null ) allowDeleteBank = second.allowDeleteBank;
		if( second.allowDeleteVirtual != null ) allowDeleteVirtual = second.allowDeleteVirtual;
		if( second.tagNumberScanMode != null ) tagNumberScanMode = second.tagNumberScanMode;
		if( second.allowFundsTransfer != null ) allowFundsTransfer = second.allowFundsTransfer;
		if( second.profileDocNumberRegex != null ) profileDocNumberRegex = second.profileDocNumberRegex;
		if( second.allowPayCode != null ) allowPayCode = second.allowPayCode;
		if( second.hideAddTransport != null ) hideAddTransport = second.hideAddTransport;
		if( second.addTransportErrorLimit != null ) addTransportErrorLimit = second.addTransportErrorLimit;
		if( second.hideBlockTransport != null ) hideBlockTransport = second.hideBlockTransport;
		if( second.allowDeleteTransport != null ) allowDeleteTransport = second.allowDeleteTransport;
		if( second.transportCardLimit != null ) transportCardLimit = second.transportCardLimit;
		if( second.allowTransportCheckBalance != null ) allowTransportCheckBalance = second.allowTransportCheckBalance;
		if( second.hideAddBank != null ) {
			hideAddBank = second.hideAddBank;
		}
		if (second.hideTripChart != null) {
			hideTripChart = second.hideTripChart;
		}
		if (second.hideRegister != null) {
			hideRegister = second.hideRegister;
		}
		if (second.hideTicketStore != null) {
			hideTicketStore = second.hideTicketStore;
		}
		if (second.allowPathFind != null) {
			allowPathFind = second.allowPathFind;
		}
		if (second.allowHtmlReceipt != null) {
			allowHtmlReceipt = second.allowHtmlReceipt;
		}
		if (second.allowQrReceipt != null) {
			allowQrReceipt = second.allowQrReceipt;
		}
		if (second.allowPdfReceipt != null) {
			allowPdfReceipt = second.allowPdfReceipt;
		}
		if( second.locationLat != null )
			locationLat = second.locationLat;
		if( second.locationLng != null )
			locationLng = second.locationLng;
		if( second.transportTypes != null )
			transportTypes = second.transportTypes;
		if( second.transportCardMaskNumber != null )
			transportCardMaskNumber = second.transportCardMaskNumber;
		if( second.transportCardMaskCode != null )
			transportCardMaskCode = second.transportCardMaskCode;
		if( second.transportCardMaskChar != null )
			transportCardMaskChar = second.transportCardMaskChar;
		if( second.transportCardPredefinedCode != null )
			transportCardPredefinedCode = second.transportCardPredefinedCode;
		if( second.logoBrandingResource != null )
			logoBrandingResource = second.logoBrandingResource;
		if( second.headerLogoBrandingResource != null )
			headerLogoBrandingResource = second.headerLogoBrandingResource;
		if( second.drawerLogoBrandingResource != null )
			drawerLogoBrandingResource = second.drawerLogoBrandingResource;
		if( second.tagBrandingResource != null )
			tagBrandingResource = second.tagBrandingResource;
		if( second.colorPrimaryDark != null )
			colorPrimaryDark = second.colorPrimaryDark;
		if( second.colorPrimaryDarkNight != null )
			colorPrimaryDarkNight = second.colorPrimaryDarkNight;
		if( second.colorAccent != null )
			colorAccent = second.colorAccent;
		if( second.colorAccentNight != null )
			colorAccentNight = second.colorAccentNight;
		if( second.routeColors != null )
			routeColors = second.routeColors;
		if( second.menuContent != null )
			menuContent = second.menuContent;
		if( second.socialLinks != null )
			socialLinks = second.socialLinks;
		if( second.socialLinksColored != null )
			socialLinksColored = second.socialLinksColored;
		if( second.dialogMessages != null )
			dialogMessages = second.dialogMessages;
		if( second.disablePayFromEmpty != null )
			disablePayFromEmpty = second.disablePayFromEmpty;
		if( second.payment3dsSeconds != null )
			payment3dsSeconds = second.payment3dsSeconds;
		if( second.distanceBetweenFakePoints != null )
			distanceBetweenFakePoints = second.distanceBetweenFakePoints;
		if( second.countOfFakePoint != null )
			countOfFakePoint = second.countOfFakePoint;
		// Returning the receiver lets calls be chained, as in
		// base.overrideBy(country).overrideBy(city), where the later argument wins on fields that
		// both set.
		return this;
	}
}
