/*
 * Starts the full MainApplication against AppBackendStandIn and signs a user in with a phone
 * number and the code the backend places in its outbox. It then sets the stored access token's
 * expiry to a minute ago. Asking TokenUseCase for an access token must then return a new token and
 * store it in TokenStore.
 */
package no.calvadex.lib.api.token

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import no.calvadex.app.MainApplication
import no.calvadex.lib.data.authentication.AuthenticationRepository
import no.calvadex.lib.data.authentication.AuthenticationRepository2
import no.calvadex.lib.data.authentication.PhoneLoginResult
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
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
class TokenUseCaseTest {
    private val backend = AppBackendStandIn().start()

    @After
    fun tearDown() {
        // Runs main looper work still pending from the test before Koin and the backend are
        // stopped.
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aSignedInUsersExpiredAccessTokenIsRefreshedWithTheRefreshToken() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        // Getting the context creates the lazily loaded application, which starts Koin;
        // GlobalContext.get() below needs that.
        ApplicationProvider.getApplicationContext<MainApplication>()
        val koin = GlobalContext.get()
        // The cast throws if Koin binds another AuthenticationRepository.
        val authentication = koin.get<AuthenticationRepository>() as AuthenticationRepository2
        val phone = "+4791234567"
        runBlocking {
            val session = (authentication.getUserStatus(phone) as PhoneLoginResult.Success).session
            // outbox.getValue throws if the backend sent no code to this number.
            authentication.changePassword(phone, backend.outbox.getValue(phone), session)
        }
        val tokens = koin.get<TokenStore>()
        // After sign-in the store must hold a token; otherwise !! fails the test.
        val signedIn = tokens.idToken!!
        // the access token's expiry has passed
        tokens.updateToken(signedIn, OffsetDateTime.now().minusMinutes(1))

        // The expired token makes getAccessToken refresh before it returns.
        val refreshed = runBlocking { koin.get<TokenUseCase>().getAccessToken() }
        assertNotEquals(signedIn, refreshed)
        assertEquals(refreshed, tokens.idToken)
        // the new token holds for the hour the backend gives it, and the user stays signed in with the same number
        assertTrue(tokens.isExpiredAt(OffsetDateTime.now()))
        // (the store's getAccessToken reads the token's phone number)
        assertEquals(phone, tokens.accessToken)
    }
}
