package no.renbeto.ds.view.tetchip

import androidx.annotation.StringRes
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
    // String resource id of the action a screen reader announces for a tap, if not the default
    @StringRes val clickLabel: Int? = null,
)
