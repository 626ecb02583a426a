package rental2

import java.time.LocalDateTime

/**
 * Represents a parking picture URL with an expiration time.
 *
 * @property url The URL to the parking picture.
 * @property expires The date and time when this URL expires.
 */
data class ParkingPictureUrl(
    val url: String,
    val expires: LocalDateTime,
)
