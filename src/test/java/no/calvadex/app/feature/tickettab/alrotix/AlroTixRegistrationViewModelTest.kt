package no.calvadex.app.feature.tickettab.alrotix

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.GlobalScope
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.renbeto.ds.view.checkbox.CheckboxState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlroTixRegistrationViewModelTest {
    // A Java interface whose methods all answer their return type's zero; a purchase call would fail the test.
    private inline fun <reified T> blank(): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            check(method.name != "getAlroTix") { "no plan may start without accepted terms" }
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        })

    @Test
    fun thePlanStartsOnlyWithAcceptedTermsAndATickClearsTheTermsError() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        val logger = object : AppLogger {
            override fun log(message: String, level: LogLevel, throwable: Throwable?, attributes: Map<String, String?>) = Unit
        }
        val viewModel = AlroTixRegistrationViewModel("t-1", false, blank(), resources, blank(), blank(), blank(), logger, blank())

        viewModel.onEvent(AlroTixViewAction.ContinueClicked)
        shadowOf(Looper.getMainLooper()).idle()
        val refused = viewModel.uiStateFlow.value
        viewModel.onEvent(AlroTixViewAction.ConfirmConditionClicked(refused.termsCheck))
        val ticked = viewModel.uiStateFlow.value

        assertEquals(CheckboxState.ERROR, refused.termsCheck)
        assertEquals(context.getString(R.string.recurring_sale_terms_error), refused.errorMessage)
        assertEquals(CheckboxState.CHECKED, ticked.termsCheck)
        assertNull(ticked.errorMessage)
    }
}
