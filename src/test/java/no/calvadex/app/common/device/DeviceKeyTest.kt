/*
 * Checks that DeviceKey.generateKey leaves a key under the alias "ruterDeviceKey" in the Android
 * key store. FakeAndroidKeyStore is installed first so that key store exists under Robolectric,
 * and the AnalyticsClient is a proxy that answers every call with null.
 */
package no.calvadex.app.common.device

import java.lang.reflect.Proxy
import java.security.KeyStore
import kotlinx.coroutines.runBlocking
import no.calvadex.core.analytics.AnalyticsClient
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceKeyTest {
    @Test
    fun aDeviceWithoutAKeyGetsOneInTheKeyStore() = runBlocking {
        FakeAndroidKeyStore.install()
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsClient::class.java)) { _, _, _ -> null } as AnalyticsClient

        DeviceKey(analytics).generateKey()

        assertTrue(KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.containsAlias("ruterDeviceKey"))
    }
}
