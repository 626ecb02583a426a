/*
 * Hosts the home screen's bottom-navigation shell: a Scaffold holding the nav bar and the
 * HomeNavigation graph, plus effects that turn view-model events and launch-intent extras into
 * navigation. Navigation events from BottomNavigationViewModel become activity starts, dialog
 * fragments, a search launch or NavHost navigation. Tab events either switch the top-level route
 * or reset the tab that is already showing. On first composition, LaunchedEffect blocks read the
 * activity intent's url, shortcut, widget and data-uri extras and push tab choices and actions
 * into the view model. Search results come back through onSearchActivityResult, which may open a
 * travel suggestions sheet.
 */
package no.calvadex.app.feature.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import monitoring.datadog.AppLogger
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getActivity
import no.calvadex.app.common.extensions.getSupportFragmentManager
import no.calvadex.app.common.extensions.popSafely
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.MapBindingHolder
import no.calvadex.app.component.shortcuts.ShortcutType
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.bottomnavigation.BottomNavigationTab
import no.calvadex.app.feature.bottomnavigation.BottomNavigationViewModel
import no.calvadex.app.feature.bottomnavigation.HomeNavigationEvent
import no.calvadex.app.feature.bottomnavigation.navigateToTopLevelRoute
import no.calvadex.app.feature.bottomnavigation.toBottomNavigationTab
import no.calvadex.app.feature.bottomnavigation.toHomeRoute
import no.calvadex.app.feature.profile.main.ProfileRoute
import no.calvadex.app.feature.search.results.ResultFilter
import no.calvadex.app.feature.search.results.SearchActivityContract
import no.calvadex.app.feature.search.results.SearchParameters
import no.calvadex.app.feature.search.results.handleSearchResult
import no.calvadex.app.feature.search.results.list.SearchResult
import no.calvadex.app.feature.search.results.list.SearchResult2
import no.calvadex.app.feature.ticket.information.TicketSystemDownFragment
import no.calvadex.app.feature.ticket.pickup.claim.PickupClaimActivity
import no.calvadex.app.feature.ticket.pickup.claim.PickupDetailsState
import no.calvadex.app.feature.ticket.purchase.newpurchase.TicketPurchaseModalFragment
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseActivity
import no.calvadex.app.widget.trackOpenApp
import no.calvadex.app.widget.trackTicketPurchase
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.renbeto.ds.view.dialogs.TetDialog
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import ticket.screen.TicketRoute
import app.compose.search.SearchField
import app.compose.search.SearchTab
import app.feature.flows.TravelSuggestionsFeatureFlow

