package app.topup

import account.AccountRepository
import app.api.ApiResult
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.di3.BearerRetrofitHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.answering
import testing.signUpWithCard

/**
 * The top-up's checkout, built by the program's top-up module against the server stand-in: a
 * checkout gives the checkout id and order number the card checkout is started with; the order is
 * not paid until the payment is made (the checkout stand-in never pays), then it is.
 */
@RunWith(RobolectricTestRunner::class)
class TopupCheckoutTest {

    @get:Rule val stub = StubServerRule()
    private val server get() = stub.server

    @Test
    fun checkoutStaysUnpaidUntilPaid() = runBlocking {
        val (token, tag) = signUpWithCard(server)
        val repo = PaymentApiModule.providePaymentRepository(
            answering(NetworkState::class.java, mapOf("isConnected" to true)),
            answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl(), "topupUrl" to "ok://", "topupFailUrl" to "fail://")),
            PaymentApiModule.providePaymentApi(BearerRetrofitHolder(stub.retrofit)),
            answering(PreferenceStore::class.java, mapOf("getRegion" to token)),
            answering(AccountRepository::class.java),
            answering(FileCache::class.java),
        )

        val checkout = (repo.createCheckout(tag.id, 2500, "VISA") as ApiResult.Success).data
        assertEquals("CHK" + checkout.orderNumber, checkout.checkoutId)

        val unpaid = repo.isOrderPaid(checkout.orderNumber)
        assertFalse(unpaid is ApiResult.Success)

        server.store().markPaid(checkout.orderNumber)
        assertTrue((repo.isOrderPaid(checkout.orderNumber) as ApiResult.Success).data)
    }
}
