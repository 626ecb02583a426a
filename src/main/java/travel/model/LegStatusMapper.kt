@file:JvmName("LegStatusMapper")

package travel.model

import java.util.Locale

// Matches the raw value against entry names ignoring case, falling back to Unknown.
fun no.calvadex.lib.api.operations.type.TransportMode.toTransportMode(): TransportMode {
    val value = rawValue
    // Locale.ROOT keeps case folding independent of the device language.
    return TransportMode::class.java.enumConstants
        ?.firstOrNull { it.name.lowercase(Locale.ROOT) == value.lowercase(Locale.ROOT) }
        ?: TransportMode.Unknown
}

/**
 * Regular always yields one entry. Favourite yields its list as stored.
 */
fun TransportModeWithType.toTransportModes(): List<TransportModeDetails> {
    return when (this) {
        is TransportModeWithType.Regular -> listOf(transportModeDetails)
        is TransportModeWithType.Favourite -> modes
    }
}
