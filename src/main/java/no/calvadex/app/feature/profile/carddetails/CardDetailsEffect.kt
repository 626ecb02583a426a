/*
 * One-shot effects the screen reacts to: hiding the keyboard, navigating back, or toasting an
 * error message.
 */
package no.calvadex.app.feature.profile.carddetails

sealed class CardDetailsEffect {
    object NavigateBack : CardDetailsEffect()

    object Dismissed : CardDetailsEffect()

    data class Error(
        val errorMessage: String,
    ) : CardDetailsEffect()
}
