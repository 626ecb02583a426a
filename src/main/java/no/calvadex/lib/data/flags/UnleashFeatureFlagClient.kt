/*
 * Wraps the Unleash Android SDK as a FeatureFlagRepository and reports sync progress through a
 * state flow. On construction it builds a context from the stored token plus owner, platform and
 * version properties, then starts the SDK on the main dispatcher in the application scope.
 * refreshFlags swaps in an anonymous context with an empty user id, while updateFlags installs a
 * caller-supplied user and groups; both force a toggle fetch on the IO dispatcher. Status moves
 * from WAITING to PARTLY, then to EMPTY, or to UPDATING followed by DONE.
 */
package no.calvadex.lib.data.flags

import android.content.Context
import io.getunleash.android.DefaultUnleash
import io.getunleash.android.UnleashConfig
import io.getunleash.android.data.UnleashContext
import java.util.NoSuchElementException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.calvadex.app.R
import no.calvadex.lib.api.TransitCompany
import no.calvadex.lib.api.token.TokenStore

class UnleashFeatureFlagClient(
    context: Context,
    clientKey: String,
    tokenStorage: TokenStore,
    private val ownerId: TransitCompany,
    private val clientVersion: String,
    private val androidVersionSdk: String,
    private val applicationScope: CoroutineScope
) : FeatureFlagRepository {
    /**
     * Starts at WAITING and changes only through the emits below; observers see it through
     * observeFlags.
     */
    private val status: MutableStateFlow<SyncState> = MutableStateFlow(SyncState.WAITING)
    private val unleash = DefaultUnleash(
        context, UnleashConfig.newBuilder("com.example.travel")
            .proxyUrl(context.getString(R.string.unleash_proxy_url))
            .clientKey(clientKey)
            .build()
    )
    // Version label without any suffix after the first '-'
    private val semanticVersion : String = try {
        // For example, 2.3.1-beta-4 becomes 2.3.1, and a value with no '-' is kept whole.
        clientVersion.split("-").first()
    } catch (e : NoSuchElementException) {
        clientVersion
    }

    init {
        // An expired token marks the initial context as anonymous.
        val anonymous: Boolean = tokenStorage.isExpired()
        // getSessionToken gives the customer id read from the stored token, not the token itself;
        // with no token the context gets an empty user id.
        val userId: String? = tokenStorage.getSessionToken()
        // The initial context comes from the stored token; refreshFlags or updateFlags replace it
        // later.
        unleash.setContextAsync(
            UnleashContext.newBuilder()
                .userId(userId ?: "")
                .addProperty("ownerId", ownerId.code)
                .addProperty("clientPlatform", "android")
                .addProperty("clientVersion", semanticVersion)
                .addProperty("clientPlatformVersion", androidVersionSdk)
                .addProperty("isAnonymous", anonymous.toString())
                .addProperty("userGroups", "")
                .build()
        )

        startUnleashOnMainThread()
    }

    /**
     * Drops the user identity but keeps the owner, platform and version properties, then forces a
     * fetch before emitting EMPTY.
     */
    private suspend fun setEmptyContext() = withContext(Dispatchers.IO) {
        unleash.setContextAsync(
            UnleashContext.newBuilder()
                .userId("")
                .addProperty("ownerId", ownerId.code)
                .addProperty("clientPlatform", "android")
                .addProperty("clientVersion", semanticVersion)
                .addProperty("clientPlatformVersion", androidVersionSdk)
                .addProperty("isAnonymous", "true")
                .addProperty("userGroups", "")
                .build()
        )
        unleash.refreshTogglesNow()

        status.emit(SyncState.EMPTY)
    }

    private fun startUnleashOnMainThread() {
        // Launching in the application scope lets start run independently of any single screen;
        // PARTLY is emitted once start returns.
        applicationScope.launch(Dispatchers.Main) {
            unleash.start()
            status.emit(SyncState.PARTLY)
        }
    }

    override suspend fun refreshFlags() = setEmptyContext()

    /**
     * Emits UPDATING first so observers can tell a user-specific sync is in progress.
     */
    override suspend fun updateFlags(userId: String?, groups : List<String>?, isAnonymous : Boolean) = withContext(Dispatchers.IO) {
        status.emit(SyncState.UPDATING)
        // Callers pass whether the user is logged in, so the context's anonymity is its negation.
        val isAnonymousValue: String = (!isAnonymous).toString()
        val context = UnleashContext.newBuilder()
            .userId(userId ?: "")
            .addProperty("ownerId", ownerId.code)
            .addProperty("clientPlatform", "android")
            .addProperty("clientVersion", semanticVersion)
            .addProperty("clientPlatformVersion", androidVersionSdk)
            .addProperty("isAnonymous", isAnonymousValue)
            .addProperty("userGroups", groups.toString())
            .build()
        unleash.setContextAsync(context)
        unleash.refreshTogglesNow()
        // Short pause so the refreshed toggles can arrive before reporting completion
        delay(50L)
        status.emit(SyncState.DONE)
    }

    /**
     * Delegates to the SDK, so the answer reflects whatever toggles it holds at call time.
     */
    override fun isEnabled(key: String): Boolean = unleash.isEnabled(key)

    override fun getAll(): List<FeatureFlag> = listOf()

    override fun observeFlags(): StateFlow<SyncState> = status.asStateFlow()


}
