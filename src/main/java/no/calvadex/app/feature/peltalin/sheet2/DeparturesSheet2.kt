/*
 * Shows departures for one stop in a bottom sheet with a floating button. The peek area renders
 * the stop header from the view model's state, and the expanded area renders the full departures
 * list. A sheet controller taken from the current Koin scope streams events, and only sheet-state
 * events are acted on, by animating the sheet to the matching anchor. Tapping situations encodes
 * them as JSON and navigates to the root situations route. Accessibility taps start a separate
 * activity that carries the stop data and a Departures source.
 */
package no.calvadex.app.feature.peltalin.sheet2

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import no.calvadex.app.feature.departures.main.DeparturesPeekContent
import no.calvadex.app.feature.departures.main.DeparturesViewModel
import no.calvadex.app.feature.departures.main.DeparturesViewState
import no.calvadex.app.feature.departures.main.ui.DeparturesContent
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.home.RootRoute
import no.calvadex.app.feature.situation.SituationAnalyticsSource
import no.calvadex.app.feature.travel.details.accessibility.AccessibilitySource
import no.calvadex.app.feature.travel.details.accessibility.StopPlaceDataForAccessibilityInfo
import no.calvadex.app.feature.travel.details.accessibility.ui.StopAccessibilityInfoActivity
import no.calvadex.app.feature.peltalin.sheet.toComponentMode
import no.calvadex.app.feature.peltalin.sheet2.component.SheetController
import no.calvadex.app.feature.peltalin.sheet2.component.TetBottomSheetWithFab
import no.calvadex.app.feature.peltalin.sheet2.component.rememberTetBottomSheetState
import no.calvadex.lib.data.situation.Situation
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.calvadex.app.feature.peltalin.sheet2.component.SheetEvent
import org.koin.compose.currentKoinScope

@Composable
fun DeparturesSheet2(viewModel: DeparturesViewModel) {
    // Subscribes to the view model's state stream, so each new emission triggers recomposition.
    // The State holder itself is handed down, so the peek content reads the latest value whenever
    // it recomposes.
    val state = viewModel.getState().collectAsState()
    val navigator = LocalRootNavigator.current
    val context = LocalContext.current

    val scope = currentKoinScope()
    // Keyed on the scope, so the controller is resolved once and resolved again only if the Koin
    // scope instance changes.
    val sheetController = remember(scope) { scope.get<SheetController>() }
    // Opens half expanded and keeps the half-expanded anchor, since skipHalfExpanded is false. Sheet state
    // changes are not reported anywhere.
    val sheetState = rememberTetBottomSheetState {
        TetBottomSheetState(
            BottomSheetAnchor.HalfExpanded,
            skipHalfExpanded = false,
            onDragUpdate = { _, _, _, _ -> },
        )
    }

    // Moves the sheet whenever the controller requests a new sheet state.
    LaunchedEffect(Unit) {
        // Keyed on Unit, this collector starts once when the sheet enters composition and is
        // cancelled when it leaves. Events are handled one at a time, because collect waits for
        // each animation call to return.
        sheetController.events.collect { sheetEvent ->
            when (sheetEvent) {
                is SheetEvent.SheetStateEvent -> {
                    // Converts the controller's sheet state into the design-system anchor that the
                    // sheet state can animate to.
                    val targetMode = sheetEvent.bottomSheetState.toComponentMode()
                    sheetState.animateTo(targetMode)
                }
                else -> Unit
            }
        }
    }

    // The peek area gets the collected state for its header fields, while the expanded content
    // reads from the view model directly and gets the context for starting activities.
    TetBottomSheetWithFab(
        state = sheetState,
        peekContent = {
            DepartureContent(viewModel, navigator, state)
        },
        content = {
            SheetContent(viewModel, navigator, context)
        },
    )
}

@Composable
private fun DepartureContent(
    viewModel: DeparturesViewModel,
    navigator: NavController,
    state: State<DeparturesViewState>
) {
    // Every header value is read from state.value, so a new view model emission updates the place
    // name, situations and transport-mode chips together.
    DeparturesPeekContent(
        departurePlace = state.value.departurePlace.place.name,
        situationsPayload = state.value.stopPlaceSituations,
        loadableTransportModes = state.value.loadableTransportModes,
        selectedTransportMode = state.value.selectedTransportModeType,
        onSituationClick = { situations ->
            val situationsJson =
                Json.encodeToString(ListSerializer(Situation.serializer()), situations)

            navigator.navigate(
                RootRoute.Situations(
                    situationsJson,
                    analyticsSource = SituationAnalyticsSource.STOP_DETAILS,
                ),
            )
        },
        onClose = viewModel::onClose,
        onUpdateSelectedTransportMode = {
            viewModel.fetchJobs(it)
        },
    )
}

@Composable
private fun SheetContent(
    viewModel: DeparturesViewModel,
    navigator: NavController,
    context: Context
) {
    // Situation handling matches the peek content: the same JSON encoding and the same
    // STOP_DETAILS analytics source.
    DeparturesContent(
        viewModel = viewModel,
        openAllSituations = { situations ->
            val situationsJson =
                Json.encodeToString(ListSerializer(Situation.serializer()), situations)

            navigator.navigate(
                RootRoute.Situations(
                    situationsJson,
                    analyticsSource = SituationAnalyticsSource.STOP_DETAILS,
                ),
            )
        },
        openStopAccessibilityFromAccessibility = { info ->
            context.startAccessibilityActivity(info)
        }
    )
}

/**
 * Builds an explicit intent for the accessibility screen and starts it from the context captured
 * in composition.
 */
private fun Context.startAccessibilityActivity(info: StopPlaceDataForAccessibilityInfo) {
    Intent(this, StopAccessibilityInfoActivity::class.java).apply {
        putExtra("INTENT_EXTRA_STOP_PLACE_ACCESSIBILITY", info)
        // The source extra tells the accessibility screen that it was opened from departures.
        putExtra(
            "INTENT_EXTRA_STOP_PLACE_ACCESSIBILITY_SOURCE",
            AccessibilitySource.Departures,
        )
    }.also { startActivity(it) }
}