@Suppress("LongMethod")
@Composable
fun BottomNavigationScreen(
    homeScreenActivityViewModel: HomeScreenActivityViewModel,
    homeNavController: NavHostController,
    mapViewFactory: MapViewFactory,
    mapViewAndMapStateConnection: MapBindingHolder,
) {
    // The same injected sheet state is cleared when Travel is reselected and is filled by search
    // results in onSearchActivityResult.
    val sheetState = koinInject<BottomSheetState>()
    val homeViewModel = koinViewModel<BottomNavigationViewModel>()
    // Collected view state drives both the profile tab badge and the optional dialog below.
    val viewState by homeScreenActivityViewModel.getViewStateFlow().collectAsState()

    // Get the context from Compose, then the activity
    val context = LocalContext.current
    val activity = context.getActivity()
    val intent = activity.intent
    val analyticsClient = koinInject<AnalyticsClient>()
    // The lazy delegate runs getInitialState only when the Scaffold content reads it to build
    // startTabRoute.
    val startTabOnLaunch by lazy { homeViewModel.getInitialState().currentlyActiveTab }
    val appLogger = koinInject<AppLogger>()
    val coroutineScope = rememberCoroutineScope()

    // The launcher is registered through Compose so the result callback survives recomposition;
    // results are handed to onSearchActivityResult with this composition's coroutine scope.
    val searchActivityLauncher =
        rememberLauncherForActivityResult(
            contract = SearchActivityContract(),
            onResult = { searchResult ->
                onSearchActivityResult(coroutineScope, sheetState, searchResult)
            },
        )

    // Handle all navigation events via view effects
    LaunchSharedFlowEffect(homeViewModel.getViewEffects()) { effect ->
        when (effect) {
            HomeNavigationEvent.ShowNewTicketPurchaseFlow -> {
                openTicketPurchase(context)
            }

            HomeNavigationEvent.ShowTicketPurchaseModal -> {
                openNewPurchase(context)
            }

            HomeNavigationEvent.ShowTicketSystemDownModal -> {
                openTicketInformation(context)
            }

            is HomeNavigationEvent.OpenSearch -> {
                // Search opens with the From field focused and empty, and the To field prefilled
                // from the event's place, if any.
                searchActivityLauncher.launch(
                    SearchParameters(
                        searchSource = SearchTab.TripTab,
                        focusedSearchField = SearchField.From,
                        searchFieldPlaceholder = context.getString(R.string.search_from_placeholder),
                        features = setOf(ResultFilter.ShowFavourites, ResultFilter.ShowTravelSearch),
                        selectedFrom = null,
                        selectedTo = effect.toPlace,
                    ),
                )
            }

            is HomeNavigationEvent.OpenPickupClaim -> {
                val state = effect.state
                // A missing state or TicketNotFound falls back to the in-app pickup route with no
                // code; any other state is handed to PickupClaimActivity as an Intent extra, so
                // its type must be one putExtra accepts.
                if (state == null || state is PickupDetailsState.TicketNotFound) {
                    homeNavController.navigate(
                        TicketRoute.Pickup(pickupCode = null),
                    )
                } else {
                    val claimIntent = Intent(context, PickupClaimActivity::class.java).apply {
                        putExtra("TICKET_PICKUP_STATE", state)
                    }
                    context.startActivity(claimIntent)
                }
            }
        }
    }

    // ========== Side effects: intents and tab navigation ==========

    LaunchedEffect(Unit) {
        // Runs once when this screen enters composition: any url extra containing "drt" anywhere
        // in it selects the Travel tab.
        intent
            ?.getStringExtra("url")
            ?.takeIf { it.contains("drt") }
            ?.let { homeViewModel.setTab(BottomNavigationTab.Travel) }
    }

    LaunchSharedFlowEffect(homeViewModel.getTabEvents()) {
        // A changed tab navigates to that tab's top-level route; the same tab tapped again resets
        // it instead. For example, reselecting Profile pops back to ProfileRoute.Main, while any
        // tab other than Travel or Profile pops to TicketRoute.Main.
        if (it.currentlyActiveTab != it.previouslyActiveTab) {
            homeNavController.navigateToTopLevelRoute(it.currentlyActiveTab.toHomeRoute())
        } else {
            when (it.currentlyActiveTab) {
                BottomNavigationTab.Travel -> {
                    sheetState.clear()
                }

                BottomNavigationTab.Profile -> {
                    homeNavController.popSafely(
                        route = ProfileRoute.Main,
                        appLogger = appLogger,
                    )
                }

                else -> {
                    homeNavController.popSafely(
                        route = TicketRoute.Main,
                        appLogger = appLogger,
                    )
                }
            }
        }
    }

    // The nav bar does not navigate directly: it only calls setTab, and the tab-event handler
    // above performs the navigation. Insets are zeroed here, and the content consumes the Scaffold
    // padding so nested layouts do not apply it again.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            BottomNavbar(
                homeNavController = homeNavController,
                showProfileBadge = viewState.showProfileTabBadge,
                viewModel = homeViewModel,
                onNavigate = { route ->
                    homeViewModel.setTab(route.toBottomNavigationTab())
                },
            )
        },
        contentWindowInsets = WindowInsets(0.dp),
        content = { padding ->
            HomeNavigation(
                homeNavController = homeNavController,
                mapViewFactory = mapViewFactory,
                mapViewAndMapStateConnection = mapViewAndMapStateConnection,
                startTabRoute = startTabOnLaunch.toHomeRoute(),
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .consumeWindowInsets(padding),
            )
        },
    )

    // The dialog is shown only while the view state carries a dialog state and disappears when it
    // is cleared.
    if (viewState.dialogState != null) {
        TetDialog(viewState.dialogState!!)
    }

    // Shortcuts handling
    LaunchedEffect(Unit) {
        val extras = activity.intent?.extras
        // The shortcut type is matched case-insensitively against the enum names, so
        // "purchaseticket" finds PurchaseTicket; an unmatched or missing string does nothing.
        extras?.getString("arg_param_type_from_shortcut", null)?.let { shortCutTypeString ->
            ShortcutType.entries
                .firstOrNull {
                    it.name.lowercase() == shortCutTypeString.lowercase()
                }?.let { shortcutType ->
                    launch {
                        // Each shortcut first selects the tab it needs and then triggers the
                        // matching view-model action.
                        when (shortcutType) {
                            ShortcutType.PurchaseTicket -> {
                                homeViewModel.setTab(BottomNavigationTab.Ticket)
                                homeViewModel.onLaunchTicketPurchase()
                            }
                            ShortcutType.FavouriteHome, ShortcutType.FavouriteWork -> {
                                // Favourite shortcuts act only when the favourite extra is
                                // present; its value is not used, and the shortcut type alone says
                                // home or work.
                                extras.getString("arg_param_favourite_from_shortcut")?.let {
                                    homeViewModel.setTab(BottomNavigationTab.Travel)
                                    homeViewModel.onFavouritesFromShortcut(shortcutType)
                                }
                            }
                            ShortcutType.TravelSearch -> {
                                // setTab is called only when another tab is active;
                                // onLastTravelSearchShortcut runs in both cases.
                                if (homeViewModel.selectedTab.value != BottomNavigationTab.Travel) {
                                    homeViewModel.setTab(BottomNavigationTab.Travel)
                                }
                                homeViewModel.onLastTravelSearchShortcut()
                            }
                        }
                    }
                }
        }
    }

    LaunchedEffect(Unit) {
        intent?.extras?.let { bundle ->
            if (bundle.getBoolean("open_purchase_ticket_from_widget_args", false)) {
                homeViewModel.setTab(BottomNavigationTab.Ticket)
                homeViewModel.onLaunchTicketPurchase()
                analyticsClient.trackTicketPurchase()
            }
            if (bundle.getBoolean("open_app_from_widget_ARGS", false)) {
                homeViewModel.setTab(BottomNavigationTab.Ticket)
                analyticsClient.trackOpenApp()
            }
        }
    }

    LaunchedEffect(Unit) {
        val uri =
            when {
                // On API 33 and later the typed overload returns a Uri directly; older versions
                // use the deprecated call and a safe cast, which yields null for any non-Uri
                // parcelable.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    intent!!.getParcelableExtra("data_uri_recieved", Uri::class.java)
                }
                else -> {
                    @Suppress("DEPRECATION")
                    intent!!.getParcelableExtra<Parcelable>("data_uri_recieved") as? Uri
                }
            }

        // Removing the extra from the activity's intent means a later run of this effect against
        // the same intent finds no uri and does not handle the link again.
        intent.removeExtra("data_uri_recieved")
        uri?.let {
            // The link is handled only when its path starts with the pickup link path resource and
            // has exactly two segments; a path whose segments are ["a", "b"] passes the count
            // check, while one with three segments is ignored.
            if (it.path?.startsWith(context.getString(R.string.pickup_link_path)) == true && it.pathSegments.size == 2) {
                homeViewModel.handlePickupLink(uri)
            }
        }
    }
}

