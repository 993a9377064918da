/*
 * Declares what an activity offers the fragments it hosts. It has callbacks a fragment fires when
 * a step of its flow ends, such as language, location, credentials, PIN and logout. It has
 * requests to open other fragments. It also has shared UI services: messages, errors and warnings,
 * feedback, in-app review, push permission, banners and social links. The interface holds no state
 * and fixes no call order; the implementing activity decides how each callback moves the flow on.
 */
package com.garratro.billet.clientv2.contract

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.garratro.billet.clientv2.domain.helpers.PairString
import app.auth.CountryAndCity

interface ListenerActivityBase {

    /** Fragment callbacks */
    fun fromFragmentLanguageFinished()
    /**
     * Country and city have the same CountryAndCity type, so the compiler cannot catch swapped
     * arguments.
     */
    fun fromFragmentLocationFinished(country: CountryAndCity, city: CountryAndCity)
    fun fromFragmentStartErrorRetry()

    /**
     * Both arguments are nullable, so implementations must cope with credentials, tokens or both
     * being absent.
     */
    fun fromFragmentCredentialsReady(
        credentials: PairString?,
        tokens: PairString?
    )

    fun fromFragmentLogoutUser(force: Boolean)
    fun fromFragmentPinCreateBack()

    /**
     * Unlike the other credential callbacks, every argument here is non-null, including the host
     * URL and the chosen location.
     */
    fun fromFragmentExtendedLoginReady(
        login: String,
        password: String,
        baseHostUrl: String,
        country: CountryAndCity,
        city: CountryAndCity
    )

    fun fromFragmentExtendedLoginDisable()

    fun fromFragmentChoosePinBack(
        credentials: PairString?,
        tokens: PairString?
    )

    fun fromFragmentTokenChecked()
    fun fromFragmentPinFinished()
    fun fromFragmentChoosePinFinished()
    fun fromFragmentPersonalDataBack()

    /** Fragment route callbacks */
    fun openFragmentLanguage(forward: Boolean)
    /**
     * In Kotlin an overriding method cannot redeclare default values, so allowBack defaults to
     * true for every implementation.
     */
    fun openFragmentNumber(forward: Boolean, allowBack: Boolean = true)
    fun openFragmentChoosePin(forward: Boolean)
    fun showExtendedLoginFragment()

    /** Common */
    fun blockAddTransportCards()
    fun isAddTransportCardsBlocked(): Boolean

    fun showMessage(@StringRes textId: Int)
    fun showMessage(text: String)
    fun showMessageSticky(@StringRes textId: Int)
    fun showMessageSticky(text: String)
    fun showMessageAction(text: String, action: Runnable)
    fun showMessageActionSticky(@StringRes textId: Int, action: Runnable)
    fun showMessageActionSticky(text: String, action: Runnable)

    fun showError(@StringRes textId: Int)
    fun showError(error: String)
    fun showErrorSticky(@StringRes textId: Int)
    fun showErrorSticky(error: String)
    fun showErrorAction(@StringRes errorId: Int, tapAction: Runnable)
    fun showErrorActionSticky(@StringRes errorId: Int, tapAction: Runnable)

    fun showWarning(@StringRes textId: Int)
    fun showWarning(text: String)
    fun showWarningSticky(text: String)
    fun showWarningAction(@StringRes textId: Int, action: Runnable)
    fun showWarningActionSticky(@StringRes textId: Int, action: Runnable)
    fun showWarningActionSticky(text: String, action: Runnable)
    fun clearMessages()

    /**
     * Subject, body and version name may be null; the four flags pick independently what is
     * appended and whether only email is used.
     */
    fun sendFeedback(
        subject: String?,
        body: String?,
        versionName: String?,
        appendLogin: Boolean,
        appendConfig: Boolean,
        appendLog: Boolean,
        viaEmailOnly: Boolean
    )

    /**
     * Callers who omit the flags get forward = true and force = false, whatever the
     * implementation.
     */
    fun openFragment(fragment: Fragment, forward: Boolean = true, force: Boolean = false)
    fun restartActivity()
    /**
     * The Boolean result reports the check to the caller; force defaults to false at every call
     * site that omits it.
     */
    fun checkConditionsAndShowInAppReview(increment: Int, force: Boolean = false): Boolean

    fun getFrameHeightPixels(): Int

    fun setLockoutTimeSeconds(seconds: Int)

    /* @brief Сообщить Activity о необходимости запросить разрешение на показ уведомлений
     * */
    fun requestPushPermission()
    fun showFullBanner(banner: String?)
    fun resetHyperPayTransactionState()
    fun socialOpenTelegram(tgId: String)
    fun socialOpenWhatsApp(whatsappId: String)
    fun socialOpenYoutube(ytId: String)
    fun socialOpenInstagram(instaId: String)
    fun socialOpenTwitter(twitterName: String)
    fun socialOpenFacebook(fbId: String)

    /**
     * The size is an Int here, while LabeledTextView's text-size setters take a Float.
     */
    fun setMessagesTextSize(unit : Int, size: Int)

}
