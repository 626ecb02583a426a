/*
 * Checks the lookup order of AndroidResources.translateKey. A string from the BffStringRepository
 * wins, a bundled Android string resource of the same name is the fallback, and an unknown key
 * gives null. The repository always emits one version-1 set that holds only greeting.
 */
package no.calvadex.app.common.android

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.MutableStateFlow
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.lib.data.stringres.model.BFFStrings
import no.calvadex.lib.data.stringres.model.LocalizedItem
import no.calvadex.lib.data.stringres.model.LocalizedString.StringValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AndroidResourcesTest {
    @Test
    fun downloadedStringWinsAndBundledStringIsTheFallback() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val item = LocalizedItem(nn = StringValue("Hei nn"), nb = StringValue("Hei nb"), en = StringValue("Hello"))
        val repository =
            object : BffStringRepository {
                override suspend fun updateStrings(strings: BFFStrings) = Unit

                override fun observeStrings() = MutableStateFlow(BFFStrings(1, mapOf("greeting" to item)))

                override fun getVersion() = 1
            }
        val resources = AndroidResources(context, BffStringResources(lazyOf(repository), context))

        // greeting has a downloaded value, and its English one is expected under the test's
        // locale.
        assertEquals("Hello", resources.translateKey("greeting"))
        // app_name is missing from the downloaded set, so the bundled string resource is used.
        assertEquals("Reise", resources.translateKey("app_name"))
        assertNull(resources.translateKey("no_such_key"))
    }
}
