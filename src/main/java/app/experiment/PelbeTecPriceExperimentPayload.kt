/*
 * Holds two Float prices, regular and overtime, as a kotlinx-serializable value.
 */
package app.experiment

import kotlinx.serialization.Serializable

/**
 * The plugin-generated serializer requires both fields when decoding, since neither has a default.
 */
@Serializable
data class PelbeTecPriceExperimentPayload(
    val price: Float,
    val overtimePrice: Float,
)