/**
 * handleSearchResult decides when the lambda runs; inside it, only a TravelSearchResult opens the
 * travel suggestions sheet for its from and to places, and other selection items are ignored.
 */
private fun onSearchActivityResult(
    coroutineScope: CoroutineScope,
    sheetState: BottomSheetState,
    searchResult: Outcome<SearchResult>,
) = handleSearchResult(searchResult) { state ->
    coroutineScope.launch {
        // The sheet is touched only after a 500 ms pause, in a coroutine on the screen's scope.
        delay(500L)
        val initialState = state.selectionItem

        if (initialState is SearchResult2.TravelSearchResult) {
            sheetState.show(
                TravelSuggestionsFeatureFlow(
                    from = initialState.search.fromPlace,
                    to = initialState.search.toPlace,
                ),
            )
        }
    }
}

fun openTicketPurchase(context: Context) {
    val intent = Intent(context, TicketPurchaseActivity::class.java)
    // The extra tells TicketPurchaseActivity it was opened from a widget or shortcut, even though
    // this path is also reached from a view-model event.
    intent.putExtra("INTENT_EXTRA_IS_FROM_WIDGET_OR_SHORTCUT", true)
    context.startActivity(intent)
}

fun openNewPurchase(context: Context) {
    // Shown as a dialog on the support fragment manager obtained from the composable's context.
    TicketPurchaseModalFragment.create().showAsDialog(context.getSupportFragmentManager())
}

fun openTicketInformation(context: Context) {
    // Same dialog mechanism as openNewPurchase, used for the ticket-system-down event.
    TicketSystemDownFragment().showAsDialog(context.getSupportFragmentManager())
}
