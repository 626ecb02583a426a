/*
 * Builds four fixed renderings of the pickup-claim details screen, each passing a hand-built
 * PickupClaimViewState into PickupClaimDetailsContent. The public lambdas on the object are its
 * only entry points, and each forwards to a private composable that wraps the content in a Column
 * painted with the theme's primary background. Every button callback points at an empty private
 * function, so clicks in these renderings change nothing. The variants differ only in the state
 * type, the redemption error text and whether a second button label is supplied.
 */
package no.calvadex.app.feature.ticket.pickup.claim

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState

object PickupClaimComposables {
    /**
     * Typed as a composable lambda rather than declared as a function, so it can be held as a
     * value and invoked from any composable scope; all four public fields follow this pattern.
     */
    val pickupTicketTextPreview: @Composable () -> Unit = {
        ticketTextContent()
    }

    val pickupTicketPreview: @Composable () -> Unit = {
        ticketContent()
    }

    val pickupTicketWithStatePreview: @Composable () -> Unit = {
        ticketWithStateContent()
    }

    val loginPromptPreview: @Composable () -> Unit = {
        loginPromptContent()
    }

    /**
     * Details state with no redemption error and a second button label read from a string
     * resource; stringResource only works inside a composition, which is why the label is resolved
     * inside this composable function.
     */
    @Composable
    private fun ticketTextContent() {
        Column(
            modifier = Modifier.background(TetTheme.colors.background.primary)
        ) {
            PickupClaimDetailsContent(
                viewState = PickupClaimViewState(
                    state = PickupClaimViewState.State.PickupDetails(
                        productName = "Enkeltbillett",
                        product = "AB-CD-EFG",
                        fareZone = "Sone 1",
                        passengers = "1 Reisende",
                        errorWhileRedeemingTicket = null,
                    ),
                    buttonFirstText = "Hent billett",
                    buttonFirstClick = ::onTicketTextPrimaryClick,
                    buttonSecondText = stringResource(R.string.strLoginScreenLinkTitle),
                    buttonFirstState = LoadingState.Default,
                ),
                onSecondaryClick = ::onTicketTextSecondaryClick
            )
        }
    }

    /**
     * Same details as the text variant, but buttonSecondText is null, so this state carries no
     * second button label; onSecondaryClick is still passed because the call supplies it in every
     * variant.
     */
    @Composable
    private fun ticketContent(){
        Column(
            modifier = Modifier.background(TetTheme.colors.background.primary)
        ) {
            PickupClaimDetailsContent(
                viewState = PickupClaimViewState(
                    state = PickupClaimViewState.State.PickupDetails(
                        productName = "Enkeltbillett",
                        product = "AB-CD-EFG",
                        fareZone = "Sone 1",
                        passengers = "1 Reisende",
                        errorWhileRedeemingTicket = null,
                    ),
                    buttonFirstText = "Hent billett",
                    buttonFirstClick = ::onTicketPrimaryClick,
                    buttonSecondText = null,
                    buttonFirstState = LoadingState.Default,
                ),
                onSecondaryClick = ::onTicketSecondaryClick
            )
        }
    }

    /**
     * Sets errorWhileRedeemingTicket to a non-null string, so the details state carries an error
     * alongside both button labels; the same resource string fills the error and the second label.
     */
    @Composable
    private fun ticketWithStateContent(){
        Column(
            modifier = Modifier.background(TetTheme.colors.background.primary)
        ) {
            PickupClaimDetailsContent(
                viewState = PickupClaimViewState(
                    state = PickupClaimViewState.State.PickupDetails(
                        productName = "Enkeltbillett",
                        product = "AB-CD-EFG",
                        fareZone = "Sone 1",
                        passengers = "1 Reisende",
                        errorWhileRedeemingTicket = stringResource(R.string.strLoginScreenLinkTitle),
                    ),
                    buttonFirstText = "Hent billett",
                    buttonFirstClick = ::onWithStatePrimaryClick,
                    buttonSecondText = stringResource(R.string.strLoginScreenLinkTitle),
                    buttonFirstState = LoadingState.Default,
                ),
                onSecondaryClick = ::onWithStateSecondaryClick
            )
        }
    }

    /**
     * Uses the Error state instead of PickupDetails; its three positional arguments are an icon
     * drawable, a heading and a body message, paired with one first-button label and a null second
     * label.
     */
    @Composable
    private fun loginPromptContent() {
        Column(
            modifier = Modifier.background(TetTheme.colors.background.primary)
        ) {
            PickupClaimDetailsContent(
                viewState = PickupClaimViewState(
                    state = PickupClaimViewState.State.Error(
                        R.drawable.error_icon,
                        "Du er ikke logget inn",
                        "Du må være logget inn med en brukerprofil for å hente denne billetten."
                    ),
                    buttonFirstText = "Logg inn",
                    buttonFirstClick = ::onLoginPrimaryClick,
                    buttonSecondText = null,
                    buttonFirstState = LoadingState.Default,
                ),
                onSecondaryClick = ::onLoginSecondaryClick
            )
        }
    }

    /**
     * Empty handlers bound by function reference; each variant gets its own pair, so the eight
     * references stay distinct even though none of them does anything.
     */
    private fun onTicketPrimaryClick() {}
    private fun onTicketTextPrimaryClick() {}
    private fun onTicketTextSecondaryClick() {}
    private fun onLoginPrimaryClick() {}
    private fun onLoginSecondaryClick() {}
    private fun onTicketSecondaryClick() {}
    private fun onWithStatePrimaryClick() {}
    private fun onWithStateSecondaryClick() {}
}
