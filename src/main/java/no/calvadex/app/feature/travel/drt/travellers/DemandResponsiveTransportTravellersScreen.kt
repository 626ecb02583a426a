/*
 * The screen where a user picks travellers and additions for a demand-responsive trip, sees the
 * fare and starts the booking. The entry composable gets its view model from Koin, turns each
 * one-off event into a call on the caller's navigation callbacks, and passes the collected state
 * to a stateless content composable. The content composable shows one of three things: a full
 * loading screen, a skeleton under the top app bar while the offer loads, or the scrollable lists
 * with a fare row and a book button. Each input error in the state is shown under the list whose
 * error type it matches, and the previews build sample states for each of these cases.
 */
package no.calvadex.app.feature.travel.drt.travellers

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.random.Random
import no.calvadex.app.R
import no.calvadex.app.common.extensions.formatAmount
import no.calvadex.app.component.bottomsheet2.displayablePassengerTypes
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.travel.drt.modal.DemandResponsiveModalType
import no.calvadex.app.feature.travel.drt.travellers.DemandResponsiveTransportTravellersViewState.AdditionsState
import no.calvadex.app.feature.travel.drt.travellers.DemandResponsiveTransportTravellersViewState.TravellersInputError
import no.calvadex.app.feature.travel.drt.travellers.DemandResponsiveTransportTravellersViewState.TravellersState
import no.calvadex.lib.data.drt.DrtEligibilityResult
import no.calvadex.lib.data.ticketV2.model.PassengerType
import no.calvadex.lib.util.extension.capitalize
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.cells.ItemStyle.Trailing.Stepper
import no.renbeto.ds.view.list.ListItem.NormalItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageStyles
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import preview.ThemePreviews

@Composable
fun DemandResponsiveTransportTravellersScreen(
    closeScreen: () -> Unit,
    onNavigateToAgreement: (DrtEligibilityResult.Eligible.Agreement) -> Unit,
    onNavigateToModal: (DemandResponsiveModalType) -> Unit,
) {
    // The view model is looked up through Koin instead of being passed in, so the content
    // composable below stays free of it and can be previewed with plain state objects.
    val viewModel = koinViewModel<DemandResponsiveTransportTravellersViewModel>()

    // System back calls closeScreen directly, just as the top bar's up action does, so going back
    // never passes through the view model.
    BackHandler(onBack = closeScreen)

    // ShowModal and NavigateToAgreement only hand their payloads to the caller's callbacks, and
    // CloseScreen reuses the same closeScreen as back and up, so all navigation decisions stay
    // with the caller.
    LaunchSharedFlowEffect(viewModel.events) { event ->
        when (event) {
            is TravellersScreenEvent.ShowModal -> onNavigateToModal(event.modalType)
            is TravellersScreenEvent.NavigateToAgreement -> onNavigateToAgreement(event.agreementNeeded)
            TravellersScreenEvent.CloseScreen -> closeScreen()
        }
    }

    // Every new uiState value recomposes the content. The state also carries the book action as
    // findTripClicked, so the content needs no reference to the view model.
    val screenState by viewModel.uiState.collectAsState()

    DemandResponsiveTransportTravellersContent(screenState, closeScreen)
}

/**
 * Puts a skeleton over content while loading. The content is composed in both branches, so the Box
 * measures the same either way and the layout does not shift when loading ends.
 */
@Composable
internal fun SkeletonViewWithContent(
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier,
    ) {
        if (isLoading) {
            // matchParentSize sizes the skeleton to the Box without taking part in the Box's own
            // measurement, which comes from the other child.
            AnimatedSkeleton(modifier = Modifier.matchParentSize())
            // The content stays invisible but still takes up space, so the skeleton gets its size.
            Box(modifier = Modifier.alpha(0f)) { content() }
        } else {
            content()
        }
    }
}

/**
 * The outer 200dp Box together with fillMaxSize makes the skeleton fill the whole square, not just
 * the size of the short text.
 */
