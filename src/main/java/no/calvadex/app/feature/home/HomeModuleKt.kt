/*
 * Registers the home screen's dependencies with Koin: bottom-sheet state and manager, two shared
 * handlers, the view models for the home, My Space, favourites, weather badge, snowfall and bottom
 * navigation features, and a versioned active-rental handler. Most constructor arguments are
 * resolved by type through positional get() calls, so each call's position must match the
 * parameter order of the constructor it feeds. Shared objects are declared with single or
 * singleOf. View models and the V3 rental handler get new instances on each resolution, within the
 * limits of the view-model lifecycle.
 */
package no.calvadex.app.feature.home

import app.fentetix.module.ApiVersion
import no.calvadex.app.component.bottomsheet2.BottomSheetManager
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.feature.bottomnavigation.BottomNavigationViewModel
import no.calvadex.app.feature.bottomnavigation.LaunchFavouriteTravelSuggestionHandler
import no.calvadex.app.feature.bottomsheet.HomeScreenBottomSheetViewModel
import no.calvadex.app.feature.filter.mobility.FenteTixFilterViewModel
import no.calvadex.app.feature.peltalin.myspace.MySpaceOperationalFlagsHandler
import no.calvadex.app.feature.peltalin.myspace.MySpaceViewModel
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpaceActiveRentalDataHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpaceDemandResponsiveTransportDataHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpaceDeviationFeedbackDataHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpacePublicEventDataHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpaceDeviceTimeWarningDataHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpaceGlobalSituationHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpaceNearbyDataHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpaceOtherServicesDataHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpaceWelmeVikDataHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpaceSmartFavouritesDataHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.MySpaceWeatherDataHandler
import no.calvadex.app.feature.peltalin.myspace.datahandler.UserNoticeDataHandler
import no.calvadex.app.feature.peltalin.myspace.items.composable.favourites.MySpaceFavouritesViewModel
import no.calvadex.app.feature.peltalin.showfall.SnowfallViewModel
import no.calvadex.app.feature.peltalin.weatherbadge.HomeWeatherBadgeViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val homeModule: Module =
    module {
        // One BottomSheetState instance serves the whole container, so every consumer that asks
        // for this type sees the same object.
        single { BottomSheetState() }
        // The single get() is resolved by Koin from the manager's constructor parameter type, and
        // is not bound to the line above by name.
        single { BottomSheetManager(get()) }
        // singleOf builds the instance from the constructor reference, resolving every parameter
        // by type, and keeps one shared instance for all consumers.
        singleOf(::MySpaceOperationalFlagsHandler)
        singleOf(::MySpaceWeatherDataHandler)

        // Each parameter is filled by position, and only the third has a qualifier, so moving
        // arguments in the constructor means updating this list to match.
        viewModel {
            HomeScreenBottomSheetViewModel(
                get(),
                get(),
                get(named("map_events")),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        // Eight arguments are resolved purely by type, so adding a constructor parameter needs a
        // matching get() here.
        viewModel { FenteTixFilterViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }

        // Unlike the weather handler above, the handlers built in this block are not shared: every
        // new MySpaceViewModel receives its own fresh set.
        viewModel {
            // The data handlers are created here for each view model rather than resolved from the container
            val nearbyDataHandler = MySpaceNearbyDataHandler(get(), get(), get(), get(), get(), get(), get())
            val globalSituationHandler = MySpaceGlobalSituationHandler(get(), get())
            val smartFavouritesDataHandler =
                MySpaceSmartFavouritesDataHandler(get(), get(), get(), get(), get(), get(), get())
            val userNoticeDataHandler = UserNoticeDataHandler(get())
            val welmeVikDataHandler = MySpaceWelmeVikDataHandler(get(), get(), get(), get(), get(), get(), get())
            val demandResponsiveTransportDataHandler = MySpaceDemandResponsiveTransportDataHandler(get(), get(), get())
            val otherServicesDataHandler = MySpaceOtherServicesDataHandler(get(), get(), get(), get(), get(), get())
            val deviationFeedbackDataHandler = MySpaceDeviationFeedbackDataHandler(get())
            val deviceTimeWarningDataHandler = MySpaceDeviceTimeWarningDataHandler(get())
            val publicEventDataHandler = MySpacePublicEventDataHandler(get(), get(), get())
            // Positions mix locally built handlers with resolved values, so each handler variable
            // must sit at the slot of the matching constructor parameter.
            MySpaceViewModel(
                get(named("map_events")),
                globalSituationHandler,
                nearbyDataHandler,
                get(),
                get(),
                get(),
                get(),
                get(),
                smartFavouritesDataHandler,
                userNoticeDataHandler,
                get(),
                welmeVikDataHandler,
                get(),
                get(),
                get(named("app_lifecycle_events")),
                get(),
                demandResponsiveTransportDataHandler,
                otherServicesDataHandler,
                get(),
                get(),
                deviationFeedbackDataHandler,
                deviceTimeWarningDataHandler,
                get(),
                get(),
                publicEventDataHandler,
            )
        }

        // The suggestion handler is built inline, so each favourites view model owns its own
        // instance, placed fifth to match the constructor.
        viewModel {
            val launchFavouriteTravelSuggestionHandler =
                LaunchFavouriteTravelSuggestionHandler(get(), get(), get(), get(), get())
            MySpaceFavouritesViewModel(
                get(),
                get(),
                get(),
                get(),
                launchFavouriteTravelSuggestionHandler,
                get(),
                get(),
                get(),
            )
        }

        // viewModelOf resolves every constructor parameter by type, so any new parameter needs a
        // definition somewhere in the container.
        viewModelOf(::HomeWeatherBadgeViewModel)
        viewModelOf(::SnowfallViewModel)
        viewModelOf(::BottomNavigationViewModel)

        // factory creates a new handler on each request, and callers must ask with the V3
        // qualifier; the two inner qualified get() calls likewise only match definitions
        // registered under V3.
        factory(named(ApiVersion.V3)) {
            MySpaceActiveRentalDataHandler(
                get(),
                get(),
                get(),
                get(named(ApiVersion.V3)),
                get(named(ApiVersion.V3)),
                get(),
                get(),
            )
        }
    }
