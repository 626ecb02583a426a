package io.getunleash.android

import android.content.Context
import io.getunleash.android.data.Toggle
import io.getunleash.android.data.UnleashContext
import io.getunleash.android.data.UnleashState
import io.getunleash.android.errors.ServerException
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Fetches the evaluated toggles for the current context from the frontend proxy and answers
 * isEnabled from the last successful fetch. A toggle that was not returned is disabled.
 */
class DefaultUnleash(
    @Suppress("unused") private val androidContext: Context,
    private val unleashConfig: UnleashConfig,
) {
    private val httpClient = OkHttpClient()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var unleashContext = UnleashContext.newBuilder().build()

    @Volatile
    private var state: UnleashState? = null

    /** Fetches the toggles in the background; safe to call from the main thread. */
    fun start() {
        scope.launch { refreshTogglesNow() }
    }

    /** Sets the context that the next fetch is made for. */
    fun setContextAsync(context: UnleashContext) {
        unleashContext = context
    }

    /** Fetches at once, blocking. On failure the toggles of the last successful fetch stay. */
    fun refreshTogglesNow() {
        val context = unleashContext
        try {
            state = UnleashState(context, fetchToggles(context))
        } catch (e: IOException) {
            Timber.w(e, "Could not fetch feature toggles")
        } catch (e: ServerException) {
            Timber.w(e, "Could not fetch feature toggles")
        } catch (e: JSONException) {
            Timber.w(e, "Could not read feature toggles")
        }
    }

    fun isEnabled(toggleName: String): Boolean = state?.toggles?.get(toggleName)?.enabled ?: false

    private fun fetchToggles(context: UnleashContext): Map<String, Toggle> {
        val url = unleashConfig.proxyUrl.toHttpUrl().newBuilder()
            .addQueryParameter("appName", unleashConfig.appName)
            .apply {
                context.userId?.let { addQueryParameter("userId", it) }
                context.properties.forEach { (key, value) -> addQueryParameter("properties[$key]", value) }
            }
            .build()
        val request = Request.Builder()
            .url(url)
            .header("Authorization", unleashConfig.clientKey)
            .header("Accept", "application/json")
            .build()
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw ServerException(response.code)
            val toggles = JSONObject(response.body!!.string()).getJSONArray("toggles")
            return (0 until toggles.length()).map { toggles.getJSONObject(it) }
                .associate { it.getString("name") to Toggle(it.getString("name"), it.getBoolean("enabled")) }
        }
    }
}
