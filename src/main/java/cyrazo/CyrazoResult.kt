package cyrazo

/** How the wallet app's payment came back: paid, or left without paying. */
sealed interface CyrazoResult {
    data object Success : CyrazoResult

    data object Cancelled : CyrazoResult
}
