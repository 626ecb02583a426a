/*
 * Builds one Koin module and exposes it as an extension property on AppModule, so loading
 * AppModule.module registers every definition below. Definitions use three lifetimes. single keeps
 * one instance per Koin container, created on first request. factory builds a new instance on each
 * request. viewModel keeps an instance for as long as the owner that asked for it. Constructor
 * arguments are resolved by get() at creation time, with each type inferred from the parameter's
 * position, so each must be bound in a loaded module. Values passed by the caller are read with
 * params.get(), by destructuring, or by index with p.get(n).
 */
package org.koin.ksp.generated

import Q5.DeveloperSettingsMapboxStyleViewModel
import app.api.ApolloRentalDataSource
import app.api.RemoteApi
import app.devsettings.fabtest.TestFeatureViewModel
import app.travel.tempo.TempoViewModel
import app.user.UserSyncHelper
import no.calvadex.app.AppModule
import no.calvadex.app.common.android.signout.SignOutUseCase
import no.calvadex.app.common.newbadge.NewFeatureBadgeUseCase
import no.calvadex.app.common.device.DeviceKey
import no.calvadex.app.feature.authentication.changepassword.ChangePasswordViewModel
import no.calvadex.app.feature.authentication.enteremail.EnterEmailViewModel
import no.calvadex.app.feature.authentication.entername.EnterNameViewModel
import no.calvadex.app.feature.authentication.enterpassword.EnterPasswordViewModel
import no.calvadex.app.feature.authentication.enterphonenr.EnterPhoneNrViewModel
import no.calvadex.app.feature.authentication.userregistration.UserRegistrationViewModel
import no.calvadex.app.feature.authentication.verifyotp.VerifyOtpUseCase
import no.calvadex.app.feature.favourites.FavouriteUseCase
import no.calvadex.app.feature.favourites.addressfavourite.AddressFavouriteViewModel
import no.calvadex.app.feature.favourites.linefavourites.ToggleLineFavouritesUseCase
import no.calvadex.app.feature.favourites.linefavourites.ToggleLineFavouritesViewModel
import no.calvadex.app.feature.favourites.stopplace.StopPlaceFavouriteViewModel
import no.calvadex.app.feature.fentetix.common.ageverification.AgeVerificationEventBus
import no.calvadex.app.feature.fentetix.common.servicediscovery.ServiceDiscoveryUseCase
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixPurchaseUseCase
import no.calvadex.app.feature.fentetix.evehicle.EVehicleFeatureFlagUseCase
import no.calvadex.app.feature.fentetix.evehicle.qrcode.EVehicleQrCodeInputUseCase
import no.calvadex.app.feature.fentetix.evehicle.qrcode.EVehicleQrCodeInputViewModel
import no.calvadex.app.feature.fentetix.pelbetec.PelbeTecFeatureFlagUseCase
import no.calvadex.app.feature.bottomnavigation.LaunchFavouriteTravelSuggestionHandler
import no.calvadex.app.feature.home.HomeScreenActivityViewModel
import no.calvadex.app.feature.fentetix.pelbetec.ui.support.PelbeTecSupportChatViewModel
import no.calvadex.app.component.map2.longpress.LongPressMapGroup
import no.calvadex.app.component.map2.longpress.LongPressSheetViewModel
import no.calvadex.app.component.map2.longpress.ReverseSearch
import no.calvadex.app.feature.map.usecase.EVehicleUseCase
import no.calvadex.app.feature.map.usecase.EVehicleZoneUseCase
import no.calvadex.app.feature.map.usecase.MapModeUseCase
import no.calvadex.app.feature.map.usecase.POIUseCase
import no.calvadex.app.feature.map.usecase.PelbeTecUseCase
import no.calvadex.app.feature.search.SearchUseCase
import no.calvadex.app.feature.peltalin.sheet2.component.SheetController
import no.calvadex.app.feature.payment.CardCreationUseCase
import no.calvadex.app.feature.peltalin.sheet2.component.SheetFeatureFlag
import no.calvadex.app.feature.profile.accessibility.AccessibilityViewModel
import no.calvadex.app.feature.profile.delete.DeleteAccountViewModel
import no.calvadex.app.feature.profile.developersettings.ageverification.AgeVerificationMockViewModel
import no.calvadex.app.feature.profile.developersettings.userpreferences.DeveloperSettingsUserPreferencesViewModel
import no.calvadex.app.feature.profile.favourites.FavouritesViewModel
import no.calvadex.app.feature.profile.help.HelpAndContactViewModel
import no.calvadex.app.feature.profile.main.ProfileViewModel
import no.calvadex.app.feature.profile.main.refreshtoken.UpdateRefreshTokenUseCase
import no.calvadex.app.feature.profile.notifications.NotificationSettingsViewModel
import no.calvadex.app.feature.profile.paymentmethods.ListPaymentMethodsViewModel
import no.calvadex.app.feature.profile.paymentmethods.addpaymentmethod.AddPaymentMethodViewModel
import no.calvadex.app.feature.profile.pickup.PickupViewModel
import no.calvadex.app.feature.profile.settings.YourSettingsViewModel
import no.calvadex.app.feature.profile.userdetails.UserDetailsViewModel
import no.calvadex.app.feature.profile.userdetails.changephonemfarequiredmessage.ChangePhoneMfaRequiredMessageViewModel
import no.calvadex.app.feature.profile.vippsdetails.CyrazoDetailsViewModel
import no.calvadex.app.feature.profile.welmevik.WelmeVikViewModel
import no.calvadex.app.feature.purchase.PurchasePaymentMethodUseCase
import no.calvadex.app.feature.situation.appsituation.AppSituationStore
import no.calvadex.app.feature.situation.appsituation.AppSituationViewModel
import no.calvadex.app.feature.startup.deeplink.StartupViewModel
import org.koin.core.qualifier.named
import no.calvadex.app.feature.ticket.control.TicketControlErrorViewModel
import no.calvadex.app.feature.ticket.control.TicketControlEvents
import no.calvadex.app.feature.ticket.control.TicketControlFeatureFlags
import no.calvadex.app.feature.ticket.control.TicketControlItemViewModel
import no.calvadex.app.feature.ticket.pickup.PickupUseCase
import no.calvadex.app.feature.tickettab.main.quickpurchase.QuickPurchaseSeeAllViewModel
import no.calvadex.app.feature.tickettab.main.quickpurchase.QuickPurchaseListViewModel
import no.calvadex.app.feature.tickettab.common.SuggestedTicketUseCase
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseUseCase
import no.calvadex.app.feature.tickettab.purchase.PurchaseUseCaseV3
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseViewModel
import no.calvadex.app.feature.tickettab.purchase.entry.TicketPurchaseEntryViewModel
import no.calvadex.app.feature.tickettab.purchase.mappers.TravellerMapper
import no.calvadex.app.feature.tickettab.purchase.payment.TicketPurchasePaymentViewModel
import no.calvadex.app.feature.tickettab.purchase.summary.TicketPurchaseSummaryUseCase
import no.calvadex.app.feature.tickettab.purchase.summary.TicketPurchaseSummaryViewModel
import no.calvadex.app.feature.tickettab.purchase.ticketselect.TicketPurchaseTicketSelectViewModel
import no.calvadex.app.feature.tickettab.purchase.tickettype.TicketPurchaseTicketTypeViewModel
import no.calvadex.app.feature.tickettab.purchase.traveller.TicketPurchaseTravellerViewModel
import no.calvadex.app.feature.tickettab.purchase.zone.TicketPurchaseZoneViewModel
import no.calvadex.app.feature.tickettab.purchase.mappers.ZoneMapper
import no.calvadex.app.feature.tickettab.purchase.activation.TicketPurchaseActivationViewModel
import no.calvadex.app.feature.tickettab.purchase.information.TicketPurchaseAnonymousWarningViewModel
import no.calvadex.app.feature.tickettab.purchase.copyticketnumber.TicketPurchaseCopyTicketNumberViewModel
import no.calvadex.app.feature.ticket.purchase.CustomTicketPurchaseUseCase
import no.calvadex.app.feature.ticket.purchase.typev2.TicketItemsHolder
import no.calvadex.app.feature.ticket.purchase.newpurchase.TicketPurchaseViewModel as NewPurchaseViewModel
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.ticketV2.model.TicketOffersInput
import no.calvadex.app.feature.ticket.control.TicketControlViewModel
import no.calvadex.app.feature.travel.drt.travellers.DemandResponsiveTransportTravellersViewModel
import no.calvadex.app.feature.travel.drt.onboarding.DemandResponsiveTransportOnboardingViewModel
import no.calvadex.app.feature.travel.trip.FollowLiveVehicleButtonUseCase
import no.calvadex.app.feature.usernotice.UserNoticeUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import refreshtoken.DeveloperSettingsRefreshTokenViewModel
import renvevel.RenvevelViewModel
import transfertime.TransferTimeViewModel
import travel.drt.modal.DrtFeatureFlagViewModel

