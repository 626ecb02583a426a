/*
 * Registers the demand responsive transport graph under RootRoute.DemandResponsiveTransport. Each
 * route type is mapped to its screen, and the screen callbacks become navigate or popBackStack
 * calls on the shared NavHostController. The booking path carries search parameters in the route
 * arguments from Onboarding or Agreement to ChooseTravellers. The feedback path runs from Modal
 * through category selection, options, thank-you and contact. Routes with parcelable parameter
 * fields register a NavType type map so toRoute can rebuild them, and the caller's onClose serves
 * as the close or back action of several screens.
 */
package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import app.navigation.tet.addComposableWithTypeMap
import kotlin.reflect.typeOf
import feedback.thankyou.thankYouScreen
import no.calvadex.app.feature.home.RootRoute
import no.calvadex.app.feature.profile.help.HelpAndContactScreen
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRoute.Agreement
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRoute.ChooseTravellers
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRoute.ContactScreen
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRoute.DemandResponsiveTransportInProgress
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRoute.Modal
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRoute.Onboarding
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRoute.RefreshOffer
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRoute.SelectOptionsScreen
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRoute.SelectSentimentAndCategoryScreen
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRoute.ThankYouScreen
import no.calvadex.app.feature.travel.drt.agreement.DemandResponsiveTransportAgreementScreen
import no.calvadex.app.feature.travel.drt.feedback.ui.selectcategory.DemandResponsiveTransportFeedbackSelectCategoryScreen
import no.calvadex.app.feature.travel.drt.feedback.ui.selectfeedback.DemandResponsiveTransportFeedbackSelectFeedbackScreen
import travel.drt.modal.DemandResponsiveModalParameters
import travel.drt.modal.DemandResponsiveTransportModalContent
import no.calvadex.app.feature.travel.drt.onboarding.DemandResponsiveTransportOnboardingScreen
import no.calvadex.app.feature.travel.drt.refresh.DemandResponsiveTransportRefreshOfferScreen
import no.calvadex.app.feature.travel.drt.travellers.DemandResponsiveTransportTravellersScreen
import no.calvadex.app.feature.travel.drt.trip.bookinginprogress.BookingInProgressScreen
import no.calvadex.app.feature.peltalin.sheet2.component.ParcelableNavType
import no.calvadex.lib.data.drt.DrtEligibilityResult

/**
 * An extension on NavGraphBuilder, so the caller adds this graph inside its own NavHost. Moves
 * between these routes go through navHostController.
 */
