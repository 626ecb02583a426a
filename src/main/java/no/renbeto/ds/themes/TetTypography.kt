package no.renbeto.ds.themes

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/**
 * Only the plain set has the 7 and 8 entries; the Medium and Bold sets start at 10. As a data
 * class, equality compares every style, and copy() can replace single entries.
 */
data class TetTypography(
    val tidUi7: TextStyle,
    val tidUi8: TextStyle,
    val tidUi10: TextStyle,
    val tidUi12: TextStyle,
    val tidUi14: TextStyle,
    val tidUi16: TextStyle,
    val tidUi18: TextStyle,
    val tidUi20: TextStyle,
    val tidUi24: TextStyle,
    val tidUi30: TextStyle,
    val tidUi32: TextStyle,

    val tidUi10Medium: TextStyle,
    val tidUi12Medium: TextStyle,
    val tidUi14Medium: TextStyle,
    val tidUi16Medium: TextStyle,
    val tidUi18Medium: TextStyle,
    val tidUi20Medium: TextStyle,
    val tidUi24Medium: TextStyle,
    val tidUi30Medium: TextStyle,
    val tidUi32Medium: TextStyle,

    val tidUi10Bold: TextStyle,
    val tidUi12Bold: TextStyle,
    val tidUi14Bold: TextStyle,
    val tidUi16Bold: TextStyle,
    val tidUi18Bold: TextStyle,
    val tidUi20Bold: TextStyle,
    val tidUi24Bold: TextStyle,
    val tidUi30Bold: TextStyle,
    val tidUi32Bold: TextStyle,

    val materialTypography: Typography
)
