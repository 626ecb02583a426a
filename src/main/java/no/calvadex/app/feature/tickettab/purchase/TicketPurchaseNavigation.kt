/*
 * Builds the ticket purchase flow as a nested navigation graph under TicketRoute.TicketPurchase,
 * pairing each TicketPurchaseRoute type with the screen shown for it. Moving forward, going back,
 * starting over and popping filters are left to the caller's lambdas, while the payment, summary,
 * activation, message, terms and warning screens also act on navHostController directly. Closing
 * from the selection steps goes through reportTicketResult, so those exits differ only in the
 * ReviewPromptEvent they carry. Screens that need input read it from their typed route with
 * toRoute instead of shared state.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import no.calvadex.app.feature.ticket.ReviewPromptEvent
import no.calvadex.app.feature.tickettab.purchase.activation.TicketPurchaseActivationScreen
import no.calvadex.app.feature.tickettab.purchase.copyticketnumber.TicketPurchaseCopyTicketNumberScreen
import no.calvadex.app.feature.tickettab.purchase.entry.TicketPurchaseEntryScreen
import no.calvadex.app.feature.tickettab.purchase.information.TicketPurchaseAnonymousWarningScreen
import no.calvadex.app.feature.tickettab.purchase.information.TicketPurchaseZoneMessageScreen
import no.calvadex.app.feature.tickettab.purchase.payment.TicketPurchasePaymentScreen
import no.calvadex.app.feature.tickettab.purchase.summary.TicketPurchaseSummaryScreen
import no.calvadex.app.feature.tickettab.purchase.ticketselect.TicketPurchaseTicketSelectScreen
import no.calvadex.app.feature.tickettab.purchase.tickettype.TicketPurchaseTicketTypeScreen
import no.calvadex.app.feature.tickettab.purchase.traveller.TicketPurchaseTravellerScreen
import no.calvadex.app.feature.tickettab.purchase.zone.TicketPurchaseZoneScreen
import app.navigation.tet.addComposableWithTypeMap
import productfilter.TicketPurchaseRoute
import t6.TicketPurchaseSomethingWentWrongScreen
import terms.TicketPurchaseTermsScreen
import ticket.screen.TicketRoute
import timber.log.Timber

/**
 * onFinish takes two flags, a string and a review event. The selection screens and the error
 * screen send false, false and an empty string. CopyTicketNumber sends true as the first flag.
 * Summary gets onFinish unchanged, so its values come from that screen.
 */
