package no.calvadex.app.feature.travel.drt.agreement

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.api.models.ApiResponse
import app.api2.TripApolloRepository
import app.graphql.GetAnonymousTokenMutation
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.travel.drt.demandResponsiveModule
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.drt.DrtEligibilityResult
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.UserRepository2
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.ksp.generated.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.findRoot

@RunWith(RobolectricTestRunner::class)
class DemandResponsiveTransportAgreementScreenTest {
    private val backend = AppBackendStandIn(0).start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * Dynamic proxy for interface T whose every call throws with the method's name, so any use of
     * an unneeded dependency fails loudly. Proxy only accepts interfaces.
     */
    private inline fun <reified T> answering(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error(m.name) } as T

    @Test
    fun acceptingNeedsTheAgeConfirmedAndThenStoresTheAgreementAtTheStandIn() {
        backend.agreements += AppBackendStandIn.Agreement("drt-terms", "On-demand", "Terms")
        // The cast throws if the mutation returns any response other than RetryContext.
        val token = runBlocking {
            (StandInGraphqlClient(backend.port).executeMutation(GetAnonymousTokenMutation()) as ApiResponse.RetryContext<GetAnonymousTokenMutation.Data>).data.getAnonymousCustomerToken_v2.accessToken
        }
        // The second client sends the anonymous token, so agreements are stored for that customer.
        val users = UserRepository2(
            TripApolloRepository(StandInGraphqlClient(backend.port) { token }),
            answering(), answering(), answering(), answering(), answering(), answering(), answering(),
        )
        val context = ApplicationProvider.getApplicationContext<Context>()
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        // The view model as the app defines it, over these users and texts.
        startKoin {
            // The final module supplies the test's users and resources as UserRepository and
            // ResourceProvider.
            modules(analyticsModule, app.modules.module, no.calvadex.app.AppModule().module, demandResponsiveModule,
                module { single<UserRepository> { users }; single<ResourceProvider> { resources } })
        }
        var accepted = 0
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            TetTheme {
                DemandResponsiveTransportAgreementScreen(
                    DrtEligibilityResult.Eligible.Agreement("drt-terms", null), onBack = {}, onAgreementSuccess = { accepted++ }, onAgreementReject = {},
                )
            }
        }
        // A lambda, so each use re-reads the current root after recomposition; the !! fails if no
        // Compose root is found.
        val root = { findRoot(controller.get().window.decorView)!!.semanticsOwner.rootSemanticsNode }
        // Five 100 ms idles let the screen settle before the first click.
        repeat(5) { idle() }

        // Without the age confirmed, accepting only shows the age error.
        click(root(), resources.getString(R.string.drt_agreement_accept))
        // Texts are gathered from the whole tree, so the error can be anywhere on screen.
        assertTrue(resources.getString(R.string.drt_agreement_age_confirmation_error) in texts(root()))
        click(root(), resources.getString(R.string.drt_agreement_age_confirmation))
        click(root(), resources.getString(R.string.drt_agreement_accept))
        await { accepted == 1 }

        assertEquals(1, accepted)
        // Reads the agreements back through the same repository; the cast fails if the outcome is
        // not Success.
        assertEquals(listOf("drt-terms"), ((runBlocking { users.getAgreements() }) as Outcome.Success).data.map { it.id })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(root: SemanticsNode, text: String) {
        // Requires a node that has a click action and whose own or descendants' texts contain the
        // string; the !! throws when none matches.
        find(root) { SemanticsActions.OnClick in it.config && text in texts(it) }!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun await(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            idle()
        }
    }

    /**
     * Children are searched before the node itself, so the deepest match wins. For example, a
     * clickable button containing an "Accept" text child is returned, because the child has no
     * click action and the button has both.
     */
    private fun find(node: SemanticsNode, matches: (SemanticsNode) -> Boolean): SemanticsNode? =
        node.children.firstNotNullOfOrNull { find(it, matches) } ?: node.takeIf(matches)

    /**
     * The node's own texts come first, then its descendants' texts in depth-first order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
