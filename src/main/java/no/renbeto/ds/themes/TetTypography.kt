/*
 * Holds one app-wide set of text styles: plain styles sized 7 through 32, Medium and Bold styles
 * sized 10 through 32, and a Material 3 Typography carried alongside. The role names below store
 * nothing of their own. Each getter returns one of the constructor styles, so a copy() that swaps
 * a size style also changes every role mapped to it.
 */
package no.renbeto.ds.themes

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/**
 * As a data class, equality, hashCode, toString and copy() cover only the constructor styles and
 * materialTypography; the role getters take no part in them.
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
) {
    // The names that other versions of the theme read, each one of the styles above.
    val caption get() = tidUi12; val tooltip get() = tidUi12; val tag get() = tidUi12Medium
    val bodySmall get() = tidUi14; val body get() = tidUi16; val bodyMedium get() = tidUi16; val bodyLarge get() = tidUi18
    val label get() = tidUi14Medium; val labelMedium get() = tidUi14Medium; val labelLarge get() = tidUi16Medium
    val primaryLabel get() = tidUi16Medium; val secondaryLabel get() = tidUi14; val badgeLabel get() = tidUi12Bold
    val badgeSmall get() = tidUi10Bold; val badgeMedium get() = tidUi12Bold; val capacityLabel get() = tidUi10Medium
    /**
     * textStyle, primaryTextStyle, body and bodyMedium all resolve to the same tidUi16 style.
     */
    val walkLabel get() = tidUi10; val textStyle get() = tidUi16; val primaryTextStyle get() = tidUi16
    val secondaryTextStyle get() = tidUi14; val subtitle get() = tidUi18Medium
    /**
     * titleLarge, heading, headingMedium, headline and peekHeaderText all return tidUi24Bold, so
     * restyling that one size moves all five together.
     */
    val title get() = tidUi20Bold; val titleLarge get() = tidUi24Bold; val heading get() = tidUi24Bold
    val headingMedium get() = tidUi24Bold; val headline get() = tidUi24Bold; val headingLarge get() = tidUi30Bold; val dialogTitle get() = tidUi20Bold
    val cellTitle get() = tidUi16Medium; val messageTitle get() = tidUi16Bold; val messageBody get() = tidUi14
    val heading16 get() = tidUi16Bold; val bodyRegular14 get() = tidUi14
    val messageLink get() = tidUi14Medium; val stepperValue get() = tidUi20Medium; val otpDigit get() = tidUi24Medium
    val buttonSmall get() = tidUi12Medium; val buttonMedium get() = tidUi14Medium; val buttonLarge get() = tidUi16Medium
    val headingSmall get() = tidUi20Bold; val titleSmall get() = tidUi16Bold; val titleMedium get() = tidUi16Medium
    val peekHeaderText get() = tidUi24Bold
    /**
     * button and buttonMedium both return tidUi14Medium, the same style that label and labelMedium
     * use.
     */
    val button get() = tidUi14Medium
}
