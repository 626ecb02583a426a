/*
 * Runs the agreement-update screen end to end under Robolectric, opened the way the app opens it.
 * A local AppBackendStandIn holds an agreement that still needs consent, a user is signed in with
 * a profile name, and HomeScreenActivity is launched. The intent home starts is then used to build
 * AgreementUpdateActivity. Tests press Compose buttons by their visible text in any window,
 * dialogs included, and check the activity result, the agreements still outstanding, the login
 * state and the next activity started. Every controller built is kept so tearDown can destroy it
 * before Koin, the backend, WorkManager and Firebase are reset.
 */
package no.calvadex.app.feature.updateagreement

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.lib.data.authentication.AuthenticationRepository
import no.calvadex.lib.data.authentication.AuthenticationRepository2
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.authentication.PhoneLoginResult
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.UserRepository2
import no.calvadex.lib.data.user.model.AgreementSummary
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AgreementUpdateActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own running backend, and
     * tearDown stops it.
     */
    private val backend = AppBackendStandIn().start()
    /**
     * Filled only by updatedTermsOpenedByHome, which adds the home controller and the agreement
     * screen controller so tearDown can destroy both.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        // The activities are destroyed first, and the idle that follows runs whatever their
        // destruction posted to the main looper while Koin is still running.
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        // GlobalContext is process-wide, so it is cleared here and the next test's application
        // starts from an empty container.
        stopKoin()
        backend.stop()
        // Clears the static WorkManager instance so a later test does not reuse one bound to this
        // test's application.
        WorkManagerImpl.setDelegate(null)
        // Drops the FirebaseApp instances, including the one the sign-out test creates through
        // FirebaseInitProvider.
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun homeOpensTheUpdatedTermsAndAcceptingThemReturnsVerified() {
        val screen = updatedTermsOpenedByHome()
        // The agreement's title and text given to the backend in updatedTermsOpenedByHome must be
        // on screen. texts() is also the failure message, so a mismatch lists everything that was
        // shown.
        assertTrue(texts().toString(), texts().containsAll(listOf("New terms", "What changed")))

        click(screen.getString(R.string.agreement_update_accept))
        // the acceptance goes over the network; the screen closes once the button has shown it
        await { screen.isFinishing }
        // The result is parsed with AgreementUpdateContract, which home also uses, so RESULT_OK
        // plus the screen's result intent must map to VerifiedResult.
        assertEquals(AgreementUpdateResult.VerifiedResult, AgreementUpdateContract().parseResult(Activity.RESULT_OK, shadowOf(screen).resultIntent))
        // nothing is outstanding at the stand-in any more
        val users = GlobalContext.get().get<UserRepository>() as UserRepository2
        // The cast to UserRepository2 relies on Koin binding that implementation. The call blocks
        // the test thread until the backend answers.
        assertEquals(emptyList<Any>(), runBlocking { users.getAllAgreements() }.getOrNull())
    }

    @Test
    fun refusingTheUpdatedTermsAsksToSignOutAndKeepingThemLeavesThemOutstanding() {
        val screen = updatedTermsOpenedByHome()

        click(screen.getString(R.string.agreement_update_reject))
        // the dialog asks first: its dismiss button signs out (the next test), its confirm button keeps the user on
        // the terms
        assertTrue(texts().toString(), texts().containsAll(listOf(screen.getString(R.string.agreementUpdateText), screen.getString(R.string.agreementUpdateDismiss))))
        // Confirming keeps the user on the screen, so the checks below expect the dialog gone, the
        // activity open and the user still signed in.
        click(screen.getString(R.string.agreementUpdateConfirm))

        assertFalse(texts().toString(), screen.getString(R.string.agreementUpdateText) in texts())
        assertFalse(screen.isFinishing)
        assertTrue(GlobalContext.get().get<LoginStateProvider>().isAuthenticated())
        val users = GlobalContext.get().get<UserRepository>() as UserRepository2
        // terms-2 must still be the single outstanding agreement, since nothing was accepted.
        assertEquals(listOf("terms-2"), runBlocking { users.getAllAgreements() }.getOrNull()?.map { it.id })
    }

    @Test
    fun backOnTheUpdatedTermsAsksFirstAndLeavesTheScreenOpen() {
        val screen = updatedTermsOpenedByHome()

        // Going through the dispatcher lets a registered back callback intercept the press. The
        // 100 ms idle lets the dialog compose before its text is read.
        screen.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertTrue(texts().toString(), screen.getString(R.string.agreementUpdateText) in texts())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun signingOutFromTheNotNowDialogForgetsTheUserAndOpensAFreshHome() {
        val screen = updatedTermsOpenedByHome()
        // Android creates the manifest's content providers (Firebase's too) at process start; Robolectric leaves that to the host
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)

        click(screen.getString(R.string.agreement_update_reject))
        // Reject opens the dialog, and its dismiss button starts the sign-out.
        click(screen.getString(R.string.agreementUpdateDismiss))

        // the stand-in ends the session, Firebase's identifiers are deleted, and home starts afresh
        await { shadowOf(screen).peekNextStartedActivity() != null }
        // nextStartedActivity takes the intent that the await only peeked at.
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertFalse(GlobalContext.get().get<LoginStateProvider>().isAuthenticated())
    }

    /** A signed-in user with new terms at the stand-in that need consent: home opens this screen on their summary. */
    private fun updatedTermsOpenedByHome(): AgreementUpdateActivity {
        // Added before sign-in, so home's first fetch for this user already finds terms-2 needing
        // consent.
        backend.agreements += AppBackendStandIn.Agreement("terms-2", "New terms", "What changed")
        // Installed before the application is first fetched on the next lines. With
        // LazyApplication ON, that fetch is what creates MainApplication.
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // animations off: the progress button shows its states without an endless animation
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        Settings.Global.putFloat(app.contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 0f)
        val authentication = GlobalContext.get().get<AuthenticationRepository>() as AuthenticationRepository2
        val phone = "+4791234567"
        runBlocking {
            // The cast fails the test unless getUserStatus returns Success. Its session, together
            // with the code the backend put in its outbox for this phone, is passed to
            // changePassword. getValue throws if no code was sent.
            val session = (authentication.getUserStatus(phone) as PhoneLoginResult.Success).session
            authentication.changePassword(phone, backend.outbox.getValue(phone), session)
            // a user with a name is not sent to the blocking registration first (see HomeScreenActivityTest)
            (GlobalContext.get().get<UserRepository>() as UserRepository2).updateUserProfile("Kari", null, null, null)
        }

        // setup() runs the activity through create, start and resume. The controller is recorded
        // for tearDown.
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        // Home starts the agreement screen only after its network calls finish, so the test polls
        // instead of checking at once.
        await { shadowOf(home).peekNextStartedActivity() != null }
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(AgreementUpdateActivity::class.java.name, intent.component?.className)
        // getParcelableExtra(String) is deprecated from API 33 in favour of the overload that
        // takes a class.
        @Suppress("DEPRECATION")
        assertEquals("terms-2", intent.getParcelableExtra<AgreementSummary>(AgreementUpdateContract.SUMMARY_EXTRA_KEY)?.agreementId)
        // The screen is built with home's own intent, so it receives the same summary extra that
        // was just checked.
        return Robolectric.buildActivity(AgreementUpdateActivity::class.java, intent).setup().also { controllers += it }.get()
    }

    /**
     * Polls done for up to 10 s of wall-clock time. Each round sleeps 20 ms so background network
     * threads can progress, then advances the main looper by 100 ms. On timeout it returns quietly
     * and leaves the failure to the assertion that follows.
     */
    private fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Clicks the button (in any window, dialogs too) that shows [label]. */
    private fun click(label: String) {
        // Idling first lets pending recompositions settle, so the label being searched for is
        // already in the tree.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The last matching node is used because dialog windows come after the activity's window
        // in nodes(). The text node itself usually has no click action, so the code walks up its
        // parents to the first one with OnClick. first() throws if none has one.
        nodes().last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label }
            .let { text -> generateSequence(text) { it.parent }.first { SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * joinToString merges a node's several text values into one string, joined with ", ".
     */
    private fun texts(): List<String> = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /** The semantics nodes of every window shown (the window manager's root views). */
    @Suppress("UNCHECKED_CAST")
    private fun nodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        // Reads WindowManagerGlobal's private mViews list by reflection. It holds each window's
        // root view in the order the windows were added.
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
        val out = mutableListOf<SemanticsNode>()
        fun visit(node: SemanticsNode) {
            out += node
            node.children.forEach(::visit)
        }
        fun walk(view: View) {
            // A Compose root contributes its whole semantics tree. ViewGroups are descended so
            // Compose hosts nested inside ordinary views are found too.
            if (view is ViewRootForTest) visit(view.semanticsOwner.rootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        // toList() walks a copy, so a window added or removed during the walk does not change the
        // list being iterated.
        roots.toList().forEach(::walk)
        return out
    }
}
