/*
 * Assembles data for a GraphQL Query root object as a map of field names to values. A caller
 * constructs it with the scalar adapters, assigns only the root fields it needs, and then calls
 * build to get a QueryMap. Every property lives in the __fields map inherited from ObjectBuilder,
 * which is the only state the class has. The init block writes the type name into that state
 * before any caller assignment, so it is present even when nothing else is set.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * The DSL marker limits implicit receivers: inside a nested builder lambda, this QueryOperation's
 * properties cannot be set by accident through the outer scope and need an explicit label.
 */
@DataBuilderDsl
public class QueryOperation(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<QueryMap>(customScalarAdapters) {
  // Every property is read from and written to the builder's field map under its own name.
  public var quayAccessibility_v2: List<QuayAccessibilityMap>? by __fields

  /**
   * Non-nullable properties like this one have no default. build does not check that they were
   * assigned, so a QueryMap can lack any of them.
   */
  public var quayAccessibilityFilterValues: List<QuayAccessibilityFilterValueMap> by __fields

  public var getAgreements_v2: List<ClientAgreement_v2Map> by __fields

  public var getOutstandingAgreements_v2: List<ClientAgreement_v2Map> by __fields

  public var getAgeRestrictedAgreementsByTag: AgeRestrictedAgreementsResultMap by __fields

  public var getAcceptedAgreements_v2: List<ClientAgreement_v2Map> by __fields

  public var getProfileAgreement: ClientAgreement_v2Map by __fields

  public var getStoredAgeAgreementOverview: StoredAgeAgreementOverviewMap? by __fields

  public var capacity: CapacityMap? by __fields

  /**
   * The flag is stored boxed in the map and unboxed when read. Reading it before any assignment
   * throws rather than yielding false.
   */
  public var canRevokeDemandResponsiveTransportAgreement: Boolean by __fields

  public var isEligibleForDemandResponsiveTransport: EligibilityForDemandResponsiveTransportMap by __fields

  public var calculatePriceForDemandResponsiveTransportOffer: Price_v2Map by __fields

  public var demandResponsiveTransportOffer: DemandResponsiveTransport_TripMap? by __fields

  public var refreshDemandResponsiveTransportOffer: DemandResponsiveTransport_TripMap? by __fields

  public var demandResponsiveTransportOfferOptions: DemandResponsiveTransport_OfferOptionsMap by __fields

  public var activeDemandResponsiveTransportTrip: DemandResponsiveTransport_TripMap? by __fields

  public var demandResponsiveTransportServiceAreas: List<DemandResponsiveTransport_ServiceAreaMap> by __fields

  public var demandResponsiveTransportFeedbackOptions: List<DemandResponsiveTransport_FeedbackOptionMap> by __fields

  public var notificationCategories: List<NotificationCategoryMap> by __fields

  public var operationalFlags: List<OperationalFlagMap> by __fields

  public var earlyAccessFeatures: List<EarlyAccessFeatureMap> by __fields

  public var stopPlace_v2: StopPlace_v2Map? by __fields

  public var journey_v2: Journey_v2Map? by __fields

  public var situations: List<SituationMap> by __fields

  public var pointsOfInterest: List<PointOfInterestMap> by __fields

  public var planTrip_v3: TripPlanResult_v2Map by __fields

  public var getStoredTrip: StoredTripResultMap by __fields

  /**
   * This field and getFixedVelleVo have the same list type as getStoredTrip's result, so the same
   * StoredTripResultMap values can be reused across all three.
   */
  public var getVelleVo: List<StoredTripResultMap> by __fields

  public var getFixedVelleVo: List<StoredTripResultMap> by __fields

  public var updateTrip: UpdateTripResultMap by __fields

  public var getDeviationsFeedbackConfiguration: DeviationsFeedbackConfigurationMap? by __fields

  public var favoritePlaces_v2: List<FavoritePlaceMap> by __fields

  public var favoriteLinesOnStopPlace: List<FavoriteLineMap> by __fields

  public var isFavoriteLine: Boolean by __fields

  public var translations: TranslationResultMap by __fields

  public var mobilityServices_v2: List<MobilityServiceMap> by __fields

  public var vehicleDetails_v2: VehicleDetails_v2Map? by __fields

  public var pelbeTecStationDetails: StationDetailsMap? by __fields

  public var nearbyPelbeTecStations: List<StationDetailsMap> by __fields

  public var nearbyVehicles_v3: List<NearbyVehicleMap> by __fields

  public var mobilityZones_v3: List<MobilityZoneMap> by __fields

  public var parseVehicleQRCode: VehicleIdentifierMap by __fields

  public var parseVehicleCode_v2: VehicleIdentifierMap by __fields

  public var rental: RentalV3ResponseMap by __fields

  public var activeRental: RentalV3ResponseMap? by __fields

  public var vehicleRental_v2: RentalResponseMap by __fields

  public var vehicleRentals_v2: List<RentalResponseMap> by __fields

  public var parkingPictureUrl: ParkingPictureUrlMap by __fields

  public var rentalSupportUrl: RentalSupportUrlMap by __fields

  public var customerNotices: List<CustomerNoticeMap> by __fields

  public var paymentMethods_v2: List<PaymentMethodMap> by __fields

  public var pickupDeliveryInfo: PickupDeliveryInfoMap by __fields

  public var products: List<ProductMap> by __fields

  public var productCategoryGroups: List<ProductCategoryGroupMap> by __fields

  public var profile_v2: Profile_v2Map? by __fields

  public var receipt: ReceiptMap by __fields

  public var receipts: List<ReceiptMap> by __fields

  /**
   * This is a plain String rather than a map type, so the value is stored exactly as assigned with
   * no nested builder.
   */
  public var downloadReceipt: String by __fields

  public var productHistory: List<ProductHistoryItemMap> by __fields

  public var recurringSales: List<AlroTixMap> by __fields

  public var outstandingOrder: OutstandingOrderMap? by __fields

  public var outstandingOrders: List<OutstandingOrderMap> by __fields

  public var currentZone: Zone_v2Map? by __fields

  public var nearestStopPlaces_v3: List<StopPlace_v3Map> by __fields

  public var reverseSearch_v3: List<SearchResultMap> by __fields

  public var search_v3: List<SearchResultMap> by __fields

  public var stopPlace_v3: StopPlace_v3Map? by __fields

  public var stopPlacesInArea_v3: List<StopPlace_v3Map> by __fields

  public var transportModeDetails: List<TransportModeDetailsMap> by __fields

  public var zones_v2: List<ZoneEntryMap> by __fields

  public var zonesBetween: ZonesBetweenResponseMap by __fields

  public var purchaseFlowConfiguration: PurchaseFlowConfigurationMap by __fields

  public var availableStops: List<StopPlace_v3Map> by __fields

  public var tickets_v4: List<TicketDelivery_v2Map> by __fields

  /**
   * The single-ticket field and tickets_v4 share TicketDelivery_v2Map, but setting one never fills
   * the other, because each name is its own map key.
   */
  public var ticket_v4: TicketDelivery_v2Map by __fields

  public var ticketsForTrip_v2: TicketsForTripResult_v4Map by __fields

  public var reisStatistics: ReisStatisticsMap by __fields

  public var suggestedTicketProducts: List<SuggestedTicketProductMap> by __fields

  public var drabeNexProducts: SupplementaryProductResultMap by __fields

  public var ticketProducts: List<TicketProductMap> by __fields

  public var ticketOffers_v2: List<TicketOfferMap> by __fields

  public var suggestedTicketOffers: List<TicketOfferMap> by __fields

  public var ticketsForTrip: TicketsForTrip_v2Map by __fields

  /**
   * A new root field follows the same pattern: a var delegated to __fields. The property name
   * becomes the map key, so it must match the Query field name exactly.
   */
  public var weather: WeatherAtLocationMap? by __fields

  init {
    // This runs during construction, before any caller assignment. The type name therefore stays
    // in place unless a caller later overwrites __typename.
    __typename = "Query"
  }

  /**
   * Builds a new QueryMap from __fields each time it is called. Assigning a property afterwards does
   * not feed into a QueryMap that was already returned.
   */
  override fun build(): QueryMap = QueryMap(__fields)
}
