/*
 * Lets the developer screen move the refresh token's expiry in a TokenStore or clear the token.
 * Epoch milliseconds from the UI are converted to an OffsetDateTime in the system default zone
 * before they are stored.
 */
package refreshtoken

import androidx.lifecycle.ViewModel
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import no.calvadex.lib.api.token.TokenStore
import org.koin.android.annotation.KoinViewModel

/**
 * ViewModel used to simulate the expiry of the refresh token
 */
@KoinViewModel
class DeveloperSettingsRefreshTokenViewModel(
    private val tokenStorage: TokenStore,
) : ViewModel() {
    /**
     * Read once at construction, so later saveExpiry or expire calls do not update it.
     */
    var expiryTime = tokenStorage.expiresAt.toInstant().toEpochMilli()

    private fun expiryAsDateTime(expiry: Long?): OffsetDateTime {
        val odt =
            OffsetDateTime.ofInstant(
                if (expiry != null) Instant.ofEpochMilli(expiry) else null,
                ZoneId.systemDefault(),
            )
        println(odt)
        return odt
    }

    fun saveExpiry(expiry: Long?) {
        "ExpiryTime to be saved: ${expiryAsDateTime(expiry)}".let(::println)
        tokenStorage.expiresAt = expiryAsDateTime(expiry)
    }

    fun destroyToken() {
        tokenStorage.clear()
    }

    /**
     * 1000 * 60 is 60,000 ms, so the expiry is set relative to the device clock at the moment of
     * the call.
     */
    fun expire() {
        // And subtract 1 minute so it will actually be expired
        saveExpiry(Instant.now().toEpochMilli() - 1000 * 60)
    }
}
