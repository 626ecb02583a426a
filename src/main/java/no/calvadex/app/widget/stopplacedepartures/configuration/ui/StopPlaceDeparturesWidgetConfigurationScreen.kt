/*
 * Configures a departures home-screen widget for one widget id. The screen first sends the user to
 * a search activity to pick a place, then shows that place's quays and departures for selection.
 * Search results feed back into the view model through selectPlace and setLoading, while checkbox
 * toggles and saves go to toggleDeparture and saveCheckedTransports. The view model answers
 * through one-off view effects, which this screen turns into writing the Glance widget state,
 * redrawing the widget, queuing subscription work and closing the activity.
 */
package no.calvadex.app.widget.stopplacedepartures.configuration.ui

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.makeToast
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.search.results.SearchActivityContract
import no.calvadex.app.feature.search.results.handleSearchResult
import no.calvadex.app.feature.search.results.SearchParameters
import no.calvadex.app.feature.search.results.list.SearchResult2
import no.calvadex.app.widget.stopplacedepartures.StopPlaceDepartureWidget
import no.calvadex.app.widget.stopplacedepartures.configuration.ConfigurationAction
import no.calvadex.app.widget.stopplacedepartures.configuration.StopPlaceDepartureWidgetConfigurationViewModel
import no.calvadex.app.widget.stopplacedepartures.enqueueSubscribeWork
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureStateDefinition
import no.calvadex.lib.data.common.Outcome
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import app.compose.search.SearchTab
import app.compose.search.SearchField

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
internal fun StopPlaceDeparturesWidgetConfigurationScreen(
    viewModel: StopPlaceDepartureWidgetConfigurationViewModel = koinViewModel(),
    widgetId: Int,
    finishActivityAndSetUpWidget: () -> Unit,
    finishActivity: () -> Unit,
) {
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // handleSearchResult passes on any selected item. A place result that carries a place goes to
    // the view model. A place result without a place shows an unknown-error toast. Any other kind
    // of selection closes the activity.
    val searchLauncher =
        rememberLauncherForActivityResult(SearchActivityContract()) { result ->
            handleSearchResult(result) { searchResult ->
                if (searchResult.selectionItem is SearchResult2.PlaceResult) {
                    val place = searchResult.selectionItem.place
                    if (place != null) {
                        viewModel.selectPlace(place)
                        viewModel.setLoading(isLoading = false)
                    } else {
                        viewModel.setLoading(isLoading = true)
                        makeToast(context, context.getString(AppResources.Strings.error_unknown))
                    }
                } else {
                    viewModel.setLoading(isLoading = false)
                    finishActivity()
                }
            }

            // Only a successful outcome keeps the screen open; any other outcome closes the
            // activity after handleSearchResult has run.
            if (result is Outcome.Success) return@rememberLauncherForActivityResult

            finishActivity()
        }

    // Each action that arrives on the view model's view-effects flow ends the activity in one of
    // three ways, and only SetWidgetStateAndFinish writes anything to the widget first.
    LaunchSharedFlowEffect(sharedFlow = viewModel.viewEffects) { action ->
        when (action) {
            is ConfigurationAction.SetWidgetStateAndFinish -> {
                // The host's widget id is mapped to the Glance id that the state update and the
                // redraw both require.
                val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(widgetId)
                val widget = StopPlaceDepartureWidget()

                // The stored state is replaced wholesale by the state carried in the action,
                // whatever was stored before.
                updateAppWidgetState(
                    context = context,
                    definition = StopPlaceDepartureStateDefinition,
                    glanceId = glanceId,
                    updateState = { action.stopPlaceDepartureWidgetState },
                )

                // The redraw comes after the state write so that the widget renders the newly
                // saved selection rather than the previous one.
                widget.update(context, glanceId)

                // Background subscription work is queued per widget id, so each configured widget
                // gets its own.
                enqueueSubscribeWork(context, widgetId = widgetId)

                // The success callback runs only after the state is saved and the widget has been
                // redrawn.
                finishActivityAndSetUpWidget()
            }

            is ConfigurationAction.ShowErrorAndFinish -> {
                makeToast(context, action.error)
                finishActivity()
            }

            // Finish uses the success callback rather than finishActivity, even though it writes
            // no widget state here.
            ConfigurationAction.Finish -> {
                finishActivityAndSetUpWidget()
            }
        }
    }

    // While the state asks for search, no content is drawn. Instead, the search activity is
    // launched for the departures tab, with focus on the From field, an empty feature set and no
    // preselected origin.
    if (state.showSearchActivity) {
        coroutineScope.launch {
            val searchParameters =
                SearchParameters(
                    searchSource = SearchTab.DeparturesTab,
                    focusedSearchField = SearchField.From,
                    searchFieldPlaceholder = context.getString(AppResources.Strings.tb_search_prompt),
                    features = setOf(),
                    selectedFrom = null,
                )

            searchLauncher.launch(searchParameters)
        }
    } else {
        // Navigating up does not close the screen here; it only sets the view model to loading.
        ColumnWithTopAppBar(
            title = stringResource(id = AppResources.Strings.widget_title),
            onNavigateUp = {
                viewModel.setLoading(isLoading = true)
            },
        ) {
            // Loading takes precedence over everything else. With loading off, an empty quay list
            // shows the empty content, and only a non-empty list shows the selectable departures,
            // with the toggle callback's arguments reordered for the view model.
            when {
                state.isLoading -> StopPlaceDeparturesWidgetConfigurationLoadingContent()

                state.quayStates.isEmpty() -> StopPlaceDepartureWidgetEmptyContent()

                else ->
                    StopPlaceDeparturesWidgetConfigurationContent(
                        quays = state.quayStates,
                        isSaveEnabled = state.showNoLinesSelectedWarning,
                        saveButtonState = state.saveButtonState,
                        onCheckedChanged = { isChecked, departureId ->
                            viewModel.toggleDeparture(departureId, isChecked)
                        },
                        onSavedClicked = viewModel::saveCheckedTransports,
                        onButtonAnimationEnd = viewModel::clearSelectionError,
                    )
            }
        }
    }

    // The line-limit dialog is drawn on top of whichever branch is shown, whenever the state
    // carries a dialog config.
    state.lineLimitReachedDialog?.let { dialogConfig ->
        TetDialog(state = dialogConfig)
    }
}
