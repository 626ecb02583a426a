/*
 * Exercises the on-demand transport consent screens of the terms navigation graph, and the
 * withdrawal errors of their view model, against an AppBackendStandIn backend.
 * signedInWithDrtConsent signs a user in through the backend's code flow and records the "drt"
 * agreement as accepted. It also builds the user repository on an in-memory Room database and
 * starts a global Koin context that the screens and view models resolve from. The UI test drives
 * Compose through the semantics trees of the activity window and of dialog windows, using polling
 * helpers that idle the main looper. tearDown closes the database, stops Koin and stops the
 * backend in that order.
 */
package no.calvadex.app.feature.profile.terms

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api2.TripApolloRepository
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.profile.help.TermsAndPrivacyViewModel
import no.calvadex.app.feature.profile.main.ProfileRoute
import no.calvadex.app.feature.profile.terms.drt.DrtPrivacyAndConsentViewModel
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportAnalytics
import travel.drt.modal.DrtFeatureFlagViewModel
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.service.authentication.AuthenticationGraphQlService
import no.calvadex.lib.api.token.JwtTokenParser
import no.calvadex.lib.api.token.SecureTokenStorage
import no.calvadex.lib.data.authentication.AuthStateProvider
import no.calvadex.lib.data.authentication.AuthenticationRepository2
import no.calvadex.lib.data.authentication.PhoneLoginResult
import no.calvadex.lib.data.common.Text
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.drt.DrtRepository
import no.calvadex.lib.data.drt.drtModule
import no.calvadex.app.feature.travel.drt.demandResponsiveModule
import no.calvadex.app.AppModule
import org.koin.ksp.generated.module
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportTraveller
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.UserRepository2
import no.renbeto.android.crypto.FakeAndroidKeyStore
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.dialogs.DialogContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TermsGraphTest {
    private val backend = AppBackendStandIn(0).start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Kept so tearDown can close the in-memory database. It stays null if a test fails before
     * signedInWithDrtConsent creates it.
     */
    private var database: AppDatabase? = null

    @After
    fun tearDown() {
        database?.close()
        stopKoin()
        backend.stop()
    }

    /**
     * Builds a proxy of interface T that answers every call with answer(methodName). The default
     * throws with the method's name, so any call the test did not plan for fails and names the
     * method. The returned value must fit the method's return type, or the proxy call throws
     * ClassCastException.
     */
    private inline fun <reified T> answering(noinline answer: (String) -> Any? = { error(it) }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /** The user signed in with the stand-in's code, who accepted the on-demand transport agreement; Koin holds the terms' view models. */
    private fun signedInWithDrtConsent(): UserRepository2 {
        backend.agreements += AppBackendStandIn.Agreement("drt", "DRT RuterApp terms", "text", privacyStatementUrl = "https://example.com/privacy")
        // Installed before SecureTokenStorage is created below.
        FakeAndroidKeyStore.install()
        val tokens = SecureTokenStorage(context, answering { null })
        // The lambda reads tokens.idToken each time it is called, so requests made after the
        // sign-in can use the token stored by it.
        val client = StandInGraphqlClient(backend.port) { tokens.idToken }
        val authentication = AuthenticationRepository2(AuthenticationGraphQlService(client), tokens, JwtTokenParser())
        val phone = "+4791234567"
        runBlocking {
            // The cast fails with ClassCastException unless the status is a Success, which carries
            // the session needed to set the password.
            val session = (authentication.getUserStatus(phone) as PhoneLoginResult.Success).session
            // The code is read from the backend's outbox for this phone number; getValue throws if
            // no code was sent.
            authentication.changePassword(phone, backend.outbox.getValue(phone), session)
        }
        // observeFlags gets an empty flow and every other flag call gets Unit.
        val flags = answering<no.calvadex.lib.data.flags.FeatureFlagRepository> { if (it == "observeFlags") kotlinx.coroutines.flow.emptyFlow<Any>() else Unit }
        // allowMainThreadQueries lets the DAO run on the Robolectric main thread.
        val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build().also { this.database = it }
        val users = UserRepository2(
            TripApolloRepository(client), authentication, answering { Unit }, AuthStateProvider(tokens), database.getUserDao(),
            flags, tokens, JwtTokenParser(),
        )
        // The agreement is accepted before Koin starts, so the consent screens find it already in
        // place.
        runBlocking { users.acceptAgreement("drt", null) }
        val logger = object : AppLogger {
            override fun log(message: String, level: LogLevel, throwable: Throwable?, attributes: Map<String, String?>) = Unit
        }
        // Started globally because the graph's screens resolve their view models from
        // GlobalContext; stopKoin in tearDown resets it for the next test.
        startKoin {
            modules(analyticsModule, app.modules.module, drtModule, demandResponsiveModule, AppModule().module, module {
                single<GraphqlClient> { client }
                single<ResourceProvider> { AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)) }
                single<UserRepository> { users }
                // Each answering proxy returns the same Boolean from every call on its interface.
                viewModel { TermsAndPrivacyViewModel(get(), answering { true }, answering { false }, get(), get(), logger) }
                viewModel { DrtFeatureFlagViewModel(answering { false }) }
            })
        }
        return users
    }

    @Test
    fun theDrtConsentIsWithdrawnAfterTheConfirmDialogAndTheStandInRevokesIt() {
        val users = signedInWithDrtConsent()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            lateinit var navController: NavHostController
            activity.get().setContent {
                TetTheme {
                    navController = rememberNavController()
                    // The profile's main screen is where the graph is opened from (and where the revoked dialog returns to).
                    NavHost(navController, startDestination = ProfileRoute.Main) {
                        composable<ProfileRoute.Main> {}
                        termsGraph(navController)
                    }
                }
            }
            // One idle lets the first composition run, so navController is assigned before
            // navigate is called on it.
            idle()
            navController.navigate(TermsRoute.Graph)

            click(await { node(activity.get().window.decorView, "Drt agreement title") })
            click(await { node(activity.get().window.decorView, "Withdraw consent label") })
            // The confirm dialog is drawn in its own window, so its nodes are searched under the
            // dialog's decor view and not under the activity's.
            val dialog = await { ShadowDialog.getLatestDialog()?.window?.decorView }
            // The dialog title is matched by content description, not by text.
            await { nodes(dialog).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Drt withdraw consent dialog title") } }
            click(node(dialog, "Drt withdraw consent dialog confirm")!!)

            // The revocation confirmation must appear before the agreements are read back.
            await { node(activity.get().window.decorView, "Drt consent revocation confirmed title") }
            // An empty list means the backend no longer holds the "drt" agreement as accepted for
            // this user.
            assertEquals(emptyList<String>(), runBlocking { users.getAgreements() }.getOrThrow().map { it.id })
        } finally {
            // Runs even when an assertion fails, so the activity is always torn down; the idle
            // then drains the work its destruction posts.
            activity.pause().stop().destroy()
            idle()
        }
    }

    @Test
    fun aWithdrawalRefusedWithTheKnownErrorCodeGetsItsOwnMessageAnyOtherTheGenericOne() {
        signedInWithDrtConsent()
        // The area is centred on the trip's start point.
        backend.drtAreas += AppBackendStandIn.DrtArea("Centre", 59.91, 10.75, radius = 5000)
        val drt = GlobalContext.get().get<DrtRepository>()
        val adult = DemandResponsiveTransportTraveller("ADULT", Text("drt.ADULT", "Adult", null), null, 1)
        runBlocking {
            // The trip is requested and its suggestions are fetched before any withdrawal, so the
            // "drt" agreement is in use when the refusal is asked for.
            val offer = drt.requestTrip(Place("a", "Square", GeoPoint(59.91, 10.75)), Place("b", "Park", GeoPoint(59.92, 10.75)),
                OffsetDateTime.now().plusHours(1), false, 1.3, listOf(adult), emptyList()).getOrThrow()!!
            drt.getSuggestions(offer.id).getOrThrow()
        }

        // Builds a fresh view model for each call from a SavedStateHandle that holds the route's
        // arguments. It clicks withdraw, confirms the Action dialog that follows and returns the
        // title of the Alert dialog that replaces it. Each await fails with "not shown" if its
        // dialog does not appear within 10 s.
        fun refusal(agreementId: String): String {
            val route = mapOf("agreementId" to agreementId, "agreementTitle" to "On demand", "privacyStatementUrl" to "https://example.com/privacy")
            val koin = GlobalContext.get()
            val viewModel = DrtPrivacyAndConsentViewModel(SavedStateHandle(route), koin.get(), koin.get(), DemandResponsiveTransportAnalytics(koin.get()), drt)
            viewModel.onWithdrawConsentClicked()
            (await { viewModel.getState().value.dialogState as? DialogContent.Action }).onClickConfirmButton()
            return await { (viewModel.getState().value.dialogState as? DialogContent.Alert)?.title }
        }
        // The booked trip holds the agreement: the stand-in's refusal carries the known code
        assertEquals("Drt withdraw consent known error title", refusal("drt"))
        // An agreement the user never accepted is refused without it
        assertEquals("Drt withdraw consent error title", refusal("other"))
    }

    /**
     * Runs the main looper's tasks due within the next 16 ms.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    /**
     * Polls every 10 ms, idling the main looper first, and returns the first non-null value. The
     * deadline is checked only after a read, so at least one read always happens. Past 10 s it
     * throws IllegalStateException("not shown").
     */
    private fun <T : Any> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "not shown" }
            Thread.sleep(10)
        }
    }

    /**
     * Reads only the node's own Text property from the unmerged tree; a node without one yields an
     * empty list.
     */
    private fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Returns the first node, in the order nodes yields them, whose own texts contain text, or
     * null.
     */
    private fun node(view: View, text: String): SemanticsNode? = nodes(view).firstOrNull { text in texts(it) }

    private fun click(node: SemanticsNode) {
        // Text nodes in the unmerged tree often carry no click action, so the walk climbs to the
        // nearest ancestor that has one. first throws NoSuchElementException if no node on that
        // path is clickable.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Walks the view tree depth first, sharing one out list through the recursion. Every Compose
     * root adds its whole unmerged semantics tree, which lets the search reach nodes in several
     * windows and nested compose views.
     */
    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun visit(node: SemanticsNode) {
            out += node
            node.children.forEach(::visit)
        }
        if (view is ViewRootForTest) visit(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }
}
