/*
 * Drives the profile area's view models against a live AppBackendStandIn server over GraphQL, with
 * real repositories, an in-memory Room database and Robolectric's main looper. signedInProfile
 * signs a user in with the code the backend sends, saves a profile on the backend and builds a
 * ProfileViewModel for that user. Each test starts its own backend, builds the view model it needs
 * on that signed-in user, then polls state with awaitState, which idles the main looper between
 * checks. Interfaces a test does not care about come from answering, which fails on any call
 * nobody planned for. Two tests render Compose screens in a ComponentActivity and read their text
 * through texts.
 */
package no.calvadex.app.feature.profile.main

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api2.TripApolloRepository
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.DeviceClock
import no.calvadex.app.common.android.signout.SignOutUseCase
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.newbadge.NewFeatureBadgeUseCase
import no.calvadex.app.feature.authentication.entername.EnterNameViewModel
import no.calvadex.app.feature.profile.delete.DeleteAccountEvent
import no.calvadex.app.feature.profile.delete.DeleteAccountViewModel
import no.calvadex.app.feature.profile.help.HelpAndContactViewModel
import no.calvadex.app.feature.profile.help.TermsAndPrivacyViewModel
import no.calvadex.app.feature.profile.terms.TermsRoute
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.feature.profile.main.refreshtoken.UpdateRefreshTokenUseCase
import no.calvadex.app.notifications.UpdateDeviceInfoTask
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.service.authentication.AuthenticationGraphQlService
import no.calvadex.lib.api.token.JwtTokenParser
import no.calvadex.lib.api.token.SecureTokenStorage
import no.calvadex.lib.api.token.TokenStore
import no.calvadex.lib.data.authentication.AuthStateProvider
import no.calvadex.lib.data.authentication.AuthenticationRepository2
import no.calvadex.lib.data.authentication.PhoneLoginResult
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.newfeature.NewFeatureRepository
import no.calvadex.lib.data.user.UserRepository2
import no.renbeto.android.crypto.FakeAndroidKeyStore
import no.renbeto.android.crypto.PushDecrypter
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import renvevel.RenvevelViewModel
import org.robolectric.Shadows.shadowOf

