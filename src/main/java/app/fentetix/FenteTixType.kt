/*
 * Serializable vehicle kind; decoding also accepts "Scooter" as EVehicle.
 */
package app.fentetix

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
enum class FenteTixType {
    @JsonNames("Scooter")
    EVehicle,
    Bicycle
}
