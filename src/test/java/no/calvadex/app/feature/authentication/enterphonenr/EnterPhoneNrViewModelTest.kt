/*
 * Checks, under Robolectric, that the phone-number entry view model rejects an invalid number
 * without passing it on. The saved state is seeded with a number and an edit token. The user
 * repository is a proxy that throws on any call. The test types an invalid number, presses done
 * and drains the main looper. If validation let the number reach the repository, the proxy's error
 * would fail the test. Otherwise the state must show the invalid-number string and an error
 * button.
 */
package no.calvadex.app.feature.authentication.enterphonenr

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.lang.reflect.Proxy
import kotlinx.coroutines.GlobalScope
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.data.user.UserRepository
import no.renbeto.ds.view.buttons.LoadingState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EnterPhoneNrViewModelTest {
    /**
     * Built in a field initializer, so each JUnit test instance gets its own Koin application. It
     * is never started as the global context; the analytics dependency is taken from it through
     * koin.koin.get() below.
     */
    private val koin = koinApplication { modules(analyticsModule) }

    @After
    fun tearDown() = koin.close()

    @Test
    fun aNumberThatIsNotValidIsRefusedBeforeItIsSent() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        // Every method of this proxy throws with the method's name, so any call into the
        // repository fails the test and names the call that was made.
        val users = Proxy.newProxyInstance(UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)) { _, m, _ ->
            error("sent to the repository: ${m.name}")
        } as UserRepository
        val viewModel = EnterPhoneNrViewModel(
            SavedStateHandle(mapOf("phoneNumber" to "+4799887766", "editToken" to "token")),
            koin.koin.get(), PhoneNumberUtil.getInstance(), resources, users,
        )

        viewModel.uiState.value.onPhoneNumberEntered("123")
        viewModel.uiState.value.onDone()
        // Runs the main-looper work queued by the two events, so any state update posted there is
        // visible before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(context.getString(R.string.invalid_phone_number), viewModel.uiState.value.inputErrorText)
        assertEquals(LoadingState.Error, viewModel.uiState.value.progressButtonState)
    }
}
