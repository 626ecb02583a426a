package io.getunleash.android

/**
 * Where and as whom the client fetches its toggles: the frontend proxy URL and its client key.
 */
class UnleashConfig private constructor(
    val appName: String,
    val proxyUrl: String,
    val clientKey: String,
) {
    class Builder(private val appName: String) {
        private var proxyUrl: String? = null
        private var clientKey: String? = null

        fun proxyUrl(proxyUrl: String) = apply { this.proxyUrl = proxyUrl }

        fun clientKey(clientKey: String) = apply { this.clientKey = clientKey }

        fun build() = UnleashConfig(
            appName,
            requireNotNull(proxyUrl) { "proxyUrl is required" },
            requireNotNull(clientKey) { "clientKey is required" },
        )
    }

    companion object {
        fun newBuilder(appName: String) = Builder(appName)
    }
}
