package no.calvadex.app.feature.recruitment.activity

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Represents the status of an early access item.
 */
sealed class EarlyAccessItemStatus {
    /**
     * Either count may be null; nothing here requires spotsRemaining to stay within spots.
     */
    data class Progress(val spots: Int?, val spotsRemaining: Int?) : EarlyAccessItemStatus()
    object Empty : EarlyAccessItemStatus()
    data class Image(val image: Int, val size: Dp = 40.dp) : EarlyAccessItemStatus()
}
