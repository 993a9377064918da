package hyperpay

import androidx.annotation.StringRes

/**
 * What the checkout controller reports back to its host activity.
 */
interface HpListener {
    fun hyperPayCheckReview()
    fun hyperPayRefreshContent(successMessage: String)
    fun hyperPayShowErrorSticky(msg: String)
    fun hyperPayShowFullBanner(msg: String?)
    fun hyperPayShowWarning(@StringRes msgRes: Int)
}
