/*
 * Input actions for the card details feature: editing the custom name, ending a button animation,
 * saving the name and removing the card.
 */
package no.calvadex.app.feature.profile.carddetails

import no.renbeto.ds.view.buttons.LoadingState

sealed class CardDetailsAction {
    data class OnNameChanged(
        val customName: String,
    ) : CardDetailsAction()

    data class OnAnimationEnd(
        val buttonState: LoadingState,
    ) : CardDetailsAction()

    data object UpdateCardName : CardDetailsAction()

    data object RemoveCard : CardDetailsAction()
}
