// Stand-in for the OPPWA (HyperPay) checkout SDK, which no registry serves; a checkout ends unpaid (see below, README).
package hyperpay

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.api.ApiResult
import app.auth.AppConfig
import app.auth.SettingsStore
import app.payment3.PaymentApi
import com.saptco.android.afc.R
import kotlinx.coroutines.launch

/**
 * STAND-IN for the OPPWA (HyperPay) checkout SDK, which no registry serves. It opens no checkout
 * screen, so a started checkout is never paid: on return to the activity it is reported as
 * canceled. Only a return through the checkout's result scheme (which the real SDK would send)
 * leads to the server's order check, and a payment counts only when the server reports it paid.
 */
class HpController(
    private val activity: ComponentActivity,
    private val listener: HpListener,
    private val settings: SettingsStore,
    private val config: AppConfig,
    private val repoTopup: PaymentApi
) {
    enum class HpState { NEW, PENDING, COMPLETED }

    var state: HpState = HpState.NEW
    private var orderNumber: String? = null

    fun initialize() {
        state = HpState.NEW
        orderNumber = null
    }

    /** The SDK's checkout UI would open here; the stand-in leaves the checkout unpaid. */
    fun startCheckout(checkoutId: String, orderNumber: String, cardType: String?) {
        this.orderNumber = orderNumber
        state = HpState.PENDING
    }

    /** A return through the checkout result scheme marks the checkout completed. */
    fun handleIntent(intent: Intent) {
        if (intent.scheme == activity.packageName + ".hyperpay.scheme") {
            state = HpState.COMPLETED
        }
    }

    fun resume() {
        when (state) {
            HpState.NEW -> return
            HpState.PENDING -> {
                state = HpState.NEW
                listener.hyperPayShowWarning(R.string.msg_topup_canceled)
            }
            HpState.COMPLETED -> {
                state = HpState.NEW
                val order = orderNumber ?: return
                listener.hyperPayShowFullBanner(activity.getString(R.string.banner_processing_payment))
                activity.lifecycleScope.launch {
                    val result = repoTopup.isOrderPaid(order)
                    listener.hyperPayShowFullBanner(null)
                    if (result is ApiResult.Success && result.data) {
                        listener.hyperPayRefreshContent(activity.getString(R.string.msg_topup_completed))
                        listener.hyperPayCheckReview()
                    } else {
                        listener.hyperPayShowWarning(R.string.msg_topup_canceled)
                    }
                }
            }
        }
    }
}