@ThemePreviews
@Composable
private fun SkeletonViewWithContentPreview() {
    TetTheme {
        Box(modifier = Modifier.size(200.dp)) {
            SkeletonViewWithContent(isLoading = true, modifier = Modifier.fillMaxSize()) {
                TetText(text = "I'm behind a skeleton!")
            }
        }
    }
}

/**
 * The footer appears only when inputError is ErrorWithTravellers and carries a non-null
 * errorMessageRes. A null error, or any other error type, leaves the footer empty here.
 */
@Composable
private fun TravellersList(
    state: TravellersState,
    inputError: TravellersInputError?,
) {
    TetList(
        items = state.travellersList,
        footer =
            (inputError as? TravellersInputError.ErrorWithTravellers)?.errorMessageRes?.let {
                stringResource(
                    id = it,
                )
            },
        variant = MessageStyles.MessageVariant.Warning,
    )
    // This message is already a display string and is shown as given, whereas the additions list
    // formats its value into a string resource.
    state.maxTravellersReachedInfoMessage?.let {
        Message(
            text = it,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.message_spacing)),
            type = MessageType.INFO,
            action = MessageAction.None,
        )
    }
}

/**
 * Builds sample state with random stepper values, and since nothing is remembered, each
 * recomposition picks new ones. Because nextInt's upper bound is exclusive, the item at index 2
 * gets a number in 0..2 and a maxNumber in 0..4.
 */
@Composable
private fun previewState(): DemandResponsiveTransportTravellersViewState =
    DemandResponsiveTransportTravellersViewState(
        travellersState =
            TravellersState(
                travellersList =
                    PassengerType.entries
                        .displayablePassengerTypes()
                        .map { it.name.lowercase().capitalize() }
                        .mapIndexed { index, passengerType ->
                            NormalItem(
                                text = passengerType,
                                secondaryText = "$passengerType description",
                                trailing =
                                    Stepper(
                                        number = Random.nextInt(0, index + 1),
                                        maxNumber = Random.nextInt(0, index + 3),
                                        onIncreasedClicked = {},
                                        onDecreasedClicked = {},
                                    ),
                                onClick = null,
                            )
                        },
            ),
        additionsState =
            AdditionsState(
                additionsList =
                    listOf("Wheelchair", "Service dog").mapIndexed { index, passengerType ->
                        NormalItem(
                            text = passengerType,
                            secondaryText = "$passengerType description",
                            trailing =
                                Stepper(
                                    number = Random.nextInt(0, index + 1),
                                    maxNumber = Random.nextInt(0, index + 2),
                                    onIncreasedClicked = {},
                                    onDecreasedClicked = {},
                                ),
                            onClick = null,
                        )
                    },
            ),
        totalAmount = 80.0,
        isLoadingOffer = false,
        isLoadingPrice = false,
        findTripClicked = {},
    )

/**
 * The footer appears only for a TooManyAdditions error that has a non-null errorMessageRes, so a
 * traveller error never shows here.
 */
@Composable
private fun AdditionsList(
    state: AdditionsState,
    inputError: TravellersInputError?,
) {
    TetList(
        items = state.additionsList,
        footer =
            (inputError as? TravellersInputError.TooManyAdditions)?.errorMessageRes?.let {
                stringResource(
                    id = it,
                )
            },
        variant = MessageStyles.MessageVariant.Warning,
    )
    // The value is used as the format argument of the max-additions string, not shown as text on
    // its own.
    state.maxAdditionsReachedInfoMessage?.let {
        Message(
            text = stringResource(R.string.demand_responsive_transport__booking__max_additions_reached, it),
            modifier = Modifier.padding(top = dimensionResource(R.dimen.message_spacing)),
            type = MessageType.INFO,
            action = MessageAction.None,
        )
    }
}

/**
 * The loading flags are checked in order. isLoadingTravellers replaces the whole screen,
 * isLoadingOffer replaces only the body under the top bar, and isLoadingPrice only covers the
 * amount.
 */
