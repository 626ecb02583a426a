/*
 * Checks that UpdateDeviceInfoTask sends the push token, the PushDecrypter public key and that
 * key's algorithm to DeviceRepository, and retries a failed send. The task() helper builds the
 * task with a repository that records each call in a shared queue and fails a set number of times.
 * The task runs on its own coroutine scope, so the test polls the queue with a timeout. The second
 * test uses the real Firebase token provider, which fails here, and expects the key to be sent
 * anyway with a null token.
 */
package no.calvadex.app.notifications

import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.feature.notification.FirebaseTokenProvider
import no.calvadex.app.feature.notification.NotificationTextProvider
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.device.DeviceRepository
import no.renbeto.android.crypto.FakeAndroidKeyStore
import no.renbeto.android.crypto.PushDecrypter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UpdateDeviceInfoTaskTest {
    /**
     * The task runs on other threads, so the calls are collected in a blocking queue that the test
     * can wait on.
     */
    private val sent = LinkedBlockingQueue<List<String?>>()

    private fun task(tokens: NotificationTextProvider, failures: Int): Pair<UpdateDeviceInfoTask, PushDecrypter> {
        FakeAndroidKeyStore.install()
        var left = failures
        val devices = object : DeviceRepository {
            override suspend fun updateDeviceInfo(str: String?, str2: String?, str3: String?): Outcome<Unit> {
                sent.add(listOf(str, str2, str3))
                // left-- compares the old value before decrementing. With failures = 1, the first
                // call sees 1 and returns an Error, and the second sees 0 and succeeds.
                return if (left-- > 0) Outcome.Error("offline") else Outcome.successUnit()
            }
        }
        val logger = object : AppLogger {
            override fun log(message: String, level: LogLevel, throwable: Throwable?, attributes: Map<String, String?>) = Unit
        }
        val decrypter = PushDecrypter(ApplicationProvider.getApplicationContext())
        // The scope has no dispatcher, so launches in it run on Dispatchers.Default, off the test
        // thread. The same decrypter is returned so the test can read the key the task sent.
        return UpdateDeviceInfoTask(devices, tokens, decrypter, logger, CoroutineScope(Job())) to decrypter
    }

    @Test
    fun tokenAndPublicKeyAreRegisteredAndAFailedUpdateIsRetried() {
        val tokens = object : NotificationTextProvider {
            override suspend fun fetchText(): String? = "fcm-token"
        }
        val (task, decrypter) = task(tokens, failures = 1)
        task.updateDeviceInfo()
        val key = runBlocking { decrypter.getPublicKey() }
        // The same decrypter returns the key the task read, so both the public key and the
        // algorithm must match what was sent.
        val expected = listOf("fcm-token", key.publicKey, key.algorithm)
        assertEquals(expected, sent.poll(5, TimeUnit.SECONDS))
        // A second identical send is the retry after the first returned Error. Neither poll may
        // time out.
        assertEquals(expected, sent.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun withoutAPushServiceThePublicKeyIsStillRegistered() {
        // Firebase is not set up in this process, so the real token provider fails.
        val (task, _) = task(FirebaseTokenProvider(), failures = 0)
        task.updateDeviceInfo()
        // poll returns null after 5 s without a call, and !! then fails the test.
        val first = sent.poll(5, TimeUnit.SECONDS)!!
        assertEquals(null, first[0])
        // The third value sent is the key's algorithm, which must be this fixed string even though
        // no token was found.
        assertEquals("RSA-ECB-EAEP-WITH-AES-CBC-PKCS7", first[2])
    }
}
