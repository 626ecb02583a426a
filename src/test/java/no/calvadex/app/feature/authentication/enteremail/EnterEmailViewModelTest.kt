package no.calvadex.app.feature.authentication.enteremail

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import kotlinx.coroutines.runBlocking
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.lib.data.authentication.AuthenticationRepository
import no.calvadex.lib.data.authentication.AuthenticationRepository2
import no.calvadex.lib.data.authentication.PhoneLoginResult
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.user.UserRepository
import no.renbeto.android.crypto.FakeAndroidKeyStore
import no.renbeto.ds.view.buttons.LoadingState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EnterEmailViewModelTest {
    private val backend = AppBackendStandIn().start()

    @After
    fun tearDown() {
        // Pending main-looper work runs before Koin is stopped.
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun anAddressWithoutADomainIsRefusedBeforeSendingAndAValidOneIsSaved() {
        FakeAndroidKeyStore.install()
        // With lazy loading, the application is created at the next line. So the key store and the
        // cleared delegate are in place before it starts.
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val koin = GlobalContext.get()
        // The cast fails the test if Koin binds some other implementation.
        val authentication = koin.get<AuthenticationRepository>() as AuthenticationRepository2
        val phone = "+4791234567"
        runBlocking {
            val session = (authentication.getUserStatus(phone) as PhoneLoginResult.Success).session
            // Completes the code step with the outbox code and the session before the profile is
            // touched.
            authentication.changePassword(phone, backend.outbox.getValue(phone), session)
        }
        // the profile's change-email route, without MFA
        val route = mapOf("isVerifiedEmail" to false, "isMfa" to false, "email" to "", "phoneNumber" to phone, "editToken" to null)
        val viewModel = EnterEmailViewModel(SavedStateHandle(route), koin.get(), koin.get(), koin.get())
        val users = koin.get<UserRepository>()

        viewModel.uiState.value.onEmailEntered("kari@example")
        // Read without draining: the invalid address is refused at once, before any request.
        viewModel.uiState.value.onComplete()
        assertEquals(app.getString(R.string.invalidEmail), viewModel.uiState.value.emailError)
        assertEquals(LoadingState.Error, viewModel.uiState.value.progressButtonState)
        // The profile still has no email after the refused address.
        assertEquals(null, runBlocking { (users.getProfile(true) as Outcome.Success).data.email })

        viewModel.uiState.value.onEmailEntered("kari@example.com")
        viewModel.uiState.value.onComplete()
        val until = System.currentTimeMillis() + 10_000
        // Polls up to ten seconds, draining the main looper, until the save leaves `Loading`.
        while (viewModel.uiState.value.progressButtonState == LoadingState.Loading && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(LoadingState.Success, viewModel.uiState.value.progressButtonState)
        assertEquals("kari@example.com", runBlocking { (users.getProfile(true) as Outcome.Success).data.email })
    }
}
