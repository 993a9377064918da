/*
 * Declares every configuration value the app reads as properties and functions that an
 * implementation supplies. It also adds default members that only forward to those values under
 * other names. Several names therefore lead to one value: getParam backs four string and flag
 * readers, primaryColor backs two colour readers and eventTypes backs transactionFilter.
 * Overriding a base member changes every default that forwards to it, while overriding a default
 * changes only that one name. Members declared var can be assigned by any holder of the interface;
 * the rest are read-only through it.
 */
package app.auth

import api.Feature
import app.api.FareScreen
import app.intercity.order.DateInterval
import app.intercity.order.DocumentField
import app.intercity.order.PersonProfile
import app.intercity.order.TicketClass
import com.garratro.billet.clientv2.domain.helpers.DateUtils
import com.garratro.billet.clientv2.domain.helpers.PairNN
import com.garratro.billet.clientv2.domain.helpers.PairString
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import com.google.android.gms.maps.model.LatLng
import java.util.TimeZone
import menu.tiles.ServiceRef

/**
 * The app's configuration: the bundled values with the selected country and city, and the
 * server's client configuration, applied over them.
 */
interface AppConfig {
    /**
     * Country and city share the CountryAndCity type and both are nullable, so callers must handle
     * a missing value, while saveSelection takes the pair as non-null.
     */
    val countryConfig: CountryAndCity?
    val cityConfig: CountryAndCity?
    var lockoutTimeout: Int?
    val saleTimeout: Int
    val noSeatSaleLimit: Int
    /**
     * Unlike the vals around them, this run of flags and the form and policy texts just below are
     * declared var, so any holder of the interface can assign them; salePeriodWithSeat,
     * salePeriodNoSeat and allowedTicketClassNames, which sit in between, are read-only.
     */
    var signUpEnabled: Boolean
    var sessionLimit: Int
    var autoSelectSeats: Boolean
    var manualSelectSeats: Boolean
    var enrCoachClassFlag: Boolean
    var dayPeriodFlag: Boolean
    var trainNumberFlag: Boolean
    var coachTrainKind: Boolean
    var coachWithoutSeats: Boolean
    var obsRoundTrip: Boolean
    var obsRoundTripWithoutSeats: Boolean
    var stationWebSearch: Boolean
    val salePeriodWithSeat: Int
    val salePeriodNoSeat: Int
    var showStationsWebSearch: Boolean
    var forgotPasswordDisabled: Boolean
    var supportPhone: String?
    var personProfilesFilter: Array<String>?
    fun allowedTicketClassNames(): Array<String>?
    var signUpForm: String?
    var signUpFormRequired: String?
    var passengerForm: String?
    var passengerFormRequired: String?
    var paymentManual: String?
    var termsText: String?
    var privacyPolicy: String?
    val personProfiles: List<PersonProfile>
    val documentFields: List<DocumentField>
    val dayPeriodRules: List<DateInterval>
    fun ticketClasses(): List<TicketClass>
    val tiles: List<ServiceRef>
    val isTilesUseBalance: Boolean
    val defaultLanguage: String?
    val routesCacheHours: Int
    fun pathMapImage(): Int?
    fun defaultLocation(): LatLng
    val nearPointsDistance: Float
    val defaultPinLength: Int
    fun channelCodes(): String?
    val isExtendedEvents: Boolean
    fun pricesImage(): Int?
    fun ticketTag(): String?
    val virtualCardLimit: Int
    val ticketStoreMode: Int
    val isAllowAppReview: Boolean
    val isShowAddCardsButton: Boolean
    val isNoCityIdForTransport: Boolean
    val isAllowSecondCurrency: Boolean
    val qrSettings: Array<String>?
    val appLockoutSeconds: Int
    val partialRefundMessage: String?
    val isLoginByPhone: Boolean
    fun isServerRoutingEnabled(): Boolean
    /**
     * The caller passes its own fallback, so each call site chooses the default for its parameter.
     */
    fun getBooleanParam(param: String, defaultValue: Boolean): Boolean
    fun isEmailVerificationRequired(): Boolean
    val isAddRP: Boolean
    val isShowTermsAndSocialLinks: Boolean
    val isMaskAppThumbnail: Boolean
    /**
     * The default all = false is fixed here, and Kotlin does not let an override declare its own
     * default, so a call that leaves out all behaves the same way for every implementation.
     */
    fun isScreenEnabled(vararg items: FareScreen, all: Boolean = false): Boolean
    val icTicketTypeFilter: List<Int>?
    fun getDailyPeriodType(): DateUtils.PeriodType?
    val useTransportQr: Boolean
    /**
     * A non-null list, so an empty list is how a configuration shows no screens.
     */
    val visibleScreens: List<FareScreen>
    val transactionFilterSignature: String
    val minimalVersion: Int
    fun isWeeklyUseActivated(): Boolean
    val isShowPoiOnMap: Boolean
    fun isJallaDexEnabled(): Boolean
    val isAllowUnblockVirtual: Boolean
    val transportCardSyncInterval: Int
    val transportCardMaskNumber: String?
    val privacyPolicyUrl: String?
    fun isNumberInputAllowed(): Boolean
    val activeTicketLimit: Int
    val useTransportNfc: Boolean
    fun colorOverride(routeName: String?): Int?
    val currency: CurrencyEx
    fun isPhoneAllowed(login: String?): Boolean
    val useV3Events: Boolean
    val serviceMerchantFilter: List<Long>?
    val isRequireUpdateCity: Boolean
    fun maxSaveAttempts(): Int
    val drawerLink2: String?
    val nfcTokenFormat: String?
    fun maxRoutes(): Int
    val isShowsTopUpEntry: Boolean
    val isPasswordPolicyClient: Boolean
    fun isMonthlyUseActivated(): Boolean
    val ghRouteWalkSpeed: Double
    val isAllowUsernameLogin: Boolean
    val isStcPay: Boolean
    fun saveSelection(country: CountryAndCity, city: CountryAndCity)
    fun getWeeklyPeriodCount(): Int
    val isTopupAllowed: Boolean
    val isChartHidden: Boolean
    val isAllowDeleteTransport: Boolean
    val hasActivatableFares: Boolean
    val isGhRouteExtended: Boolean
    val faqBinaryId: Long?
    fun maxTransportCards(): Int
    val isTmpYemenWithdrawCutCode: Boolean
    val isForceNfcCheckEveryStart: Boolean
    val maskTicketCode: Char
    val ignoredDevicePrefixes: List<String>
    val eventTypes: List<String>?
    val isLoginByEmail: Boolean
    val useLoginPrefix: Boolean
    val isAllowDeleteVirtual: Boolean
    fun getWeeklyPeriodType(): DateUtils.PeriodType?
    fun whatsAppBotAddress(): String?
    fun isTransportCardNumberCopyEnabled(): Boolean
    val isCredentialsSafeMode: Boolean
    val qrReceiptBarWidth: Int
    val isAllowPushPermissionRequest: Boolean
    val loginType: Int
    fun customTimeZone(): TimeZone?
    val maxTopupAmount: Double
    fun isCitySelectionEnabled(): Boolean
    fun getMonthlyPeriodType(): DateUtils.PeriodType?
    fun isFareAdEnabled(): Boolean
    fun getGoodLabel(): String?
    val isAllowUnblockBank: Boolean
    fun isPinAttemptLimitEnabled(): Boolean
    val fareAdVersion: String?
    val headerColors: PairNN<Int, Int>?
    val isHideRegister: Boolean
    val qrPayBarWidth: Int
    val isNoCityIdForRoutes: Boolean
    val displayCityName: String
    val isIntercityShowObsStationsOnly: Boolean
    fun themeColor(): Int
    val isExtendedLoginEnabled: Boolean
    fun defaultScratchCode(): String?
    val walletLimit: Int
    val hiddenActionNames: List<String>?
    fun getShowTransports(): Boolean
    val isAllowBlockVirtual: Boolean
    val isAllCities: Boolean
    fun getSmsTimeoutSeconds(): Int
    /**
     * A nullable FareScreen, so a configuration may name no first item; homeItem is nullable in
     * the same way.
     */
    val menuFirstItem: FareScreen?
    val isAllowHtmlReceipt: Boolean
    fun menuItems(): List<FareScreen>
    val isRegisterOtpRequired: Boolean
    val isAllowFundsTransfer: Boolean
    fun getTrafficEnabled(): Boolean
    val isTopup8UseUrl: Boolean
    val isHideAddAccount: Boolean
    val isAllowTracking: Boolean
    fun isLogsEnabled(): Boolean
    val topupCode: Int
    val isAllowImportantNews: Boolean
    fun isPinConditionCheckEnabled(): Boolean
    /**
     * The cityId() function below returns this property; both can share the name because the
     * property's JVM getter is getCityId.
     */
    val cityId: Long
    val minBalance: Double
    fun getInstitution(): String?
    val drawerLink1: String?
    val isEnableConfigReload: Boolean
    fun getStopsVisible(): Boolean
    fun isPoiEnabled(): Boolean
    val isDisableTransportApproximation: Boolean
    val isAllowPdfReceipt: Boolean
    val pay3DsEmailPans: List<String>
    val showLineStage: String
    val isShowRouteList: Boolean
    val minimalVersionBlock: Int
    fun getTransportsVisible(): Boolean
    val findPathWalkDistanceMeters: Float
    val isAllowDeleteExternal: Boolean
    val scaleQrPay: Float
    val isAllowQrReceipt: Boolean
    fun maxPinAttempts(): Int
    fun bottomBarItems(): List<FareScreen>
    val isShowTransportCardTypeSelection: Boolean
    val isAllowGooglePay: Boolean
    fun searchRadiusKm(): Double
    val isAllowSamsungPay: Boolean
    fun scratchCodeMaxLength(): Int
    val isAllowBlockBank: Boolean
    val isAutoTimeDisabled: Boolean
    val useVirtualQr: Boolean
    val isAllowPathFind: Boolean
    fun isPinSkipAllowed(): Boolean
    val passwordPattern: String
    val isSignUpConfigured: Boolean
    fun isBankDisabled(): Boolean
    val lockTimeoutSeconds: Int
    val isEventMapToolbar: Boolean
    fun getShareOpinionUrl(): String?
    val isAllowUnBlockTransport: Boolean
    fun getDebtLimit(): Double
    val limitRegistrationType: Int
    fun isVirtualEnabled(): Boolean
    val isAllowUserProfileBlock: Boolean
    val isForceGooglePay: Boolean
    val qrFormat: String?
    val isSocialLinksColored: Boolean
    val isAllowDeleteAccount: Boolean
    val isForceSamsungPay: Boolean
    fun getBalanceLimit(): Double
    val isDisablePaymentSystemSelectHyperPay: Boolean
    fun isNfcDisabled(): Boolean
    fun getMonthlyPeriodCount(): Int
    fun telegramBotAddress(): String?
    fun saveClientConfig( extParams: Map<String, String>, configField: ConfigField, supportFields: List<ConfigField>, languageCode: String )
    val isScanQrDisableCheckBalanceAll: Boolean
    fun primaryColor(): Int
    val isAllowDeleteWithSubscription: Boolean
    val isAllowSaveMapPosition: Boolean
    val cardNumberMask: String
    fun getNewsCount(): Int
    val drawerLink3: String?
    fun isTransportDisabled(): Boolean
    val transactionTypeHide: List<Int>?
    val mapImageLegend: String?
    val maxPageSize: Int
    fun getBinaryId(param: String): Long?
    fun isDailyUseActivated(): Boolean
    val isAllowGeneratePassword: Boolean
    fun resampleDistanceLimit(): Float
    val isMapTransportFilter: Boolean
    val isTilesUseMonitor: Boolean
    val isRequire3DS: Boolean
    val isDisablePayFromEmpty: Boolean
    val isAllowBlockTransport: Boolean
    /**
     * Base of getParameter, getStringParam, getText and isFullCardNumberShown, so an override here
     * changes all four unless they are overridden too.
     */
    fun getParam(paramName: String, nullIfBlank: Boolean): String?
    val isForceUsePin: Boolean
    val tilesCodes: String
    val isAllowCursorAccess: Boolean
    val isSkipProfileCheck: Boolean
    fun supportContact(): String?
    fun homeItem(): FareScreen?
    val isDisablePayFromEmptyFare: Boolean
    fun cardNumberFormat(): Int
    fun getShareOpinionMoreUrl(): String?
    val splashScreenTimer: Int
    fun bannerCredentials(): PairString?
    val useVirtualNfc: Boolean
    val transportCardMaskCode: String?
    val isAllowRemovePassengers: Boolean
    fun scheduleWindow(): Int
    val isDisableBankCardNfcRead: Boolean
    val payment3dsSeconds: Int?
    val isDisableTicketPurchaseInCards: Boolean
    val isAllowDeleteBank: Boolean
    val predefinedCardCode: String?
    val bottomMenuContent: List<FareScreen>
    val isScanQrDisableCheckBalanceSubscription: Boolean
    val defaultCityName: String
    fun getDailyPeriodCount(): Int
    val socialLinks: String?
    val passwordRequirementsText: String?
    val currencySymbol: String?
    fun numberMaxLength(): Int
    val baseUrl: String
    val project: String
    val clientCode: String?
    fun getClientId(): String
    val deviceId: String
    val appVersion: String
    val clientInfo: String
    /**
     * Shares its name with the clientInfo property; the two compile to clientInfo and
     * getClientInfo on the JVM, and nothing here requires them to return the same text.
     */
    fun clientInfo(): String
    fun getVersionCode(): Int
    val holderName: String?
    val successUrl: String
    val failUrl: String
    fun topupUrl(): String
    fun topupFailUrl(): String
    fun returnUrl(): String
    val quizTopicKey: String?
    fun sessionToken(): String?
    fun charset(): String
    fun ticketFilter(): String?
    fun defaultAddress(): String
    fun defaultHostAddress(): String
    fun getHostName(): String
    val currentPoiId: Long?
    fun defaultCategory(): Int
    fun defaultRouteColor(): Int
    fun placeholderColor(): Int
    fun secondaryColor(): Int
    fun getTextColor(): Int
    fun getCardBackgroundColor(): Int
    fun getCardBorderColor(): Int
    fun getPoiColor(): Int
    /**
     * Returns Feature values; Feature has the single entry ACCOUNTS, which shares its name with a
     * FareScreen item.
     */
    fun features(): List<Feature>
    val tagCheckEnabled: Boolean
    val allowRemovalWhenEmpty: Boolean
    val askForCheckout: Int
    val hasBankCards: Boolean
    val offlineAllowed: Boolean
    fun isTagAccountsDisabled(): Boolean
    fun usesSubscriptions(): Boolean
    fun savedIsoCode(): String?
    fun isTransportEnabled(): Boolean
    fun isTransportCardsEnabled(): Boolean
    fun isVirtualCardsEnabled(): Boolean
    fun isVirtualCardNumberCopyEnabled(): Boolean
    fun isTransportCardQrEnabled(): Boolean
    fun isVirtualCardQrEnabled(): Boolean
    fun isSharingEnabled(): Boolean
    fun isSortingEnabled(): Boolean
    fun isTodayHeaderEnabled(): Boolean
    fun showAuthorizationHint(): Boolean
    fun showMenuActions(): Boolean
    fun isFollowAttachEnabled(): Boolean
    fun isTrafficSwitchForced(): Boolean
    fun isPridnestrovieEnabled(): Boolean
    fun isUpdateCheckEnabled(): Boolean
    fun getOptionalUpdatePeriodHours(): Int
    fun getLastFareId(): Long?
    fun getCurrentOrderId(): String?
    fun requiresProfileCheck(): Boolean
    fun useCustomTimeZone(): Boolean
    fun useNewsSplit(): Boolean
    fun getCardRowMode(): Boolean
    fun feedbackForm(): String?
    fun defaultRegionId(): Long?
    val defaultTagId: Long?
    val defaultCityId: Long
    val otpTimeoutSeconds: Int
    fun resendIntervalSeconds(): Int

