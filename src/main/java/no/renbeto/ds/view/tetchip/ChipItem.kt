package no.renbeto.ds.view.tetchip

import androidx.compose.ui.text.style.TextDecoration
import designsystem.R

/**
 * ChipContent never reads data. It is only carried so callers can map a chip back to their value.
 */
data class ChipItem<T>(
    val data: T,
    val primaryText: String,
    val secondaryText: String? = null,
    val leadingIcon: Int? = null,
    val isWarning: Boolean = false,
    val isLoading: Boolean = false,
    val contentDescription: String? = null,
    val secondaryTextDecoration: TextDecoration = TextDecoration.None,
    // Dimension resource id
    val minWidth: Int = R.dimen.chip_min_width,
)