@Composable
private fun DemandResponsiveTransportTravellersContent(
    state: DemandResponsiveTransportTravellersViewState,
    closeScreen: () -> Unit,
) {
    if (state.isLoadingTravellers) {
        DemandResponseTransportLoadingScreen()
    } else {
        ColumnWithTopAppBar(
            title = stringResource(id = R.string.demand_responsive_transport__select_travellers_screen__passengers),
            onNavigateUp = closeScreen,
        ) {
            // The top app bar stays visible during this skeleton, so the user can still go up
            // while the offer loads.
            if (state.isLoadingOffer) {
                DemandResponsiveTransportTravellersSkeletonScreen(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(horizontal = dimensionResource(R.dimen.content_spacing))
                            .padding(bottom = 40.dp),
                )
            } else {
                // The bottom padding comes after verticalScroll, so the 40dp gap sits at the end
                // of the scrolled content instead of staying fixed below the viewport.
                Column(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(horizontal = dimensionResource(R.dimen.content_spacing))
                            .verticalScroll(rememberScrollState())
                            .padding(bottom = 40.dp),
                ) {
                    Spacer(Modifier.height(dimensionResource(R.dimen.content_spacing)))
                    // The same inputError goes to both lists, and each list picks out only the
                    // error type it shows.
                    TravellersList(state = state.travellersState, inputError = state.inputError)
                    Spacer(Modifier.height(dimensionResource(R.dimen.section_spacing)))
                    AdditionsList(state = state.additionsState, inputError = state.inputError)
                    Spacer(Modifier.weight(1f).height(dimensionResource(R.dimen.content_spacing)))

                    Row(
                        modifier = Modifier.padding(vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        TetText(
                            text = stringResource(R.string.demand_responsive_transport_fare_label),
                            modifier = Modifier.weight(1f),
                        )
                        // Only the amount is covered while the price reloads, and the label stays
                        // readable. The skeleton takes the width of the formatted amount that is
                        // still laid out underneath.
                        SkeletonViewWithContent(isLoading = state.isLoadingPrice) {
                            TetText(formatAmount(state.totalAmount), color = TetTheme.colors.palette.primary)
                        }
                    }

                    Spacer(Modifier.height(dimensionResource(R.dimen.content_spacing)))
                    PrimaryButton(
                        text = stringResource(R.string.demand_responsive_transport_book_button_title),
                        onClick = { state.findTripClicked() },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}

/**
 * Uses the random sample state, so repeated renders can show different stepper counts.
 */
@ThemePreviews
@Preview(showBackground = true)
@Composable
private fun DemandResponsiveTransportTravellersContentPreview() {
    TetTheme {
        DemandResponsiveTransportTravellersContent(previewState(), closeScreen = {})
    }
}

/**
 * Empty lists leave only the fare row and button. The 500.0 amount is measured but hidden behind
 * the skeleton because isLoadingPrice is true.
 */
@Preview(showBackground = true)
@Composable
private fun DemandResponsiveTransportTravellersPriceLoadingPreview() {
    TetTheme {
        DemandResponsiveTransportTravellersViewState(
            travellersState =
                TravellersState(
                    travellersList = emptyList(),
                    maxTravellersReachedInfoMessage = null,
                ),
            additionsState = AdditionsState(additionsList = emptyList(), maxAdditionsReachedInfoMessage = null),
            totalAmount = 500.0,
            inputError = null,
            findTripClicked = {},
            isLoadingOffer = false,
            isLoadingPrice = true,
            isLoadingTravellers = false,
        ).let {
            DemandResponsiveTransportTravellersContent(it, closeScreen = {})
        }
    }
}

/**
 * With isLoadingOffer true, the skeleton screen replaces the lists. Fields not passed here take
 * the state's defaults.
 */
@Preview
@Composable
private fun DemandResponsiveTransportTravellersContentLoadingPreview() {
    TetTheme {
        DemandResponsiveTransportTravellersViewState(
            travellersState = TravellersState(travellersList = emptyList()),
            additionsState = AdditionsState(additionsList = emptyList()),
            totalAmount = 0.0,
            isLoadingOffer = true,
            isLoadingPrice = false,
            findTripClicked = {},
        ).let {
            DemandResponsiveTransportTravellersContent(it, closeScreen = {})
        }
    }
}
