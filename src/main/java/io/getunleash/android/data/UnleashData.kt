package io.getunleash.android.data

/**
 * Who the toggles are evaluated for; the proxy receives the user id and each property.
 */
data class UnleashContext(
    val userId: String? = null,
    val properties: Map<String, String> = emptyMap(),
) {
    class Builder {
        private var userId: String? = null
        private val properties = mutableMapOf<String, String>()

        fun userId(userId: String) = apply { this.userId = userId }

        fun addProperty(key: String, value: String) = apply { properties[key] = value }

        fun build() = UnleashContext(userId, properties.toMap())
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

data class Variant(
    val name: String,
    val enabled: Boolean = false,
    val featureEnabled: Boolean = false,
    val payload: String? = null,
)

data class Toggle(
    val name: String,
    val enabled: Boolean,
)

/** The toggles last fetched, and the context they were fetched for. */
data class UnleashState(
    val context: UnleashContext,
    val toggles: Map<String, Toggle>,
)

data class ImpressionEvent(
    val featureName: String,
    val enabled: Boolean,
    val context: UnleashContext,
)
