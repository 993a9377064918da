/*
 * Gives app code static access to objects held in Hilt entry points, plus a few view and system
 * helpers. Each getter asks EntryPoints for the component bound to App.context() on every call,
 * and nothing is cached here. The payment URLs and the default ripple color read the config the
 * same way. The properties near the end forward to these getters, so Kotlin and Java callers reach
 * the same objects.
 */
package com.garratro.billet.clientv2.utils

import account.AccountQueries
import app.api.FileCache
import app.api.ImageProcessor
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.Html
import android.text.Spanned
import android.widget.Toast
import app.ui2.createRoundedDrawable
import com.garratro.billet.clientv2.App
import androidx.biometric.BiometricManager
import app.auth.AppConfig
import app.auth.PhoneCountryLookup
import app.auth.SettingsStore
import dagger.hilt.EntryPoints
import app.di2.AppComponent
import app.di2.LoggerComponent
import app.billet.model.TagQueries

class UtilsKt {
    companion object {

        fun getConfig(): AppConfig = EntryPoints.get(App.context(), AppComponent::class.java).config()
        fun getRepoTagsLocal(): TagQueries = EntryPoints.get(App.context(), AppComponent::class.java).repoTagsLocal()
        fun getRepoAccountsLocal(): AccountQueries = EntryPoints.get(App.context(), AppComponent::class.java).repoAccountsLocal()
        fun getBitmapUtils(): ImageProcessor = EntryPoints.get(App.context(), AppComponent::class.java).imageProcessor()
        fun getLogger(): FileCache = EntryPoints.get(App.context(), LoggerComponent::class.java).logger()
        fun getPaymentSuccessUrl(): String = getConfig().successUrl
        fun getPaymentFailureUrl(): String = getConfig().failUrl
        /**
         * Reports whether weak biometric authentication can be used now. Any status other than
         * BIOMETRIC_SUCCESS, or a SecurityException from the check, yields false.
         */
        fun getCanUseBiometrics() : Boolean {
            return try {
                BiometricManager.from(App.context()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
            }catch (e:SecurityException){
                false
            }
        }
        fun getPhoneDirectory():PhoneCountryLookup = EntryPoints.get(App.context(), AppComponent::class.java).phoneDirectory()


        /**
         * The default color is the config accent color with its alpha changed, and it is read
         * again on each call that omits it. A radius of zero or below gives a plain rectangular
         * mask, and a positive radius gives a rounded mask from createRoundedDrawable. Content is
         * null in both branches, so the gray drawable serves only as the mask that bounds the
         * ripple.
         */
        fun getRipple(color: Int = Utils.changeColorAlpha(getConfig().accentColor(), 0x20), radiusDp:Float = 0f): RippleDrawable {
            return if (radiusDp <= 0f) {
                val colorStateList = ColorStateList.valueOf(color)
                RippleDrawable(colorStateList,
                    null,
                    GradientDrawable()
                        .apply {
                            shape = GradientDrawable.RECTANGLE
                            setColor(Color.GRAY)
                        })
            } else {
                RippleDrawable(
                    ColorStateList.valueOf(color),
                    null,
                    createRoundedDrawable(Color.GRAY, radiusDp))
            }
        }

        fun getSettings(): SettingsStore = EntryPoints.get(App.context(), AppComponent::class.java).settings()

        // Kotlin callers read the getters above as properties.
        val config: AppConfig @JvmName("config") get() = getConfig()
        val settings: SettingsStore @JvmName("settings") get() = getSettings()
        val logger: FileCache @JvmName("logger") get() = getLogger()
        val repoTagsLocal: TagQueries @JvmName("repoTagsLocal") get() = getRepoTagsLocal()
        val repoAccountsLocal: AccountQueries @JvmName("repoAccountsLocal") get() = getRepoAccountsLocal()
        val phoneDirectory: PhoneCountryLookup @JvmName("phoneDirectory") get() = getPhoneDirectory()
        val canUseBiometrics: Boolean @JvmName("canUseBiometrics") get() = getCanUseBiometrics()

        fun htmlToSpanned(html:String?): Spanned? {
            // Null and empty input both give null rather than an empty Spanned, so callers must
            // handle null.
            return if(html!=null && html.isNotEmpty())Html.fromHtml(html, 29) else null
        }

        fun toast(text: String?) {
            // Uses the application context, so it can be called without an Activity.
            Toast.makeText(App.context(), text, Toast.LENGTH_SHORT).show()
        }
    }
}
