/*
 * An immutable snapshot of the support chat screen, which the view model replaces through copy.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.support

data class PelbeTecSupportChatViewState(
    val isLoading: Boolean,
    val pelbeTecSupportChatURL: String = "",
    val showChatError: Boolean = false,
    val onChatError: () -> Unit
)