    // other names callers read the same values under
    fun cityId(): Long = cityId

    /**
     * Forwards to defaultLocation on every call, so overriding defaultLocation alone changes both
     * names.
     */
    fun getDefaultLocation(): LatLng = defaultLocation()

    /**
     * Reads primaryColor, the same value buttonRippleColor returns.
     */
    fun getPrimaryColor(): Int = primaryColor()

    /**
     * Returns getBinaryId for the same parameter name, and a null result passes through unchanged.
     */
    fun getNumber(param: String): Long? = getBinaryId(param)

    /**
     * getParameter, getStringParam and getText are three names for getParam, with both arguments
     * passed on as given.
     */
    fun getParameter(paramName: String, nullIfBlank: Boolean): String? = getParam(paramName, nullIfBlank)

    fun getStringParam(paramName: String, nullIfBlank: Boolean): String? = getParam(paramName, nullIfBlank)

    fun getText(paramName: String, nullIfBlank: Boolean): String? = getParam(paramName, nullIfBlank)

    /**
     * Kotlin's String?.toBoolean is true only for the text true in any letter case, so TRUE gives
     * true, while a null result, a blank value or text such as yes or 1 gives false.
     */
    fun isFullCardNumberShown(): Boolean = getParam("showFullCardNumber", true).toBoolean()

    /**
     * Same call as saveSelection, with the country first and the city second.
     */
    fun saveCountryAndCity(country: CountryAndCity, city: CountryAndCity) = saveSelection(country, city)

    /**
     * Uses themeColor while buttonRippleColor uses primaryColor, so the accent and the ripple
     * differ whenever the theme colour and the primary colour differ.
     */
    fun accentColor(): Int = themeColor()

    fun buttonRippleColor(): Int = primaryColor()

    /**
     * Takes placeholderColor, so dashed lines share the placeholder colour.
     */
    fun dashLineColor(): Int = placeholderColor()

    /**
     * A getter with no backing field that reads eventTypes on each access, so it never holds a
     * stale copy and is null whenever eventTypes is.
     */
    val transactionFilter: List<String>?
        get() = eventTypes
}