fun NavGraphBuilder.ticketPurchaseNavigation(
    startDestination: TicketPurchaseRoute,
    navHostController: NavHostController,
    onFinish: (Boolean, Boolean, String, ReviewPromptEvent) -> Unit,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onStartOver: () -> Unit,
    onPopFilter: () -> Unit,
    onShowZoneMessage: (String) -> Unit,
) {
    // startDestination picks which of the routes below opens first when the graph is entered.
    // Every route reached inside the flow must be registered in this block.
    navigation<TicketRoute.TicketPurchase>(startDestination) {
        addComposableWithTypeMap<TicketPurchaseRoute.TicketEntry> {
            TicketPurchaseEntryScreen(
                onNext = onNext,
                onDone = { reportTicketResult(onFinish, ReviewPromptEvent.Category) },
            )
        }
        addComposableWithTypeMap<TicketPurchaseRoute.TicketSelector> {
            TicketPurchaseTicketSelectScreen(
                onNext = onNext,
                onClose = { reportTicketResult(onFinish, ReviewPromptEvent.SelectTicket) },
                onBack = onBack,
            )
        }
        addComposableWithTypeMap<TicketPurchaseRoute.TicketType> {
            // Writes a debug log line each time this destination's content lambda runs.
            Timber.d("Make type screen")
            // onPopFilter is passed to OnDestroySideEffect only for the type, traveller, zone and
            // summary destinations. Entry, selector and the later screens do not register it.
            OnDestroySideEffect {
                onPopFilter.invoke()
            }
            TicketPurchaseTicketTypeScreen(
                onNext = onNext,
                onClose = { reportTicketResult(onFinish, ReviewPromptEvent.TicketType) },
                onBack = onBack,
            )
        }
        addComposableWithTypeMap<TicketPurchaseRoute.Traveller> {
            OnDestroySideEffect {
                onPopFilter.invoke()
            }
            TicketPurchaseTravellerScreen(
                onNext = onNext,
                onClose = { reportTicketResult(onFinish, ReviewPromptEvent.Travellers) },
                onBack = onBack,
            )
        }

        addComposableWithTypeMap<TicketPurchaseRoute.Zone> {
            OnDestroySideEffect {
                onPopFilter.invoke()
            }
            TicketPurchaseZoneScreen(
                onNext = onNext,
                onClose = { reportTicketResult(onFinish, ReviewPromptEvent.Zones) },
                onBack = onBack,
                onShowZoneMessage = onShowZoneMessage,
            )
        }

        addComposableWithTypeMap<TicketPurchaseRoute.Summary> {
            OnDestroySideEffect {
                onPopFilter()
            }
            TicketPurchaseSummaryScreen(
                navHostController = navHostController,
                onFinish = onFinish,
                onBack = onBack,
            )
        }

        // The title is carried in the route itself, so whoever navigates here must supply it in
        // TicketPurchaseRoute.Payment.
        addComposableWithTypeMap<TicketPurchaseRoute.Payment> { backEntry ->
            val route = backEntry.toRoute<TicketPurchaseRoute.Payment>()
            // The route's title is what the payment screen shows as its title.
            TicketPurchasePaymentScreen(
                title = route.title,
                navHostController = navHostController,
            )
        }

        addComposableWithTypeMap<TicketPurchaseRoute.StartTime> {
            // The result is written before popBackStack because popping changes which entry is
            // previous. If there is no previous entry, the safe calls drop the result, but the pop
            // still happens.
            TicketPurchaseActivationScreen(
                onFinish = { result ->
                    // Hand the activation result back to the previous screen before leaving
                    navHostController.previousBackStackEntry?.savedStateHandle?.set("ACTIVATION_RESULT", result)
                    navHostController.popBackStack()
                },
            )
        }

        // Close reports the SomethingWentWrong event. Start over first runs the caller's
        // onStartOver and only then navigates.
        addComposableWithTypeMap<TicketPurchaseRoute.SomethingWentWrong> {
            TicketPurchaseSomethingWentWrongScreen(
                onClose = {
                    reportTicketResult(onFinish, ReviewPromptEvent.SomethingWentWrong)
                },
                onStartOver = {
                    onStartOver()
                    navHostController.navigate(TicketPurchaseRoute.TicketEntry) {
                        // popUpTo(0) clears the whole back stack, so TicketEntry is left as the
                        // only entry and back cannot return into the failed flow.
                        popUpTo(0)
                    }
                },
            )
        }

        // The message shown is taken from the route argument. Back uses navigateUp rather than
        // popBackStack.
        addComposableWithTypeMap<TicketPurchaseRoute.ZoneMessage> { backEntry ->
            val route = backEntry.toRoute<TicketPurchaseRoute.ZoneMessage>()
            TicketPurchaseZoneMessageScreen(
                onBack = {
                    navHostController.navigateUp()
                },
                message = route.message,
            )
        }

        addComposableWithTypeMap<TicketPurchaseRoute.Terms> {
            TicketPurchaseTermsScreen(
                onBack = {
                    navHostController.popBackStack()
                },
            )
        }

        // Unlike reportTicketResult, this passes true as the first flag. The route's ticketNumber
        // is handed to the screen.
        addComposableWithTypeMap<TicketPurchaseRoute.CopyTicketNumber> { backEntry ->
            val route = backEntry.toRoute<TicketPurchaseRoute.CopyTicketNumber>()
            TicketPurchaseCopyTicketNumberScreen(
                onFinish = {
                    onFinish(true, false, "", ReviewPromptEvent.CopyTicketNumber)
                },
                ticketNumber = route.ticketNumber,
            )
        }

        addComposableWithTypeMap<TicketPurchaseRoute.AnonymousPurchaseWarning> {
            TicketPurchaseAnonymousWarningScreen(
                navHostController = navHostController,
                onBack = {
                    navHostController.navigateUp()
                },
            )
        }
    }
}

/**
 * Shared close handler for the selection steps and the error screen. It always sends false, false
 * and an empty string, so callers can tell these closes apart only by event. For example, closing
 * the zone screen yields onFinish(false, false, "", ReviewPromptEvent.Zones).
 */
private fun reportTicketResult(
    onFinish: (Boolean, Boolean, String, ReviewPromptEvent) -> Unit,
    event: ReviewPromptEvent,
) {
    onFinish(false, false, "", event)
}
