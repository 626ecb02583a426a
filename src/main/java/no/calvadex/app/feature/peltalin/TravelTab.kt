/*
 * Builds the travel tab screen by stacking the map, a weather badge, a connectivity message, a
 * weather confetti overlay and a bottom sheet in one Box. UI state comes from a Koin-provided view
 * model as a StateFlow, and a separately injected BottomSheetState drives back handling. A feature
 * flag picks which of two sheet implementations is composed.
 */
package no.calvadex.app.feature.peltalin

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.navigation.compose.rememberNavController
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.compose.OnParticleSystemUpdateListener
import nl.dionsegijn.konfetti.core.PartySystem
import no.calvadex.app.common.extensions.getWeatherIconRes
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.MapContent
import no.calvadex.app.component.map2.MapBindingHolder
import no.calvadex.app.feature.home.MapViewFactory
import no.calvadex.app.feature.peltalin.sheet.SheetContainer
import no.calvadex.app.feature.peltalin.sheet2.component.SheetContainer2
import no.calvadex.app.feature.peltalin.sheet2.component.SheetFeatureFlag
import no.calvadex.app.feature.peltalin.showfall.SnowfallPresets
import no.calvadex.app.feature.peltalin.weatherbadge.HomeWeatherBadge
import no.calvadex.lib.data.weather.WeatherCondition
import no.renbeto.ds.themes.TetTheme
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun PeltaLin(
    mapViewFactory: MapViewFactory,
    mapViewAndMapStateConnection: MapBindingHolder,
) {
    val viewModel = koinViewModel<TravelTabViewModel>()
    val state by viewModel.getState().collectAsState()
    val bottomSheetState: BottomSheetState = koinInject()
    // Until the flow emits, the sheet counts as collapsed, so back presses are not intercepted.
    val isBottomSheetExpanded by bottomSheetState.isExpanded.collectAsState(initial = false)
    val context = LocalContext.current
    val navController = rememberNavController()
    val isSheet2Enabled = koinInject<SheetFeatureFlag>().enabled

    // While the sheet is expanded, back collapses it; once collapsed, the handler is disabled and
    // back falls through to normal navigation.
    BackHandler(enabled = isBottomSheetExpanded) {
        bottomSheetState.collapse()
    }

    // Children draw in order, so the map sits at the bottom and the sheet, composed last, sits
    // above the full-screen confetti overlay.
    Box {
        MapContent(mapViewFactory, mapViewAndMapStateConnection)
        Box {
            HomeWeatherBadge(state.showWeatherBadge)
        }

        // Dismissing the message calls showSnack on the view model.
        NoInternetMessage(snackState = state.snackState, onClick = viewModel::showSnack)

        Confetti(
            viewModel = viewModel,
            show = state.showWeatherConfetti,
            weatherCondition = state.weatherSymbol,
        )

        // Only the second sheet implementation gets the nav controller and context; the flag is
        // read when this composable runs.
        if (isSheet2Enabled) {
            SheetContainer2(
                navHostController = navController,
                context = context,
            )
        } else {
            SheetContainer()
        }
    }
}

@Composable
private fun Confetti(
    viewModel: TravelTabViewModel,
    show: Boolean,
    weatherCondition: WeatherCondition?,
) {
    val context = LocalContext.current
    // A null condition yields no drawable, so no confetti is shown even when show is true.
    val iconRes =
        weatherCondition?.let {
            ContextCompat.getDrawable(context, it.getWeatherIconRes())
        }

    // Confetti needs both a resolved icon and show set; the drawable is passed to the snowfall
    // preset as the particle shape.
    iconRes?.let {
        if (show) {
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(TetTheme.colors.background.overlay),
            ) {
                KonfettiView(
                    modifier = Modifier.fillMaxSize(),
                    parties = SnowfallPresets.snowfallParty(it),
                    updateListener =
                        object : OnParticleSystemUpdateListener {
                            override fun onParticleSystemEnded(
                                system: PartySystem,
                                activeSystems: Int,
                            ) {
                                // activeSystems is the count still running, so with two parties
                                // the first to end reports 1 and the last reports 0, and only then
                                // is the overlay hidden.
                                if (activeSystems == 0) {
                                    viewModel.hideWeatherConfetti()
                                }
                            }
                        },
                )
            }
        }
    }
}
