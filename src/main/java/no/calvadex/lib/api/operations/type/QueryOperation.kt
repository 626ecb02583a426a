package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

/**
 * Builder for a QueryMap, with one typed property per field. The Kotlin type of each property
 * limits what may be assigned: a null can be stored only where the type ends in "?".
 */
@N_2
public class QueryBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : C0_2<QueryMap>(customScalarAdapters) {
  // Every property is read from and written to the builder's field map under its own name.
  public var quayAccessibility_v2: List<QuayAccessibilityMap>? by c()

  public var quayAccessibilityFilterValues: List<QuayAccessibilityFilterValueMap> by c()

  public var getAgreements_v2: List<ClientAgreement_v2Map> by c()

  public var getOutstandingAgreements_v2: List<ClientAgreement_v2Map> by c()

  public var getAgeRestrictedAgreementsByTag: AgeRestrictedAgreementsResultMap by c()

  public var getAcceptedAgreements_v2: List<ClientAgreement_v2Map> by c()

  public var getProfileAgreement: ClientAgreement_v2Map by c()

  public var getStoredAgeAgreementOverview: StoredAgeAgreementOverviewMap? by c()

  public var capacity: CapacityMap? by c()

  public var canRevokeDemandResponsiveTransportAgreement: Boolean by c()

  public var isEligibleForDemandResponsiveTransport: EligibilityForDemandResponsiveTransportMap by c()

  public var calculatePriceForDemandResponsiveTransportOffer: Price_v2Map by c()

  public var demandResponsiveTransportOffer: DemandResponsiveTransport_TripMap? by c()

  public var refreshDemandResponsiveTransportOffer: DemandResponsiveTransport_TripMap? by c()

  public var demandResponsiveTransportOfferOptions: DemandResponsiveTransport_OfferOptionsMap by c()

  public var activeDemandResponsiveTransportTrip: DemandResponsiveTransport_TripMap? by c()

  public var demandResponsiveTransportServiceAreas: List<DemandResponsiveTransport_ServiceAreaMap> by c()

  public var demandResponsiveTransportFeedbackOptions: List<DemandResponsiveTransport_FeedbackOptionMap> by c()

  public var notificationCategories: List<NotificationCategoryMap> by c()

  public var operationalFlags: List<OperationalFlagMap> by c()

  public var earlyAccessFeatures: List<EarlyAccessFeatureMap> by c()

  /**
   * stopPlace_v2 and stopPlace_v3 are separate properties with different map types, so setting one
   * leaves the other unset. The same holds for every name that differs only by its version suffix.
   */
  public var stopPlace_v2: StopPlace_v2Map? by c()

  public var journey_v2: Journey_v2Map? by c()

  public var situations: List<SituationMap> by c()

  public var pointsOfInterest: List<PointOfInterestMap> by c()

  public var planTrip_v3: TripPlanResult_v2Map by c()

  public var getStoredTrip: StoredTripResultMap by c()

  public var getVelleVo: List<StoredTripResultMap> by c()

  public var getFixedVelleVo: List<StoredTripResultMap> by c()

  public var updateTrip: UpdateTripResultMap by c()

  public var getDeviationsFeedbackConfiguration: DeviationsFeedbackConfigurationMap? by c()

  public var favoritePlaces_v2: List<FavoritePlaceMap> by c()

  public var favoriteLinesOnStopPlace: List<FavoriteLineMap> by c()

  public var isFavoriteLine: Boolean by c()

  public var translations: TranslationResultMap by c()

  public var mobilityServices_v2: List<MobilityServiceMap> by c()

  public var vehicleDetails_v2: VehicleDetails_v2Map? by c()

  public var pelbeTecStationDetails: StationDetailsMap? by c()

  public var nearbyPelbeTecStations: List<StationDetailsMap> by c()

  public var nearbyVehicles_v3: List<NearbyVehicleMap> by c()

  public var mobilityZones_v3: List<MobilityZoneMap> by c()

  public var parseVehicleQRCode: VehicleIdentifierMap by c()

  public var parseVehicleCode_v2: VehicleIdentifierMap by c()

  public var rental: RentalV3ResponseMap by c()

  public var activeRental: RentalV3ResponseMap? by c()

  public var vehicleRental_v2: RentalResponseMap by c()

  public var vehicleRentals_v2: List<RentalResponseMap> by c()

  public var parkingPictureUrl: ParkingPictureUrlMap by c()

  public var rentalSupportUrl: RentalSupportUrlMap by c()

  public var customerNotices: List<CustomerNoticeMap> by c()

  public var paymentMethods_v2: List<PaymentMethodMap> by c()

  public var pickupDeliveryInfo: PickupDeliveryInfoMap by c()

  public var products: List<ProductMap> by c()

  public var productCategoryGroups: List<ProductCategoryGroupMap> by c()

  public var profile_v2: Profile_v2Map? by c()

  public var receipt: ReceiptMap by c()

  public var receipts: List<ReceiptMap> by c()

  /**
   * Unlike its neighbours, this holds a plain String rather than a map type. It is also non-null,
   * so an absent value cannot be stored here.
   */
  public var downloadReceipt: String by c()

  public var productHistory: List<ProductHistoryItemMap> by c()

  public var recurringSales: List<AlroTixMap> by c()

  public var outstandingOrder: OutstandingOrderMap? by c()

  public var outstandingOrders: List<OutstandingOrderMap> by c()

  public var currentZone: Zone_v2Map? by c()

  public var nearestStopPlaces_v3: List<StopPlace_v3Map> by c()

  public var reverseSearch_v3: List<SearchResultMap> by c()

  public var search_v3: List<SearchResultMap> by c()

  public var stopPlace_v3: StopPlace_v3Map? by c()

  public var stopPlacesInArea_v3: List<StopPlace_v3Map> by c()

  public var transportModeDetails: List<TransportModeDetailsMap> by c()

  public var zones_v2: List<ZoneEntryMap> by c()

  public var zonesBetween: ZonesBetweenResponseMap by c()

  public var purchaseFlowConfiguration: PurchaseFlowConfigurationMap by c()

  public var availableStops: List<StopPlace_v3Map> by c()

  public var tickets_v4: List<TicketDelivery_v2Map> by c()

  public var ticket_v4: TicketDelivery_v2Map by c()

  public var ticketsForTrip_v2: TicketsForTripResult_v4Map by c()

  public var reisStatistics: ReisStatisticsMap by c()

  public var suggestedTicketProducts: List<SuggestedTicketProductMap> by c()

  public var drabeNexProducts: SupplementaryProductResultMap by c()

  public var ticketProducts: List<TicketProductMap> by c()

  public var ticketOffers_v2: List<TicketOfferMap> by c()

  public var suggestedTicketOffers: List<TicketOfferMap> by c()

  public var ticketsForTrip: TicketsForTrip_v2Map by c()

  public var weather: WeatherAtLocationMap? by c()

  init {
    // Runs once per instance, before any property is assigned. The same "Query" argument is passed
    // for every builder.
    g("Query")
  }

  /**
   * Builds a new QueryMap from c() each time it is called. Assigning a property afterwards does
   * not feed into a QueryMap that was already returned.
   */
  override fun b(): QueryMap = QueryMap(c())
}