/**
 * Runs under Robolectric so Android classes, the main looper and Compose views work on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {
    // the terms graph test starts Koin for the screen's koinViewModel
    @After
    fun tearDown() = stopKoin()

    /**
     * Builds a JDK dynamic proxy for interface T that answers each call with answer(method name),
     * ignoring the arguments; the default throws with that name, so any unplanned call fails
     * loudly. Proxy routes toString, equals and hashCode through the same handler, so with the
     * default they throw too, and a returned value that does not fit the method's return type
     * fails with a cast error.
     */
    private inline fun <reified T> answering(noinline answer: (String) -> Any? = { error(it) }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * Polls a StateFlow up to 200 times: each round runs all due main-looper work, tests the
     * predicate, then sleeps 25 ms so work on other threads, such as backend calls, can finish. It
     * returns the first value that passes, or after about five seconds the current value anyway,
     * so the caller's assertion reports what the state was instead of the test hanging.
     */
    private fun <S> awaitState(state: StateFlow<S>, done: (S) -> Boolean): S {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(state.value)) return state.value
            Thread.sleep(25)
        }
        return state.value
    }

    /** A user signed in with the stand-in's code and named Kari Nordmann, and the view model showing the profile. */
    private fun signedInProfile(backend: AppBackendStandIn): Pair<ProfileViewModel, UserRepository2> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        FakeAndroidKeyStore.install()
        val tokens = SecureTokenStorage(context, answering { null })
        // The token is passed as a lambda, so tokens.idToken is read whenever the client calls it
        // rather than once here, and requests made after the sign-in below can see the stored
        // token.
        val client = StandInGraphqlClient(backend.port) { tokens.idToken }
        val authentication = AuthenticationRepository2(AuthenticationGraphQlService(client), tokens, JwtTokenParser())
        val phone = "+4791234567"
        runBlocking {
            // getUserStatus must run first: the cast throws unless it returns Success, and its
            // session goes into changePassword together with the code the backend put in its
            // outbox for this number; getValue throws if no code is there.
            val session = (authentication.getUserStatus(phone) as PhoneLoginResult.Success).session
            authentication.changePassword(phone, backend.outbox.getValue(phone), session)
        }
        val loginState = AuthStateProvider(tokens)
        // observeFlags yields a flow that completes without emitting, and every other method
        // returns Unit.
        val flags = answering<no.calvadex.lib.data.flags.FeatureFlagRepository> { if (it == "observeFlags") emptyFlow<Any>() else Unit }
        // The database lives only in memory for this test; allowMainThreadQueries lets the DAOs be
        // called from the test thread.
        val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val users = UserRepository2(
            TripApolloRepository(client), authentication, answering { Unit }, loginState, database.getUserDao(),
            flags, tokens, JwtTokenParser(),
        )
        // Stores the name and email on the backend before the view model exists, so its first load
        // can already read a complete profile.
        runBlocking { users.updateUserProfile("Kari", "Nordmann", "kari@example.com", null) }
        // koinApplication builds an isolated Koin container that is not registered globally, so
        // fetching AnalyticsClient here does not depend on, or clash with, the global context that
        // tearDown stops.
        val analytics = koinApplication { modules(analyticsModule, app.modules.module) }.koin.get<AnalyticsClient>()
        // The device-info task inside SignOutUseCase gets a scope whose Job is already cancelled,
        // so coroutines launched in it are cancelled before their bodies run.
        val viewModel = ProfileViewModel(
            NewFeatureBadgeUseCase(NewFeatureRepository(database.getNewFeatureDao()), DeviceClock()),
            AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)),
            UpdateRefreshTokenUseCase(tokens, loginState),
            loginState,
            users,
            SignOutUseCase(
                analytics, users, answering { Unit },
                UpdateDeviceInfoTask(answering(), answering(), PushDecrypter(context), answering(), CoroutineScope(Job().apply { cancel() })),
            ),
            flags,
            answering(),
        )
        // The repository is returned too, so tests can act on the same signed-in user, for example
        // by logging out or accepting agreements.
        return viewModel to users
    }

    @Test
    fun theProfileShowsTheSignedInUsersDataAndSigningOutResetsIt() {
        val backend = AppBackendStandIn(0).start()
        val phone = "+4791234567"
        val (viewModel, users) = signedInProfile(backend)

        // Waiting on both conditions means the returned state has finished loading and carries a
        // phone number; the assertion then expects the signed-in number and a full name built from
        // the saved first and last name.
        val signedIn = awaitState(viewModel.uiState) { !it.isLoading && it.phoneNumber != null }
        assertEquals(listOf(true, phone, "Kari Nordmann", "kari@example.com"), listOf(signedIn.isLoggedIn, signedIn.phoneNumber, signedIn.fullName, signedIn.email))

        // Logs out through the same repository the view model reads, then asks it to reload; the
        // wait needs loading finished and logged out, and phone and name must both be null.
        runBlocking { users.logout() }
        viewModel.loadProfile()
        val signedOut = awaitState(viewModel.uiState) { !it.isLoading && !it.isLoggedIn }
        assertEquals(listOf(false, null, null), listOf(signedOut.isLoggedIn, signedOut.phoneNumber, signedOut.fullName))
        backend.stop()
    }

    @Test
    fun theProfileScreenShowsTheSignedInUsersNameUnderTheAppsTheme() {
        val backend = AppBackendStandIn(0).start()
        val (viewModel, _) = signedInProfile(backend)
        // setup() drives the activity through create, start and resume, so setContent composes
        // into a live window.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            TetTheme {
                ProfileScreen(rememberNavController(), answering { Unit }, RenvevelViewModel(), { _, _ -> }, viewModel)
            }
        }
        // Waits for the view model to reach the saved first name, then idles once more so the
        // composition reflects that state before its text is read.
        awaitState(viewModel.uiState) { !it.isLoading && it.userName == "Kari" }
        shadowOf(Looper.getMainLooper()).idle()

        val texts = texts(activity.window.decorView)
        // The name must be on screen and the login card's button text absent; on failure the
        // message lists every collected text.
        assertTrue(texts.toString(), "Kari" in texts && "Profile login card login button" !in texts)
        backend.stop()
    }

    @Test
    fun editingTheNameSavesItAndAnEmptyNameIsRefused() {
        val backend = AppBackendStandIn(0).start()
        val (_, users) = signedInProfile(backend)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        // The saved-state handle supplies the starting names, and users is the signed-in
        // repository, so a successful save reaches the backend.
        val viewModel = EnterNameViewModel(SavedStateHandle(mapOf("firstName" to "Kari", "lastName" to "Nordmann")), answering { Unit }, resources, users)

        // Clearing the first name and saving must set the required-field error text.
        viewModel.state.value.onFirstNameEntered("")
        viewModel.state.value.onSaveName()
        assertEquals("First name required", viewModel.state.value.firstNameInputErrorText)

        viewModel.state.value.onFirstNameEntered("Ola")
        viewModel.state.value.onSaveName()
        // Waits until the button leaves Loading, expects Success, then reads the profile back from
        // the repository to check the new first name was stored.
        assertEquals(LoadingState.Success, awaitState(viewModel.state) { it.progressButtonState != LoadingState.Loading }.progressButtonState)
        assertEquals("Ola", runBlocking { users.getProfile(false) }.getOrNull()?.firstName)
        backend.stop()
    }

    @Test
    fun helpShowsTheContactRowsOfTheOperatorsWhoseTermsTheUserAccepted() {
        val backend = AppBackendStandIn(0).start()
        // Two agreements exist on the backend, but only the first is accepted below.
        backend.agreements += AppBackendStandIn.Agreement("voi", "Voi terms", "Voi text")
        backend.agreements += AppBackendStandIn.Agreement("bolt", "Bolt terms", "Bolt text")
        val (_, users) = signedInProfile(backend)
        runBlocking { users.acceptAgreement("voi", null) }

        // The view model is built after the acceptance; the wait ends once its accepted list is
        // non-empty, and only the accepted operator's contact flag may be true.
        val state = awaitState(HelpAndContactViewModel(users).uiState) { it.acceptedAgreements.isNotEmpty() }
        assertEquals(
            listOf(true, false, false, false),
            listOf(state.showContactVoiButton, state.showContactBoltButton, state.showContactRydeButton, state.showContactPelbeTecButton),
        )
        backend.stop()
    }

    @Test
    fun termsListTheAcceptedAgreementsOfAKnownVendorAndLeaveOutADrtOneWithoutPrivacyStatement() {
        val backend = AppBackendStandIn(0).start()
        // Three agreements are created and all accepted: a known vendor's, one whose name contains
        // DRT, and an unrecognized one.
        listOf("voi" to "Voi terms", "drt" to "DRT RuterApp terms", "other" to "Other terms").forEach { (id, name) ->
            backend.agreements += AppBackendStandIn.Agreement(id, name, "$name text")
        }
        val (_, users) = signedInProfile(backend)
        runBlocking { listOf("voi", "drt", "other").forEach { users.acceptAgreement(it, null) } }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        val logged = mutableListOf<String>()
        val logger = object : AppLogger {
            override fun log(message: String, level: LogLevel, throwable: Throwable?, attributes: Map<String, String?>) {
                logged += message
            }
        }
        // The two interface arguments answer every call with true and false respectively; the
        // logger keeps only each message text.
        val viewModel = TermsAndPrivacyViewModel(
            SavedStateHandle(mapOf("isComingFromConfirmation" to false)), answering { true }, answering { false }, resources, users, logger,
        )

        val state = awaitState(viewModel.state) { it.filteredAgreements.isNotEmpty() }
        // Only the known vendor's agreement is listed, as a vehicle-terms route; the DRT one is
        // left out and logs exactly the message below, and the unrecognized one yields neither a
        // route nor a log line.
        assertEquals(
            listOf(TermsRoute.FenteTixVehicleTerms("voi", "Voi terms", "Vehicle agreement title Voi name")),
            state.filteredAgreements.map { it.route },
        )
        assertEquals(listOf("DRT RuterApp agreement is missing privacyStatementUrl"), logged)
        backend.stop()
    }

    @Test
    fun withoutLocalTicketsTheAccountCanBeDeletedAndTheConfirmedDeletionReachesTheBackend() {
        val backend = AppBackendStandIn(0).start()
        val (_, users) = signedInProfile(backend)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        // The third argument answers any call with a flow holding one empty list, which is how the
        // test presents an account with no local tickets.
        val viewModel = DeleteAccountViewModel(answering { Unit }, resources, answering { flowOf(emptyList<Any>()) }, users)
        val event = MutableStateFlow<DeleteAccountEvent?>(null)
        // The collector starts before the dialog is confirmed, so it is already waiting for the
        // first event; Dispatchers.Main runs on the main looper under Robolectric, so it only
        // advances while awaitState idles that looper.
        CoroutineScope(Dispatchers.Main).launch { event.value = viewModel.events.first() }

        // The view must be enabled before the dialog is opened.
        assertTrue(awaitState(viewModel.state) { it.isViewEnabled }.isViewEnabled)
        // showDeleteDialog must leave an Alert in the dialog state, or the cast below throws;
        // confirming it starts the deletion, whose AccountDeleted event must reach the collected
        // flow.
        viewModel.showDeleteDialog()
        (viewModel.state.value.dialogState as DialogContent.Alert).onClickConfirmButton()
        assertEquals(DeleteAccountEvent.AccountDeleted, awaitState(event) { it != null })
        backend.stop()
    }

    /**
     * Collects every Text semantics value in a view tree: each Compose root is walked through its
     * unmerged semantics tree, so texts merged into a clickable parent still appear one by one,
     * and each ViewGroup recurses into its children with the same output list.
     */
    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        fun visit(node: SemanticsNode) {
            // A node's Text property is a list, and each entry is added on its own.
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach(::visit)
        }
        if (view is ViewRootForTest) visit(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }
}