fun NavGraphBuilder.demandResponsiveTransportNavigation(
    navHostController: NavHostController,
    onClose: () -> Unit,
    onNavigateToHelpAndContact: () -> Unit,
) {
    // Entering the graph by its root route lands on category selection. Onboarding, RefreshOffer
    // and DemandResponsiveTransportInProgress are never navigated to inside this graph, so they
    // are opened by navigating to their route objects directly.
    navigation<RootRoute.DemandResponsiveTransport>(
        startDestination = SelectSentimentAndCategoryScreen(""),
    ) {
        // The offset lambda returns the full height, so the screen starts one full height below
        // and slides up over 400 ms. The pop exit slides it back down the same distance.
        addComposableWithTypeMap<SelectSentimentAndCategoryScreen>(
            enterTransition = { slideInVertically(tween(400)) { it } },
            popExitTransition = { slideOutVertically(tween(400)) { it } },
        ) {
            // The source, sentiment and category name from the callback become
            // SelectOptionsScreen's arguments. Back pops only this entry.
            DemandResponsiveTransportFeedbackSelectCategoryScreen(
                onCategorySelected = { source, sentiment, categoryName ->
                    navHostController.navigate(
                        SelectOptionsScreen(
                            source,
                            sentiment,
                            categoryName
                        )
                    )
                },
                onNavigateBack = { navHostController.popBackStack() }
            )
        }

        // This block does not read the route's arguments. Submitting pushes ThankYouScreen without
        // popping, so the category and options entries stay below it on the back stack.
        addComposableWithTypeMap<SelectOptionsScreen> {
            DemandResponsiveTransportFeedbackSelectFeedbackScreen(
                onFeedbackSubmitted = { navHostController.navigate(ThankYouScreen) },
                onNavigateBack = { navHostController.popBackStack() }
            )
        }

        // HelpAndContactScreen gets the controller itself as well as its back callback.
        addComposableWithTypeMap<ContactScreen> {
            HelpAndContactScreen(
                navHostController,
                onNavigateBack = {
                    // Leaves the whole demand responsive transport graph
                    navHostController.popBackStack(RootRoute.DemandResponsiveTransport, inclusive = true)
                },
            )
        }

        // Contact us pushes ContactScreen on top of the thank-you entry. Closing the flow is
        // handed to the caller's onClose.
        addComposableWithTypeMap<ThankYouScreen> {
            thankYouScreen(
                onClickContactUs = { navHostController.navigate(ContactScreen) },
                onCloseFlow = onClose,
            )
        }

        // Uses the same vertical slide as the category screen. Back from this screen calls onClose
        // instead of popping, so leaving is decided by the caller.
        addComposableWithTypeMap<DemandResponsiveTransportInProgress>(
            enterTransition = { slideInVertically(tween(400)) { it } },
            popExitTransition = { slideOutVertically(tween(400)) { it } },
        ) {
            BookingInProgressScreen(onNavigateBack = onClose)
        }

        // Routes with a DemandResponsiveTransportSearchParameters field need this NavType mapping, or the route cannot be
        // registered and toRoute cannot rebuild its arguments. The same map is repeated for
        // Agreement and ChooseTravellers and must stay in line with it.
        addComposableWithTypeMap<Onboarding>(
            typeMap = mapOf(
                typeOf<DemandResponsiveTransportSearchParameters>() to
                    ParcelableNavType(DemandResponsiveTransportSearchParameters::class.java, DemandResponsiveTransportSearchParameters.serializer())
            ),
        ) { backStackEntry ->
            val onboarding = backStackEntry.toRoute<Onboarding>()

            // Continuing opens ChooseTravellers with the same search parameters and false as the
            // second argument. The Agreement route passes true in the same place.
            DemandResponsiveTransportOnboardingScreen(
                onNavigateToAgreement = {
                    navHostController.navigate(ChooseTravellers(onboarding.searchParameters, false)) {
                        // Removing Onboarding inclusively means back from the travellers screen
                        // does not return to onboarding.
                        popUpTo<Onboarding> { inclusive = true }
                    }
                },
                onClose = onClose
            )
        }

        addComposableWithTypeMap<Agreement>(
            typeMap = mapOf(
                typeOf<DemandResponsiveTransportSearchParameters>() to
                    ParcelableNavType(DemandResponsiveTransportSearchParameters::class.java, DemandResponsiveTransportSearchParameters.serializer())
            ),
        ) { backStackEntry ->
            val agreement = backStackEntry.toRoute<Agreement>()

            // The route's id and url are rebuilt into a DrtEligibilityResult.Eligible.Agreement
            // for the screen. Both back and reject call onClose rather than popping to the
            // previous entry.
            DemandResponsiveTransportAgreementScreen(
                agreementNeeded = DrtEligibilityResult.Eligible.Agreement(
                    idOfNeededAgreement = agreement.id,
                    privacyStatementUrl = agreement.url,
                ),
                onBack = onClose,
                onAgreementSuccess = {
                    navHostController.navigate(ChooseTravellers(agreement.searchParameters, true)) {
                        // Only the Agreement entry is removed. Entries below it, such as the
                        // ChooseTravellers that opened it, stay on the back stack under the new
                        // ChooseTravellers.
                        popUpTo<Agreement> { inclusive = true }
                    }
                },
                onAgreementReject = onClose,
            )
        }

        // Reached from Onboarding or Agreement, each of which passes its own searchParameters
        // through unchanged.
        addComposableWithTypeMap<ChooseTravellers>(
            typeMap = mapOf(
                typeOf<DemandResponsiveTransportSearchParameters>() to
                    ParcelableNavType(DemandResponsiveTransportSearchParameters::class.java, DemandResponsiveTransportSearchParameters.serializer())
            ),
        ) { backStackEntry ->
            val args = backStackEntry.toRoute<ChooseTravellers>()

            // The agreement callback copies idOfNeededAgreement and privacyStatementUrl into
            // Agreement's id and url and keeps this route's search parameters, so a later
            // ChooseTravellers gets them back. Any modal type the screen reports is pushed as a
            // Modal route.
            DemandResponsiveTransportTravellersScreen(
                closeScreen = onClose,
                onNavigateToAgreement = { agreementNeeded ->
                    navHostController.navigate(
                        Agreement(
                            searchParameters = args.searchParameters,
                            id = agreementNeeded.idOfNeededAgreement,
                            url = agreementNeeded.privacyStatementUrl,
                        )
                    )
                },
                onNavigateToModal = { type -> navHostController.navigate(Modal(type = type)) }
            )
        }

        // DemandResponsiveTransportRefreshOfferParameters needs its own NavType mapping even though this block never reads the
        // route arguments, because the route class declares a field of that type.
        addComposableWithTypeMap<RefreshOffer>(
            typeMap = mapOf(
                typeOf<DemandResponsiveTransportRefreshOfferParameters>() to
                    ParcelableNavType(DemandResponsiveTransportRefreshOfferParameters::class.java, DemandResponsiveTransportRefreshOfferParameters.serializer())
            ),
        ) {
            // Shares the close and modal callbacks with the travellers screen, so both screens
            // open the same Modal route.
            DemandResponsiveTransportRefreshOfferScreen(
                closeScreen = onClose,
                onNavigateToModal = { type ->
                    navHostController.navigate(Modal(type = type))
                }
            )
        }

        // Unlike the parameter routes above, this route registers no type map.
        addComposableWithTypeMap<Modal> { backStackEntry ->
            val modal = backStackEntry.toRoute<Modal>()
            // The modal's type is turned into display parameters here, and the same type comes
            // back through onTypeSelected.
            val modalType = DemandResponsiveModalParameters.forType(modal.type)

            // Dismissing calls onClose. Choosing a type pushes category selection on top of the
            // modal with that source, so the feedback flow does not start from the graph's own
            // start entry.
            DemandResponsiveTransportModalContent(
                modalParameters = modalType,
                onDismissClicked = onClose,
                onTypeSelected = { type ->
                    // The modal type's name is passed on as the feedback source
                    navHostController.navigate(SelectSentimentAndCategoryScreen(type.name))
                }
            )
        }
    }
}
