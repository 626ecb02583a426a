/*
 * Stores an ID token, a refresh token, their expiry timestamps and an anonymous-user flag in
 * AES-encrypted shared preferences, and derives session state from them. Expiries are saved as
 * ISO-8601 strings from OffsetDateTime.toString and parsed back on read; a missing or unparseable
 * value counts as not valid. Signed-in saves go through saveToken, which clears the anonymous flag
 * before writing the tokens. setIdToken switches to anonymous mode and drops the refresh data. On
 * each call, the JWT payload of the stored ID token is decoded to read the user id or phone
 * number, and the anonymous flag chooses the payload shape.
 */
package no.calvadex.lib.api.token

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.nio.charset.StandardCharsets
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import kotlin.coroutines.CoroutineContext
import kotlin.io.encoding.Base64
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import timber.log.Timber

class SecureTokenStorage(context: Context, private val logger: AppLogger) : TokenStore {
    /**
     * The encrypted store is built only on first access, so constructing this class does not touch
     * the keystore or disk; later reads reuse the same instance.
     */
    private val preferencesLazy = lazy { SecureTokenStorage.createPreferences(context) }

    private val preferences: SharedPreferences
        get() = this.preferencesLazy.value

    /**
     * The four checks run left to right and stop at the first failure. isExpired reads the
     * anonymous flag, so an anonymous session yields false even when its token is valid.
     */
    override fun hasToken(): Boolean = getIdToken().isNullOrBlank().not()
            && isExpired().not()
            && getRefreshToken().isNullOrBlank().not()
            && isAuthenticated()

    override fun getIdToken(): String? = preferences.getString(SecureTokenStorage.accessTokenKeyName, null)

    override fun getRefreshToken(): String? = preferences.getString(SecureTokenStorage.refreshTokenKeyName, null)

    /**
     * Returns the phone_number claim of the stored ID token; it returns null when no token is
     * stored, the flag marks the user anonymous, or decoding fails.
     */
    override fun getAccessToken(): String? {
        val token = getIdToken() ?: return null
        return try {
            // The payload is the second, base64url-encoded part of the JWT
            val parts = token.split(".")
            // ABSENT_OPTIONAL accepts the payload with or without trailing padding; a token with
            // no dot makes parts[1] throw, and the catch below turns that into null.
            val data = Base64.UrlSafe.withPadding(Base64.PaddingOption.ABSENT_OPTIONAL)
                .decode(parts[1].toByteArray(StandardCharsets.UTF_8))
            val decodedData = String(data, StandardCharsets.UTF_8)
            if (isExpired()) {
                null
            } else {
                // Default Json rejects unknown keys and missing fields, so a payload that does not
                // match Token exactly ends in the catch and returns null.
                Json.decodeFromString<Token>(decodedData).phoneNumber
            }
        } catch (exception: Exception) {
            Timber.e(exception)
            null
        }
    }

    /**
     * A missing or empty stored value yields the current time, so a caller comparing it against
     * now sees it as already reached.
     */
    override fun getExpiresAt(): OffsetDateTime {
        val tokenExpiration = preferences.getString(
            SecureTokenStorage.refreshTokenExpiryKeyName,
            null
        )
        return if (tokenExpiration.isNullOrEmpty()) {
            OffsetDateTime.now()
        } else {
            OffsetDateTime.parse(tokenExpiration)
        }
    }

    /**
     * This writes the refresh token key, synchronously via commit, and saveToken relies on it to
     * store the refresh token.
     */
    override fun setAccessToken(token: String) = preferences.edit(commit = true) {
        putString(SecureTokenStorage.refreshTokenKeyName, token)
    }

    override fun saveToken(
        accessToken: String,
        refreshToken: String,
        refreshTokenExpiration: OffsetDateTime,
        accessTokenExpiration: OffsetDateTime?,
    ) {
        // updateToken runs first because it clears the anonymous flag; the refresh token and its
        // expiry follow.
        updateToken(accessToken, accessTokenExpiration)
        setAccessToken(refreshToken)
        setExpiresAt(refreshTokenExpiration)
    }

    override fun updateToken(accessToken: String, expiration: OffsetDateTime?) {
        // This edit is applied asynchronously, unlike the committed token write below, but the
        // in-memory value changes at once, so later reads see false.
        preferences.edit {
            putBoolean(
                SecureTokenStorage.isAnonUserKeyName,
                false
            )
        }
        putAccessToken(accessToken)
        expiration?.let { putAccessTokenExpiry(it) }
    }

    /**
     * Reads the anonymous-user flag and defaults to true when nothing was saved, so a fresh
     * install counts as anonymous.
     */
    override fun isExpired(): Boolean = preferences.getBoolean(SecureTokenStorage.isAnonUserKeyName, true)

    /**
     * Stores a token for an anonymous session. The flag is set and the refresh token and both
     * expiries are removed before the token is written, so isAuthenticated and isExpiredAt no
     * longer see old signed-in data.
     */
    override fun setIdToken(accessToken: String) {
        preferences.edit {
            putBoolean(SecureTokenStorage.isAnonUserKeyName, true)
            remove(SecureTokenStorage.refreshTokenKeyName)
            remove(SecureTokenStorage.refreshTokenExpiryKeyName)
            remove(SecureTokenStorage.accessTokenExpiryKeyName)
        }
        putAccessToken(accessToken)
    }

