package no.calvadex.app.feature.tickettab.purchase.information

/**
 * Data class for what state is present in the view
 * @param isDoNotShowWarningChecked whether the option to not show the warning again is checked
 * @param onBuyWithoutProfile invoked when the buy without profile button is pressed
 * @param onLogin invoked when the sign in button is pressed
 * @param onShowWarningSwitched invoked when the show warning switch is pressed
 */
public data class TicketPurchaseAnonymousWarningViewState(
    val isDoNotShowWarningChecked: Boolean = false,
    val onBuyWithoutProfile: () -> Unit,
    val onLogin: () -> Unit,
    val onShowWarningSwitched: (Boolean) -> Unit,
)