// What Koin's annotation processor makes of AppModule (no KSP runs in this build): one definition for each
// class in the build that is marked @KoinViewModel, @Single (or javax @Singleton) or @Factory, and for each class that
// running code gets but that no annotation and no DSL module defines (such as the profile tab's view models and use
// cases, StartupViewModel's DeviceKey and paymentModule's RemoteApi, the card operations ApolloRentalDataSource sends).
// Definitions copied from modules still out are marked where they stand.
val AppModule.module: Module
    get() = appModuleDefinitions

/**
 * This is built once, when the file's top-level values initialise, so every read of
 * AppModule.module returns the same Module. The lambdas inside run only when Koin resolves their
 * type, so a missing binding shows up at first resolution, not when the module loads.
 */
private val appModuleDefinitions = module {
    // Bound as RemoteApi, so requests for RemoteApi get this single ApolloRentalDataSource. A
    // request for the concrete ApolloRentalDataSource type matches no definition here.
    single<RemoteApi> { ApolloRentalDataSource(get()) }
    // Created through Android's ViewModel store, so an owner that asks again gets the instance it
    // already holds.
    viewModel { TestFeatureViewModel(get()) }
    // The walking pace's screen (YourSettings' tempo row), which no module defines.
    viewModel { TempoViewModel(get(), get(), get(), get(), get()) }
    viewModel { app.feature.situation.SituationsViewModel(get(), get(), get(), get()) }
    viewModel { no.calvadex.app.feature.peltalin.TravelTabViewModel(get(), get()) }
    viewModel { no.calvadex.app.widget.stopplacedepartures.configuration.StopPlaceDepartureWidgetConfigurationViewModel(get(), get()) }
    // params.get() reads a value the caller passes when asking for this view model, so the trip
    // summary cannot be created without it; the other two arguments come from the container.
    viewModel { params -> no.calvadex.app.feature.travel.drt.trip.tripSummary.DemandResponsiveTripSummaryViewModel(params.get(), get(), get()) }
    // factory, so each request builds a new UserSyncHelper and no two holders share one.
    factory { UserSyncHelper(get(), get(), get(), get()) }
    // single, so every class that takes a DeviceKey sees the same instance.
    single { DeviceKey(get()) }
    factory { SignOutUseCase(get(), get(), get(), get()) }
    factory { NewFeatureBadgeUseCase(get(), get()) }
    // Each get() takes its type from the constructor parameter in that position. Adding, removing
    // or reordering a constructor parameter of these sign-in and registration view models
    // therefore needs the same change here.
    viewModel { EnterPasswordViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { EnterPhoneNrViewModel(get(), get(), get(), get(), get()) }
    viewModel { UserRegistrationViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { VerifyOtpUseCase(get(), get(), get(), get(), get(), get(), get()) }
    // The favourite screens' view models and use cases, which no module defines.
    factory { FavouriteUseCase(get(), get(), get()) }
    viewModel { AddressFavouriteViewModel(get(), get(), get(), get(), get()) }
    factory { ToggleLineFavouritesUseCase(get(), get()) }
    viewModel { ToggleLineFavouritesViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { StopPlaceFavouriteViewModel(get(), get(), get(), get(), get(), get()) }
    // The feature-flag use cases are factories, so each taker gets a fresh instance.
    factory { PelbeTecFeatureFlagUseCase(get()) }
    // Written from EVehicleViewModel's calls, which eVehicleModule takes but no module defines.
    factory { EVehicleFeatureFlagUseCase(get()) }
    factory { EVehicleQrCodeInputUseCase(get(), get(), get()) }
    // The parking photo's view model (@ViewModelDefinition) and its use cases, written from their callers; no module defines them.
    factory { no.calvadex.app.feature.fentetix.evehicle.parking.util.ParkingPictureUseCase() }
    factory { no.calvadex.app.feature.fentetix.evehicle.parking.util.CompressBitmapUseCase() }
    // p.get(0) to p.get(5) read the caller's first six parameters by position, in the
    // constructor's order, and the last six arguments come from the container. Asking with fewer
    // than six parameters fails at the first missing index.
    viewModel { p -> no.calvadex.app.feature.fentetix.evehicle.parking.ParkingPictureViewModel(p.get(0), p.get(1), p.get(2), p.get(3), p.get(4), p.get(5), get(), get(), get(), get(), get(), get()) }
    // The developer parking-photo test's view model, written from its screen (the camera permission as parameters).
    viewModel { p -> no.calvadex.app.feature.profile.developersettings.testparkingpicture.TestParkingPictureViewModel(p.get(0), p.get(1), get(), get()) }
    viewModel { EVehicleQrCodeInputViewModel(get(), get(), get(), get(), get()) }
    // The scan screen asks Koin for it (koinViewModel()); no module defined it.
    viewModel { no.calvadex.app.feature.fentetix.evehicle.qrcode.ScanQrCodeViewModel(get(), get(), get()) }
    // The caller passes two values, read by position, before the one argument taken from the
    // container.
    viewModel { p -> no.calvadex.app.feature.fentetix.common.outdatedversion.OutdatedVersionViewModel(p.get(0), p.get(1), get()) }
    // The caller's parameter fills the first argument and the container fills the second.
    viewModel { params -> PelbeTecSupportChatViewModel(params.get(), get()) }
    // One instance: the POI sheet's view model reads the points the map's POI group fetched.
    single { POIUseCase(get()) }
    factory { SearchUseCase(get(), get(), get()) }
    // Destructuring reads the caller's parameters by position: first the LongPressMapGroup, then a
    // ReverseSearch that may be null. The six remaining arguments are resolved from the container.
    viewModel { (mapGroup: LongPressMapGroup, reverseSearch: ReverseSearch?) -> LongPressSheetViewModel(mapGroup, reverseSearch, get(), get(), get(), get(), get(), get()) }
    // The map's zone, mode, PelbeTec and vehicle use cases are factories, so each taker gets its
    // own instance.
    factory { EVehicleZoneUseCase(get()) }
    factory { MapModeUseCase() }
    factory { PelbeTecUseCase(get()) }
    factory { EVehicleUseCase(get()) }
    // single, so every class given a SheetController holds the same controller object.
    single { SheetController() }
    factory { CardCreationUseCase(get(), get(), get()) }
    // single, so SheetFeatureFlag is built once, on first request, and then shared.
    single { SheetFeatureFlag(get()) }
    // The profile's favourites list, which no module defines.
    viewModel { FavouritesViewModel(get(), get(), get(), get()) }
    viewModel { HelpAndContactViewModel(get()) }
    viewModel { no.calvadex.app.feature.profile.help.TermsAndPrivacyViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { no.calvadex.app.feature.profile.terms.agestorage.AgeStorageViewModel(get(), get(), get(), get(), get()) }
    viewModel { no.calvadex.app.feature.profile.terms.drt.DrtPrivacyAndConsentViewModel(get(), get(), get(), get(), get()) }
    viewModel { app.fentetix.consent.FenteTixVehicleConsentConfirmationViewModel(get(), get()) }
    viewModel { ProfileViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { no.calvadex.app.feature.profile.tickethistory.tickets.list.TicketsListHistoryViewModel(get()) }
    factory { UpdateRefreshTokenUseCase(get(), get()) }
    // The bottom bar's view model takes it; nothing binds it.
    factory { LaunchFavouriteTravelSuggestionHandler(get(), get(), get(), get(), get()) }
    // named("map_events") selects the definition registered under that qualifier, and it does so
    // for the first argument only. An unqualified binding of the same type would not satisfy it.
    // The remaining arguments resolve by type.
    viewModel { HomeScreenActivityViewModel(get(named("map_events")), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // A factory with parameters: each request must supply the values that the two params.get()
    // calls read, and it gets a new MapViewFactory.
    factory { params -> no.calvadex.app.feature.home.MapViewFactory(params.get(), params.get(), get()) }
    viewModel { no.calvadex.app.feature.updateagreement.AgreementUpdateViewModel(get(), get(), get(), get()) }
    // Constructor arguments one, three and four come from the caller's parameters and the rest
    // from the container, so the caller's values must fit those positions.
    viewModel { params -> NotificationSettingsViewModel(params.get(), get(), params.get(), params.get(), get(), get(), get(), get(), get()) }
    viewModel { ListPaymentMethodsViewModel(get(), get(), get(), get()) }
    viewModel { AddPaymentMethodViewModel(get(), get(), get(), get(), get()) }
    // getOrNull lets the caller omit the parameter, in which case PickupViewModel receives null as
    // its last argument.
    viewModel { params -> PickupViewModel(get(), get(), get(), params.getOrNull()) }
    viewModel { YourSettingsViewModel(get(), get(), get(), get()) }
    viewModel { CyrazoDetailsViewModel(get(), get()) }
    viewModel { WelmeVikViewModel(get(), get(), get(), get(), get(), get()) }
    // The profile tab's account and developer screens, which no module defines.
    viewModel { AccessibilityViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { UserDetailsViewModel(get(), get(), get(), get()) }
    viewModel { DeleteAccountViewModel(get(), get(), get(), get()) }
    viewModel { ChangePasswordViewModel(get(), get(), get(), get()) }
    viewModel { EnterEmailViewModel(get(), get(), get(), get()) }
    viewModel { ChangePhoneMfaRequiredMessageViewModel(get()) }
    viewModel { EnterNameViewModel(get(), get(), get(), get()) }
    viewModel { DeveloperSettingsUserPreferencesViewModel(get(), get(), get(), get(), get()) }
    viewModel { DeveloperSettingsMapboxStyleViewModel(get()) }
    viewModel { AgeVerificationMockViewModel(get(), get()) }
    viewModel { no.calvadex.app.feature.profile.developersettings.flag.DeveloperSettingsFlagViewModel(get(), get()) }
    viewModel { no.calvadex.app.feature.profile.developersettings.testpush.SendTestPushViewModel(get(), get()) }
    viewModel { dalrolin.DeveloperSettingsDalroLinLogViewModel(get()) }
    viewModel { no.calvadex.app.feature.recruitment.activity.NewConceptsViewModel(get(), get(), get(), get(), get()) }
    // @di.Injectable, which no module defines; the outstanding payment's view model (app/fentetix/module) takes it.
    factory { PurchasePaymentMethodUseCase(get(), get(), get()) }
    // single, so one AppSituationStore is shared by every class that takes it from the container.
    single { AppSituationStore() }
    viewModel { AppSituationViewModel(get(), get()) }
    // Written fully qualified because the next definition's StartupViewModel is the imported class
    // from the deeplink package, which is a different type. One argument here uses the definition
    // named APPLICATION_COROUTINE_SCOPE.
    viewModel { no.calvadex.app.feature.startup.StartupViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(named("APPLICATION_COROUTINE_SCOPE")), get(), get()) }
    viewModel { StartupViewModel(get()) }
    viewModel { DeveloperSettingsRefreshTokenViewModel(get()) }
    // RenvevelViewModel and TicketControlErrorViewModel take no arguments, so nothing needs to be
    // bound for them.
    viewModel { RenvevelViewModel() }
    viewModel { TransferTimeViewModel(get(), get(), get(), get(), get()) }
    viewModel { TicketControlErrorViewModel() }
    // TicketControlEvents and TicketControlFeatureFlags are singles, so every holder shares one
    // instance of each.
    single { TicketControlEvents() }
    single { TicketControlFeatureFlags(get()) }
    // The caller's parameter becomes the first argument, and the rest come from the container.
    viewModel { params -> TicketControlItemViewModel(params.get(), get(), get(), get(), get(), get()) }
    factory { PickupUseCase(get(), get(), get()) }
    single { TicketPurchaseUseCase(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { QuickPurchaseSeeAllViewModel(get(), get(), get(), get(), get(), get()) }
    // the quick purchases' suggestions, which no module defines (one, as it caches them)
    single { SuggestedTicketUseCase(get(), get()) }
    viewModel { QuickPurchaseListViewModel(get(), get(), get(), get(), get(), get(), get()) }
    // The purchase flow's steps (TicketPurchaseActivity's view model, entry, travellers, summary, payment), which no
    // module defines; the summary and its checks share one payment-method use case, which holds the chosen method.
    factory { PurchaseUseCaseV3(get(), get()) }
    // TravellerMapper and ZoneMapper are factories, so each taker gets a new mapper.
    factory { TravellerMapper() }
    // This is the tickettab.purchase TicketPurchaseViewModel. The newpurchase class with the same
    // simple name is imported under the alias NewPurchaseViewModel.
    viewModel { TicketPurchaseViewModel(get(), get(), get()) }
    viewModel { TicketPurchaseEntryViewModel(get(), get(), get()) }
    viewModel { TicketPurchaseTicketSelectViewModel(get(), get(), get(), get()) }
    viewModel { TicketPurchaseTicketTypeViewModel(get(), get(), get()) }
    viewModel { TicketPurchaseTravellerViewModel(get(), get(), get(), get()) }
    factory { ZoneMapper(get(), get(), get(), get()) }
    viewModel { TicketPurchaseZoneViewModel(get(), get(), get(), get(), get()) }
    // The new purchase modal's zone selection (TicketPurchaseModule, which defines it, stays out with the older flow)
    viewModel { params -> no.calvadex.app.feature.ticket.purchase.zonev2.TicketPurchaseZoneSelectionViewModel(get(), get(), get(), get(), get(), get(), params.get(), params.get()) }
    viewModel { TicketPurchaseActivationViewModel(get(), get(), get(), get(), get()) }
    viewModel { TicketPurchaseAnonymousWarningViewModel(get(), get()) }
    viewModel { params -> TicketPurchaseCopyTicketNumberViewModel(params.get()) }
    viewModel {
        // PurchasePaymentMethodUseCase is a factory, so two get() calls would build two instances.
        // Fetching it once into a local and passing that local to both the inline
        // TicketPurchaseSummaryUseCase and the view model gives them the same object. The summary
        // use case is not in the container, so each view model gets a new one.
        val paymentMethods = get<PurchasePaymentMethodUseCase>()
        TicketPurchaseSummaryViewModel(get(), get(), TicketPurchaseSummaryUseCase(get(), paymentMethods, get(), get(), get()), paymentMethods, get(), get())
    }
    viewModel { params -> TicketPurchasePaymentViewModel(params.get(), get(), get(), get(), get()) }
    // The caller's parameter goes first, and TicketControlViewModel also takes one container
    // value.
    viewModel { params -> TicketControlViewModel(params.get(), get()) }
    // The reis statistics' and the ticket survey entry's view models, which no module defines (the ticket tab's reis and survey graphs open them).
    viewModel { no.calvadex.app.feature.tickettab.reis.statistics.ReisStatisticsViewModel(get(), get(), get()) }
    viewModel { params -> app.tickettab.feedback.TicketFeedbackEntryViewModel(params.get(), get()) }
    viewModel { DemandResponsiveTransportTravellersViewModel(get(), get(), get(), get(), get(), get(), get()) }
    // ExperimentRepository is constructed inline rather than resolved, so this view model gets its
    // own repository, built from one container value.
    viewModel { DemandResponsiveTransportOnboardingViewModel(get(), get(), get(), no.calvadex.app.common.experiment.ExperimentRepository(get())) }
    viewModel { no.calvadex.app.feature.travel.drt.agreement.DemandResponsiveTransportAgreementViewModel(get(), get(), get()) }
    // Each feedback view model builds its own DemandResponsiveTransportFeedbackUseCase inline, so
    // the category and feedback screens never share one instance through the container.
    viewModel { no.calvadex.app.feature.travel.drt.feedback.ui.selectcategory.DemandResponsiveTransportFeedbackSelectCategoryViewModel(no.calvadex.app.feature.travel.drt.feedback.DemandResponsiveTransportFeedbackUseCase(get()), get(), get()) }
    // The use case and the analytics object are built inline, so only the first argument and their
    // two inner get() calls reach the container.
    viewModel { no.calvadex.app.feature.travel.drt.feedback.ui.selectfeedback.DemandResponsiveTransportFeedbackSelectFeedbackViewModel(get(), no.calvadex.app.feature.travel.drt.feedback.DemandResponsiveTransportFeedbackUseCase(get()), no.calvadex.app.feature.travel.drt.feedback.DemandResponsiveTransportFeedbackAnalytics(get())) }
    // The on-demand graph's refresh-offer and booking-in-progress screens ask Koin for these; no module defines them.
    viewModel { no.calvadex.app.feature.travel.drt.refresh.DemandResponsiveTransportRefreshOfferViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { no.calvadex.app.feature.travel.drt.trip.bookinginprogress.DemandResponsiveTransportBookingInProgressViewModel(get(), get(), get(), get(), get(), get()) }
    // @di.Injectable, which no module defines; one instance, so the sheet sees the button the trip view sets.
    single { FollowLiveVehicleButtonUseCase(get()) }
    single { UserNoticeUseCase(get(), get()) }
    viewModel { DrtFeatureFlagViewModel(get()) }
    // @di.SingleInstance, and what eVehicleModule and the V3 rental use cases take but no module defines; the
    // city-bike station's view model takes all three.
    single { AgeVerificationEventBus() }
    // Factories: each taker of ServiceDiscoveryUseCase or FenteTixPurchaseUseCase gets a new
    // instance.
    factory { ServiceDiscoveryUseCase(get(), get()) }
    factory { FenteTixPurchaseUseCase(get()) }
    // The age and agreement screens' view models (@di.ViewModelDefinition or none), and the age check's client, which ageVerificationModule takes but no module binds.
    single<app.purchase.remote.PurchaseRepository> { app.purchase.remote.PurchaseApiClient(get()) }
    single<app.favorites.data.TransitApi> { app.favorites.data.FavoritesApolloSource(get()) } // which transportmodedetails.module takes but no module binds
    // These age and agreement view models take every argument from the container, so each type
    // they take must be bound in a loaded module.
    viewModel { no.calvadex.app.feature.fentetix.common.ageverification.start.StartAgeVerificationViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { no.calvadex.app.feature.fentetix.common.ageverification.notoldenough.NotOldEnoughViewModel(get(), get(), get(), get(), get()) }
    viewModel { no.calvadex.app.feature.fentetix.common.agreement.AcceptFenteTixAgreementViewModel(get(), get(), get(), get()) }
    viewModel { no.calvadex.app.feature.filter.mapsettings.MapSettingsViewModel(get(), get(), get(), get(), get(), get()) }
    // Copied from feature/ticket/purchase/TicketPurchaseModule.kt (out: its purchase screens' view models); they go
    // when that module loads.
    single { TicketItemsHolder() }
    // The caller passes mode first and passengerType second, and passengerType may be null. The
    // constructor takes them in the opposite order, with passengerType before mode.
    viewModel { (mode: no.calvadex.app.feature.ticket.purchase.typev2.TravellerSelectionMode, passengerType: no.calvadex.lib.data.ticketV2.model.PassengerType?) ->
        no.calvadex.app.feature.ticket.purchase.typev2.TicketPurchaseTypeSelectionViewModel(get(), passengerType, mode, get())
    }
    // single, so one CustomTicketPurchaseUseCase is built on first request and serves every
    // holder.
    single { CustomTicketPurchaseUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // NewPurchaseViewModel is the aliased newpurchase class. The offer and its input come from the
    // caller by position after the container arguments, and both may be null.
    viewModel { (offer: TicketOffer?, input: TicketOffersInput?) -> NewPurchaseViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), offer, input) }
    viewModel { params -> no.calvadex.app.feature.ticket.purchase.traveller.TicketPurchaseTravellerSelectionViewModel(get(), get(), params.get(), params.get()) }
    // the activation-date modal's, on its constructor: the modal passes the earliest and latest time, then the selection
    viewModel { (min: java.time.LocalDateTime, max: java.time.LocalDateTime, selection: no.calvadex.app.feature.ticket.activation.TicketActivationDateSelection) ->
        no.calvadex.app.feature.ticket.activation.TicketActivationDateViewModel(selection, min, max, get(), get(), get())
    }
}
