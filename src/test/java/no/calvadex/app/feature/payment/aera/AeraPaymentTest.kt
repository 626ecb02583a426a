/*
 * Runs a purchase through the payment web view activity from launch to result. The activity
 * contract builds the launch intent for an order confirmation, Robolectric starts the activity,
 * and the test checks that the web view loaded the order's URL on a local AppBackendStandIn. It
 * then fetches that page itself, hands the redirect target to the web view client as a navigation,
 * and reads the activity's result back through the same contract. Koin supplies only the
 * ResourceProvider the activity reads its strings from.
 */
package no.calvadex.app.feature.payment.aera

import android.app.Application
import android.content.Context
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import java.net.HttpURLConnection
import java.net.URL
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.lib.data.stringres.model.BFFStrings
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.context.startKoin
import org.koin.dsl.module
import no.calvadex.lib.data.payment.model.PaymentConfirmation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.koin.core.context.stopKoin

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AeraPaymentTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPurchaseSentToThePaymentPageComesBackUnpaid() {
        // the activities' string provider, which the app's Android module binds
        val context = ApplicationProvider.getApplicationContext<Context>()
        val strings = object : BffStringRepository {
            override suspend fun updateStrings(strings: BFFStrings) = Unit
            // The repository holds an empty string map at version 0, so the provider has no
            // downloaded strings to use.
            override fun observeStrings() = MutableStateFlow(BFFStrings(0, emptyMap()))
            override fun getVersion() = 0
        }
        startKoin { modules(module { single<ResourceProvider> { AndroidResources(context, BffStringResources(lazyOf(strings), context)) } }) }
        val backend = AppBackendStandIn(0).start()
        // The URL is built from the port the started server reports, and the assertion below
        // compares against this exact string.
        val paymentUrl = "http://localhost:${backend.port}/payment/order-1"
        val contract = AeraWebViewActivityContract()
        val intent = contract.createIntent(context,
            PaymentConfirmation.OrderConfirmation("order-1", paymentUrl))
        val activity = Robolectric.buildActivity(AeraWebViewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(AppResources.ResourceIdsA.web_view)
        assertEquals(paymentUrl, shadowOf(webView).lastLoadedUrl)

        // the web view follows the payment page's answer back to the app
        val page = URL(paymentUrl).openConnection() as HttpURLConnection
        // Redirects are not followed, so the first response's Location header can be read and
        // given to the web view client.
        page.instanceFollowRedirects = false
        // The return URL reaches the app the way the page's own navigation would. The result read
        // below is what the client made of it.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, page.getHeaderField("Location"))
        backend.stop()

        // The order is expected back as Cancelled, that is, unpaid. Both the result code and the
        // intent come from the activity's shadow.
        assertEquals(AeraResult.Cancelled, contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
    }
}