    // Emits the stored refresh token expiry and then every later change to it
    override fun observeToken(dispatcher: CoroutineContext): Flow<String> {
        val sharedPreferences = preferences
        val key = SecureTokenStorage.refreshTokenExpiryKeyName
        // Computed once, so when the key is missing, every emission reports the time observeToken
        // was called, not the time of the change.
        val defaultValue = OffsetDateTime.now().toString()
        return channelFlow {
            // Because the default is non-null, getString returns a value here and the cast holds
            // even when the key is absent.
            trySend(sharedPreferences.getString(key, defaultValue) as String)
            // Only changes to the refresh expiry key are forwarded; trySend never suspends inside
            // the listener callback and returns a failure instead if the buffer is full.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                if (key == changedKey) {
                    trySend(sharedPreferences.getString(key, defaultValue) as String)
                }
            }
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
            // Keeps the flow alive until the collector cancels, then unregisters so the
            // preferences stop holding the listener.
            awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }.flowOn(dispatcher)
    }

    @SuppressLint("ApplySharedPref")
    override fun clear() = preferences.edit(commit = true) {
        // Inside the edit block this resolves to Editor.clear, which removes every key including
        // the anonymous flag; it is not a recursive call to this method.
        clear()
    }

    /**
     * Returns true when the anonymous flag is set and false when no access expiry is stored or it
     * fails to parse. Otherwise it returns whether the stored expiry lies after time: for an
     * expiry of 12:00 and a time of 11:00 it returns true.
     */
    override fun isExpiredAt(time: OffsetDateTime): Boolean {
        if (isExpired()) return true
        val expires = preferences.getString(SecureTokenStorage.accessTokenExpiryKeyName, null) ?: return false
        val instant = try {
            OffsetDateTime.parse(expires)
        } catch (exception: DateTimeParseException) {
            null
        } ?: return false

        return instant.isAfter(time)
    }

    override fun getSessionToken(): String? {
        val token = getIdToken() ?: return null

        return try {
            val parts = token.split(".")
            val data = Base64.UrlSafe.withPadding(Base64.PaddingOption.ABSENT_OPTIONAL)
                .decode(parts[1].toByteArray(StandardCharsets.UTF_8))
            val decodedData = String(data, StandardCharsets.UTF_8)

            // The flag picks the payload shape: anonymous tokens are read as TokenAnonymous
            // through customerId, signed-in ones as Token through custom:customerId.
            if (isExpired()) {
                // Anonymous tokens carry a different payload than signed-in tokens
                Json.decodeFromString<TokenAnonymous>(decodedData).userId
            } else {
                Json.decodeFromString<Token>(decodedData).userId
            }
        } catch (exception: Exception) {
            Timber.e(exception)
            null
        }
    }

    /**
     * True only when a parseable refresh expiry exists and is later than now. A missing value is
     * logged at Info, while an unparseable one returns false without logging.
     */
    override fun isAuthenticated(): Boolean {
        val expiresAt = preferences.getString(SecureTokenStorage.refreshTokenExpiryKeyName, null)
        if (expiresAt == null) {
            logger.log("The token expiry date is NULL / not set!", LogLevel.Info)
            return false
        }

        val date = try {
            OffsetDateTime.parse(expiresAt)
        } catch (exception: DateTimeParseException) {
            null
        } ?: return false

        return date.isAfter(OffsetDateTime.now())
    }

    /**
     * Both private writers commit synchronously, so the values are on disk when they return.
     */
    private fun putAccessTokenExpiry(expiry: OffsetDateTime) = preferences.edit(commit = true) {
        putString(SecureTokenStorage.accessTokenExpiryKeyName, expiry.toString())
    }

    private fun putAccessToken(token: String) = preferences.edit(commit = true) {
        putString(SecureTokenStorage.accessTokenKeyName, token)
    }

    override fun setExpiresAt(tokenExpiration: OffsetDateTime) {
        preferences.edit(commit = true) {
            putString(
                SecureTokenStorage.refreshTokenExpiryKeyName,
                tokenExpiration.toString()
            )
        }
    }

    @Serializable
    private data class TokenAnonymous(
        @SerialName("customerId") val userId: String,
        val iat: Int
    )

    /**
     * Field names map to JWT claims through SerialName; every field is required, so a payload
     * lacking any of them fails to decode.
     */
    @Suppress("PropertyName")
    @Serializable
    private data class Token(
        val sub: String,
        val iss: String,
        @SerialName("phone_number_verified") val isPhoneNumberVerified: Boolean,
        @SerialName("cognito:username") val userNameId: String,
        @SerialName("origin_jti") val ordingJti: String,
        val aud: String,
        @SerialName("custom:customerId") val userId: String,
        @SerialName("event_id") val eventId: String,
        @SerialName("token_use") val tokenUse: String,
        @SerialName("auth_time") val authTime: Int,
        @SerialName("phone_number") val phoneNumber: String,
        val exp: Int,
        val iat: Int,
        val jti: String
    )

    companion object {
        private const val preferencesName = "RuterTokenStorage"
        private const val accessTokenKeyName = "accessTokenKey"
        private const val refreshTokenKeyName = "refreshTokenKey"
        private const val refreshTokenExpiryKeyName = "refreshTokenExpiryKey"
        private const val accessTokenExpiryKeyName = "accessTokenExpiryKey"
        private const val isAnonUserKeyName = "isAnonUserKey"

        /**
         * Keys are encrypted deterministically with AES256-SIV so lookups by name work, and values
         * with AES256-GCM, under a master key created or loaded through the Android keystore.
         */
        private fun createPreferences(context: Context): SharedPreferences = EncryptedSharedPreferences.create(
            context,
            preferencesName,
            MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
