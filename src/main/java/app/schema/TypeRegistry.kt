/*
 * Collects the compiled schema types of the GraphQL API into one fixed list and answers which
 * concrete object types can stand for a given type. The singleton builds `types` once, and
 * `typesOf` hands that same list to Apollo's `possibleTypes` helper. The list is the only source
 * `typesOf` uses for objects and interfaces, so a type left out of it cannot be found as an
 * implementation of an interface.
 */
package app.schema

import com.apollographql.apollo.api.CompiledNamedType
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.possibleTypes
import no.calvadex.lib.api.operations.type.AccessTokenType
import no.calvadex.lib.api.operations.type.AccessibilitySectionSelections
import no.calvadex.lib.api.operations.type.AdditionalInfoType
import no.calvadex.lib.api.operations.type.AdditionalZoneOfferType
import no.calvadex.lib.api.operations.type.AdditionalZonesNeededType
import no.calvadex.lib.api.operations.type.AdditionalZonesNeededForTripResultV2Type
import no.calvadex.lib.api.operations.type.AddonProductType
import no.calvadex.lib.api.operations.type.AgeRestrictedAgreementsType
import no.calvadex.lib.api.operations.type.AgeRestrictedAgreementsProblemType
import no.calvadex.lib.api.operations.type.AgeRestrictedProblemType
import no.calvadex.lib.api.operations.type.AgeRestrictedAgreementsResult
import no.calvadex.lib.api.operations.type.AgreementSummaryType
import no.calvadex.lib.api.operations.type.AuthorityType
import no.calvadex.lib.api.operations.type.BaseEarlyAccessFeatureType
import no.calvadex.lib.api.operations.type.BoardingOption
import no.calvadex.lib.api.operations.type.CapacityField
import no.calvadex.lib.api.operations.type.CapacityIndicator
import no.calvadex.lib.api.operations.type.PelbeTecPriceType
import no.calvadex.lib.api.operations.type.PelbeTecRentalType
import no.calvadex.lib.api.operations.type.PelbeTecRentalV3Type
import no.calvadex.lib.api.operations.type.PelbeTecStationType
import no.calvadex.lib.api.operations.type.ClientAgreementV2Query
import no.calvadex.lib.api.operations.type.ClientContext
import no.calvadex.lib.api.operations.type.ClientUrisType
import no.calvadex.lib.api.operations.type.ColorType
import no.calvadex.lib.api.operations.type.CompleteRentalResponseType
import no.calvadex.lib.api.operations.type.ConfirmEmailProblemType
import no.calvadex.lib.api.operations.type.ConfirmEmailResultType
import no.calvadex.lib.api.operations.type.CreateOrderResponseType
import no.calvadex.lib.api.operations.type.CreatePaymentMethodResultV2Type
import no.calvadex.lib.api.operations.type.CreateProfileProblemType
import no.calvadex.lib.api.operations.type.CreateProfileProblemQuery
import no.calvadex.lib.api.operations.type.CreateProfileResultType
import no.calvadex.lib.api.operations.type.CreateRentalV3ProblemType
import no.calvadex.lib.api.operations.type.CreateRentalV3ProblemType2
import no.calvadex.lib.api.operations.type.CreateRentalV3ResponseType
import no.calvadex.lib.api.operations.type.CreateTicketFromOfferProblem
import no.calvadex.lib.api.operations.type.CreateTicketFromOfferProblemType
import no.calvadex.lib.api.operations.type.CreateTicketFromOfferResultType
import no.calvadex.lib.api.operations.type.CreatedDeliveryType
import no.calvadex.lib.api.operations.type.CreatedFavoritesPlacesFragment
import no.calvadex.lib.api.operations.type.CustomerNoticeType
import no.calvadex.lib.api.operations.type.DeepLinkUrisType
import no.calvadex.lib.api.operations.type.DeliveryType
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportDefaultOfferType
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportFeedbackType
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportFeedbackCategoryType
import no.calvadex.lib.api.operations.type.FeedbackOptionItemType
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportOfferOptionsType
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportOpeningHoursType
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportOpeningHoursDayType
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportPlaceType
import no.calvadex.lib.api.operations.type.DemandResponsiveServiceAreaFragment
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportTimeType
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportTransitLegType
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportTraveller
import no.calvadex.lib.api.operations.type.DemandResponsiveTravellerAdditionType
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportTrip
import no.calvadex.lib.api.operations.type.DemandResponsiveTripQueueType
import no.calvadex.lib.api.operations.type.TripStatus
import no.calvadex.lib.api.operations.type.TripUpdatesType
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportWalkingLegType
import no.calvadex.lib.api.operations.type.DeparturesByLineType
import no.calvadex.lib.api.operations.type.DeparturesByLineUpdatesType
import no.calvadex.lib.api.operations.type.DestinationOutputType
import no.calvadex.lib.api.operations.type.DestinationsOutputType
import no.calvadex.lib.api.operations.type.DeviationsFeedbackConfigurationType
import no.calvadex.lib.api.operations.type.DeviceType
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.DisableMfaOperation
import no.calvadex.lib.api.operations.type.DisableMfaProblemType
import no.calvadex.lib.api.operations.type.DisableMfaProblemType2
import no.calvadex.lib.api.operations.type.DisableMfaResultType
import no.calvadex.lib.api.operations.type.DiscountsType
import no.calvadex.lib.api.operations.type.EarlyAccessFeature
import no.calvadex.lib.api.operations.type.EligibilityForDemandResponsiveTransportType
import no.calvadex.lib.api.operations.type.EnableMfaType
import no.calvadex.lib.api.operations.type.EnableMfaProblemQuery
import no.calvadex.lib.api.operations.type.EnableMfaProblemType
import no.calvadex.lib.api.operations.type.EnableMfaResultType
import no.calvadex.lib.api.operations.type.EndRentalV3ProblemType
import no.calvadex.lib.api.operations.type.EndRentalProblemType
import no.calvadex.lib.api.operations.type.EndRentalV3ResponseType
import no.calvadex.lib.api.operations.type.EnturIDBKeysProblemType
import no.calvadex.lib.api.operations.type.EnturIDBKeysResultType
import no.calvadex.lib.api.operations.type.EnturIdbKeysSuccessType
import no.calvadex.lib.api.operations.type.EstimatedCallType
import no.calvadex.lib.api.operations.type.ExtendedTicketWithProductsType
import no.calvadex.lib.api.operations.type.ExtraInfoFieldType
import no.calvadex.lib.api.operations.type.FailedFavoritePlaceType
import no.calvadex.lib.api.operations.type.FailedFavoriteReasons
import no.calvadex.lib.api.operations.type.FavoritePlaceType
import no.calvadex.lib.api.operations.type.FavoritePlaceV2Type
import no.calvadex.lib.api.operations.type.FeedbackOptionType
import no.calvadex.lib.api.operations.type.FilterItemType
import no.calvadex.lib.api.operations.type.FinalizeForgotPasswordType
import no.calvadex.lib.api.operations.type.FinalizeForgotPasswordProblemFields
import no.calvadex.lib.api.operations.type.FinalizeForgotPasswordProblemType
import no.calvadex.lib.api.operations.type.FinalizeForgotPasswordResultType
import no.calvadex.lib.api.operations.type.GetEditTokenQuery
import no.calvadex.lib.api.operations.type.EditTokenProblemType
import no.calvadex.lib.api.operations.type.GetEditTokenProblemType
import no.calvadex.lib.api.operations.type.GetEditTokenResultType
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportLegType
import no.calvadex.lib.api.operations.type.LegSummaryType2
import no.calvadex.lib.api.operations.type.LegType
import no.calvadex.lib.api.operations.type.IPlaceType
import no.calvadex.lib.api.operations.type.PriceWithVatInfoAndNetType
import no.calvadex.lib.api.operations.type.IconType
import no.calvadex.lib.api.operations.type.IconReferenceType
import no.calvadex.lib.api.operations.type.IconSvgType
import no.calvadex.lib.api.operations.type.IllustrationReferenceType
import no.calvadex.lib.api.operations.type.InitEnturIDBKeysTypes
import no.calvadex.lib.api.operations.type.InitEnturIdbKeysSuccessType
import no.calvadex.lib.api.operations.type.InitiateAuthPhone
import no.calvadex.lib.api.operations.type.InitiateAuthPhoneProblemType
import no.calvadex.lib.api.operations.type.InitiateAuthPhoneProblemType2
import no.calvadex.lib.api.operations.type.InitiateAuthPhoneResultType
import no.calvadex.lib.api.operations.type.InitiateChangePhoneNumberType
import no.calvadex.lib.api.operations.type.InitiateChangePhoneNumberProblemType
import no.calvadex.lib.api.operations.type.InitiateChangePhoneNumberProblemType2
import no.calvadex.lib.api.operations.type.InitiateChangePhoneNumberResultType
import no.calvadex.lib.api.operations.type.InitiateForgotPasswordOperation
import no.calvadex.lib.api.operations.type.InitiateForgotPasswordProblemFragment
import no.calvadex.lib.api.operations.type.InitiateForgotPasswordProblemType
import no.calvadex.lib.api.operations.type.InitiateForgotPasswordResultType
import no.calvadex.lib.api.operations.type.InterchangeType
import no.calvadex.lib.api.operations.type.InternalIdsType
import no.calvadex.lib.api.operations.type.JourneyStopV2Type
import no.calvadex.lib.api.operations.type.JourneyV2Type
import no.calvadex.lib.api.operations.type.LegSummaryType
import no.calvadex.lib.api.operations.type.LegV2Type
import no.calvadex.lib.api.operations.type.LegacyInfoLinkType
import no.calvadex.lib.api.operations.type.LegacyNoticeType
import no.calvadex.lib.api.operations.type.LegacySituationType
import no.calvadex.lib.api.operations.type.LineType
import no.calvadex.lib.api.operations.type.LineColorType
import no.calvadex.lib.api.operations.type.LineFavoriteType
import no.calvadex.lib.api.operations.type.LineFavoriteProblemType
import no.calvadex.lib.api.operations.type.LineSummaryType
import no.calvadex.lib.api.operations.type.TranslationStringLocale
import no.calvadex.lib.api.operations.type.LocalizedTextType
import no.calvadex.lib.api.operations.type.LocationType
import no.calvadex.lib.api.operations.type.LoginType
import no.calvadex.lib.api.operations.type.MessageType
import no.calvadex.lib.api.operations.type.MessageStyle
import no.calvadex.lib.api.operations.type.MobilityServiceType
import no.calvadex.lib.api.operations.type.MobilityServiceIntegrationType
import no.calvadex.lib.api.operations.type.MobilityServiceOpeningHoursType
import no.calvadex.lib.api.operations.type.MobilityServiceStatus
import no.calvadex.lib.api.operations.type.MobilityZoneConstraint
import no.calvadex.lib.api.operations.type.MobilityZoneName
import no.calvadex.lib.api.operations.type.MobilityZoneParkingMode
import no.calvadex.lib.api.operations.type.MobilityZoneType
import no.calvadex.lib.api.operations.type.MobilityZone
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.MobilityZoneList
import no.calvadex.lib.api.operations.type.NotificationCategoryType
import no.calvadex.lib.api.operations.type.MobilityZoneStatus
import no.calvadex.lib.api.operations.type.OperationalFlagType
import no.calvadex.lib.api.operations.type.OrderProblemType
import no.calvadex.lib.api.operations.type.OrderResponseSelections
import no.calvadex.lib.api.operations.type.OrderV3Type
import no.calvadex.lib.api.operations.type.OtpError
import no.calvadex.lib.api.operations.type.OtpVerifyPhoneProblem
import no.calvadex.lib.api.operations.type.OtpVerifyPhoneResultType
import no.calvadex.lib.api.operations.type.OutstandingOrderType2
import no.calvadex.lib.api.operations.type.OutstandingOrderMobility
import no.calvadex.lib.api.operations.type.OutstandingOrderType
import no.calvadex.lib.api.operations.type.ParkingPictureUrlType
import no.calvadex.lib.api.operations.type.PartiallySupportedType
import no.calvadex.lib.api.operations.type.PartiallySupportedTripResultType
import no.calvadex.lib.api.operations.type.PassengerType2
import no.calvadex.lib.api.operations.type.PassengerOfferType
import no.calvadex.lib.api.operations.type.PassengerTextType
import no.calvadex.lib.api.operations.type.PassengerType3
import no.calvadex.lib.api.operations.type.PassengerType4
import no.calvadex.lib.api.operations.type.PasswordProblemType
import no.calvadex.lib.api.operations.type.PaymentCardQuery
import no.calvadex.lib.api.operations.type.PaymentMethodType
import no.calvadex.lib.api.operations.type.PaymentMethodV2Type
import no.calvadex.lib.api.operations.type.PaymentProvider
import no.calvadex.lib.api.operations.type.PaymentRequiredInformationType
import no.calvadex.lib.api.operations.type.PaymentRequiredInformationNetsType
import no.calvadex.lib.api.operations.type.PaymentRequiredInformationCyrazoType
import no.calvadex.lib.api.operations.type.PickupDeliveryInfoType
import no.calvadex.lib.api.operations.type.PickupTicketType
import no.calvadex.lib.api.operations.type.PickupTicketV2Type
import no.calvadex.lib.api.operations.type.PlaceType
import no.calvadex.lib.api.operations.type.PlaceType2
import no.calvadex.lib.api.operations.type.PlaceType3
import no.calvadex.lib.api.operations.type.PlaceTypeV2Type
import no.calvadex.lib.api.operations.type.PlaceV2Type
import no.calvadex.lib.api.operations.type.PlatformAssessmentType
import no.calvadex.lib.api.operations.type.PointOfInterestType
import no.calvadex.lib.api.operations.type.PointOfInterestType2
import no.calvadex.lib.api.operations.type.PredictionQuality
import no.calvadex.lib.api.operations.type.PriceType
import no.calvadex.lib.api.operations.type.PriceWithVatInfoAndPercentageType
import no.calvadex.lib.api.operations.type.PriceWithVatPercentageType
import no.calvadex.lib.api.operations.type.PriceV2Type
import no.calvadex.lib.api.operations.type.ProductType
import no.calvadex.lib.api.operations.type.ProductAreaTicketProductDetails
import no.calvadex.lib.api.operations.type.ProductBasePriceType
import no.calvadex.lib.api.operations.type.ProductCatalogType
import no.calvadex.lib.api.operations.type.ProductCategoryType
import no.calvadex.lib.api.operations.type.ProductCategoryGroupType
import no.calvadex.lib.api.operations.type.ProductDetailsTypeKt
import no.calvadex.lib.api.operations.type.ProductExtraFilterType
import no.calvadex.lib.api.operations.type.ProductHistoryType
import no.calvadex.lib.api.operations.type.ProductHistoryMobilityType
import no.calvadex.lib.api.operations.type.ProductHistoryTicketType
import no.calvadex.lib.api.operations.type.ProductHistoryTicketV2Type
import no.calvadex.lib.api.operations.type.ProductHistoryType2
import no.calvadex.lib.api.operations.type.ProductFenteTixProductDetailsType
import no.calvadex.lib.api.operations.type.ProductPriceFixedType
import no.calvadex.lib.api.operations.type.ProductPriceGBFSType
import no.calvadex.lib.api.operations.type.ProductPriceVariableType
import no.calvadex.lib.api.operations.type.ProductPriceVatInformationType
import no.calvadex.lib.api.operations.type.StopToStopTicketDetailsType
import no.calvadex.lib.api.operations.type.ProductStopToStopTicketProductDetailsType
import no.calvadex.lib.api.operations.type.ProductTextFragment
import no.calvadex.lib.api.operations.type.ProductTimePeriodType
import no.calvadex.lib.api.operations.type.ProductTravelWalletProductDetailsType
import no.calvadex.lib.api.operations.type.ProductUserProfileText
import no.calvadex.lib.api.operations.type.ProductWeeklyDayIntervalsType
import no.calvadex.lib.api.operations.type.ProductWeeklyIntervalType
import no.calvadex.lib.api.operations.type.ProductWeeklyTimeIntervalsType
import no.calvadex.lib.api.operations.type.ProductWithCountType
import no.calvadex.lib.api.operations.type.ProductWithCountList
import no.calvadex.lib.api.operations.type.ProductZoneToZoneType
import no.calvadex.lib.api.operations.type.ProfileV2Type
import no.calvadex.lib.api.operations.type.PublicTransportAdjustmentsOutputType
import no.calvadex.lib.api.operations.type.TransportMode2
import no.calvadex.lib.api.operations.type.PurchaseFlowConfigurationType
import no.calvadex.lib.api.operations.type.PurchaseFlowNoticeType
import no.calvadex.lib.api.operations.type.QuayType
import no.calvadex.lib.api.operations.type.QuayAccessibilityFilterValues
import no.calvadex.lib.api.operations.type.QuayCapacity
import no.calvadex.lib.api.operations.type.QuayOnFavoritePlaceType
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.ReceiptType2
import no.calvadex.lib.api.operations.type.ReceiptDeliveryType
import no.calvadex.lib.api.operations.type.ReceiptStatus
import no.calvadex.lib.api.operations.type.ReceiptType
import no.calvadex.lib.api.operations.type.AlroTixType
import no.calvadex.lib.api.operations.type.RefundableTicketInformationType
import no.calvadex.lib.api.operations.type.ReisStatisticsType
import no.calvadex.lib.api.operations.type.RentalCreateOrderRequiredType
import no.calvadex.lib.api.operations.type.RentalPaymentInfoFragment
import no.calvadex.lib.api.operations.type.RentalPaymentRequiredInformationNetsType
import no.calvadex.lib.api.operations.type.RentalPaymentRequiredInformationCyrazoType
import no.calvadex.lib.api.operations.type.RentalPaymentStatus2
import no.calvadex.lib.api.operations.type.RentalProductType2
import no.calvadex.lib.api.operations.type.RentalResponseType
import no.calvadex.lib.api.operations.type.RentalStateUpdateType
import no.calvadex.lib.api.operations.type.RentalStatus
import no.calvadex.lib.api.operations.type.RentalStatusUpdateType
import no.calvadex.lib.api.operations.type.RentalSupportUrlType
import no.calvadex.lib.api.operations.type.RentalV3ResponseType
import no.calvadex.lib.api.operations.type.ReportType
import no.calvadex.lib.api.operations.type.RequestedStopRole
import no.calvadex.lib.api.operations.type.RequiredAction
import no.calvadex.lib.api.operations.type.RetryableVerifyForgotPasswordProblemType
import no.calvadex.lib.api.operations.type.RetryableVerifyForgotPasswordProblemType2
import no.calvadex.lib.api.operations.type.SearchResultTypes
import no.calvadex.lib.api.operations.type.SearchStopPlaceType
import no.calvadex.lib.api.operations.type.SettleOutstandingOrderResponseType
import no.calvadex.lib.api.operations.type.SetupPasswordProblemType
import no.calvadex.lib.api.operations.type.SetupPasswordResultType
import no.calvadex.lib.api.operations.type.SituationType
import no.calvadex.lib.api.operations.type.SituationSeverity
import no.calvadex.lib.api.operations.type.SituationType2
import no.calvadex.lib.api.operations.type.SituationsByTransportModeType
import no.calvadex.lib.api.operations.type.SkipMfaProblemAdapter
import no.calvadex.lib.api.operations.type.SkipMfaProblemType
import no.calvadex.lib.api.operations.type.SkipMfaResultType
import no.calvadex.lib.api.operations.type.StartRentalV3ProblemType
import no.calvadex.lib.api.operations.type.StartRentalV3ProblemType2
import no.calvadex.lib.api.operations.type.StartRentalV3ResponseType
import no.calvadex.lib.api.operations.type.StartRentalV3ResultType
import no.calvadex.lib.api.operations.type.StopPlaceType
import no.calvadex.lib.api.operations.type.StopPlaceV3Type
import no.calvadex.lib.api.operations.type.StoredTripArgumentsType
import no.calvadex.lib.api.operations.type.StoredTripResultType
import no.calvadex.lib.api.operations.type.StoredTripStatus
import no.calvadex.lib.api.operations.type.SubscriptionTypes
import no.calvadex.lib.api.operations.type.SupplementaryProductProblemType
import no.calvadex.lib.api.operations.type.SupplementaryProductProblemType2
import no.calvadex.lib.api.operations.type.SupplementaryProductResultType
import no.calvadex.lib.api.operations.type.TextFragment
import no.calvadex.lib.api.operations.type.TicketControlType
import no.calvadex.lib.api.operations.type.TicketDeliveryType2
import no.calvadex.lib.api.operations.type.TicketDeliveryStatus
import no.calvadex.lib.api.operations.type.TicketDeliveryTicketType
import no.calvadex.lib.api.operations.type.TicketDeliveryTicketType2
import no.calvadex.lib.api.operations.type.TicketDeliveryType
import no.calvadex.lib.api.operations.type.TicketNeededType
import no.calvadex.lib.api.operations.type.TicketNeededForTripResultType
import no.calvadex.lib.api.operations.type.TicketOffer2
import no.calvadex.lib.api.operations.type.TicketOfferProblemType
import no.calvadex.lib.api.operations.type.TicketOfferProblemType2
import no.calvadex.lib.api.operations.type.TicketOfferResultType
import no.calvadex.lib.api.operations.type.TicketOfferV2Type
import no.calvadex.lib.api.operations.type.TicketProductType
import no.calvadex.lib.api.operations.type.TicketProductInformationType
import no.calvadex.lib.api.operations.type.TicketProposalType
import no.calvadex.lib.api.operations.type.TicketType2
import no.calvadex.lib.api.operations.type.TicketValidity
import no.calvadex.lib.api.operations.type.TicketV2Type
import no.calvadex.lib.api.operations.type.TicketV3Type
import no.calvadex.lib.api.operations.type.TicketV3Base
import no.calvadex.lib.api.operations.type.TicketsForTripResultUnionType
import no.calvadex.lib.api.operations.type.TicketsForTripResultV3Type
import no.calvadex.lib.api.operations.type.TicketsForTripResultType
import no.calvadex.lib.api.operations.type.TicketsForTripV2Type
import no.calvadex.lib.api.operations.type.TimeAdjustmentsOutputTypes
import no.calvadex.lib.api.operations.type.TokensV2Type
import no.calvadex.lib.api.operations.type.TransferDetailsType
import no.calvadex.lib.api.operations.type.TransportModeColorType
import no.calvadex.lib.api.operations.type.TransitLegV2Type
import no.calvadex.lib.api.operations.type.TransitState
import no.calvadex.lib.api.operations.type.TransitTimeType
import no.calvadex.lib.api.operations.type.TranslationType
import no.calvadex.lib.api.operations.type.TranslationResultType
import no.calvadex.lib.api.operations.type.TranslationStringTypes
import no.calvadex.lib.api.operations.type.TransportMode
import no.calvadex.lib.api.operations.type.TransitLegSummaryFragment
import no.calvadex.lib.api.operations.type.TransportModeDetails
import no.calvadex.lib.api.operations.type.TripPlanResult
import no.calvadex.lib.api.operations.type.TripSuggestionTag
import no.calvadex.lib.api.operations.type.TripSummaryType
import no.calvadex.lib.api.operations.type.TripTicketStatusEnum_v2
import no.calvadex.lib.api.operations.type.TripV2Type
import no.calvadex.lib.api.operations.type.UnsupportedType
import no.calvadex.lib.api.operations.type.UpdatePasswordType
import no.calvadex.lib.api.operations.type.UpdatePasswordProblemType2
import no.calvadex.lib.api.operations.type.UpdatePasswordProblemType
import no.calvadex.lib.api.operations.type.UpdateTripRequestType
import no.calvadex.lib.api.operations.type.UpdateTripResultType
import no.calvadex.lib.api.operations.type.ValidTicketType
import no.calvadex.lib.api.operations.type.ValidTicketsForTripResultType
import no.calvadex.lib.api.operations.type.VehicleDetailsLiteType
import no.calvadex.lib.api.operations.type.VehicleDetailsType
import no.calvadex.lib.api.operations.type.VehicleIdentifierType
import no.calvadex.lib.api.operations.type.VehicleLocationType
import no.calvadex.lib.api.operations.type.VehiclePricingPerKmType
import no.calvadex.lib.api.operations.type.VehiclePricingPerMinuteType
import no.calvadex.lib.api.operations.type.VehiclePricingV2Fragment
import no.calvadex.lib.api.operations.type.VehicleProgressType
import no.calvadex.lib.api.operations.type.VehicleRentalType
import no.calvadex.lib.api.operations.type.VehicleRentalState2
import no.calvadex.lib.api.operations.type.VehicleRentalV3Type
import no.calvadex.lib.api.operations.type.VehicleType
import no.calvadex.lib.api.operations.type.Vendor2
import no.calvadex.lib.api.operations.type.VerifyChangePhoneNumberType
import no.calvadex.lib.api.operations.type.VerifyChangePhoneNumberProblemType
import no.calvadex.lib.api.operations.type.VerifyChangePhoneNumberProblemType2
import no.calvadex.lib.api.operations.type.VerifyChangePhoneNumberResultType
import no.calvadex.lib.api.operations.type.VerifyForgotPasswordType
import no.calvadex.lib.api.operations.type.VerifyForgotPasswordProblemType
import no.calvadex.lib.api.operations.type.VerifyForgotPasswordResultTypes
import no.calvadex.lib.api.operations.type.VerifyPasswordProblemType
import no.calvadex.lib.api.operations.type.VerifyPasswordResult
import no.calvadex.lib.api.operations.type.WalkingLegV2Type
import no.calvadex.lib.api.operations.type.WeatherAtLocationType
import no.calvadex.lib.api.operations.type.WeatherSymbol
import no.calvadex.lib.api.operations.type.ZoneType
import no.calvadex.lib.api.operations.type.ZoneDetailFragment
import no.calvadex.lib.api.operations.type.ZoneMobilityServicesType
import no.calvadex.lib.api.operations.type.ZoneV2Type
import no.calvadex.lib.api.operations.type.ZoneWithMetadataFragment
import no.calvadex.lib.api.operations.type.ZonesBetweenAlternativeType
import no.calvadex.lib.api.operations.type.ZonesBetweenResponseType
import no.calvadex.lib.api.operations.type.ZonesReceivedFrom
import no.calvadex.lib.api.operations.type.StoredAgeAgreementOverviewQuery

/**
 * Singleton holding the schema type table; its property is built when the object is first used,
 * and every later read of `types` or call to `typesOf` sees that same list.
 */
public object TypeRegistry {
  /**
   * Read-only list of every registered schema type, built with `listOf` in the order written. The
   * generated classes expose their type through differently named members (`type`, `schemaType`,
   * `getType()`, `definition`, `operation` and others), but the declared element type makes each
   * entry a `CompiledNamedType`. Reading these members runs when the object is first used, so a
   * failure in any one of them fails that first use. `listOf` does not remove repeats, so an entry
   * listed twice stays in the list twice. To register a new type, add its entry here; `typesOf`
   * picks it up with no other change.
   */
  public val types: List<CompiledNamedType> =     listOf(
        AccessTokenType.type,
        AccessibilitySectionSelections.type,
        AdditionalInfoType.type,
        AdditionalZoneOfferType.type,
        AdditionalZonesNeededType.schemaType,
        AdditionalZonesNeededForTripResultV2Type.definition,
        AddonProductType.type,
        AgeRestrictedAgreementsType.type,
        AgeRestrictedAgreementsProblemType.getType(),
        AgeRestrictedProblemType.type,
        AgeRestrictedAgreementsResult.type,
        AgreementSummaryType.type,
        AuthorityType.type,
        BaseEarlyAccessFeatureType.type,
        BoardingOption.getTypeAdapter(),
        CapacityField.b(),
        CapacityIndicator.type,
        PelbeTecPriceType.type,
        PelbeTecRentalType.type,
        PelbeTecRentalV3Type.type,
        PelbeTecStationType.type,
        ClientAgreementV2Query.operation,
        ClientContext.type,
        ClientUrisType.type,
        ColorType.type,
        CompleteRentalResponseType.type,
        ConfirmEmailProblemType.type,
        ConfirmEmailResultType.type,
        CreateOrderResponseType.type,
        CreatePaymentMethodResultV2Type.getType(),
        CreateProfileProblemType.type,
        CreateProfileProblemQuery.type,
        CreateProfileResultType.type,
        CreateRentalV3ProblemType.type,
        CreateRentalV3ProblemType2.schemaType,
        CreateRentalV3ResponseType.type,
        CreateTicketFromOfferProblem.type,
        CreateTicketFromOfferProblemType.getType(),
        CreateTicketFromOfferResultType.type,
        CreatedDeliveryType.type,
        CreatedFavoritesPlacesFragment.type,
        CustomerNoticeType.type,
        DeepLinkUrisType.type,
        DeliveryType.type,
        DemandResponsiveTransportDefaultOfferType.getType(),
        DemandResponsiveTransportFeedbackType.type,
        DemandResponsiveTransportFeedbackCategoryType.type,
        FeedbackOptionItemType.type,
        DemandResponsiveTransportOfferOptionsType.schemaType,
        DemandResponsiveTransportOpeningHoursType.type,
        DemandResponsiveTransportOpeningHoursDayType.type,
        DemandResponsiveTransportPlaceType.type,
        DemandResponsiveServiceAreaFragment.type,
        DemandResponsiveTransportTimeType.type,
        DemandResponsiveTransportTransitLegType.type,
        DemandResponsiveTransportTraveller.type,
        DemandResponsiveTravellerAdditionType.type,
        DemandResponsiveTransportTrip.type,
        DemandResponsiveTripQueueType.type,
        TripStatus.type,
        TripUpdatesType.type,
        DemandResponsiveTransportWalkingLegType.schemaType,
        DeparturesByLineType.type,
        DeparturesByLineUpdatesType.getType(),
        DestinationOutputType.type,
        DestinationsOutputType.type,
        DeviationsFeedbackConfigurationType.getType(),
        DeviceType.type,
        DirectMode.type,
        DisableMfaOperation.disableMfaOperation,
        DisableMfaProblemType.typeDefinition,
        DisableMfaProblemType2.type,
        DisableMfaResultType.type,
        DiscountsType.type,
        EarlyAccessFeature.type,
        EligibilityForDemandResponsiveTransportType.type,
        EnableMfaType.type,
        EnableMfaProblemQuery.operation,
        EnableMfaProblemType.type,
        EnableMfaResultType.type,
        EndRentalV3ProblemType.type,
        EndRentalProblemType.type,
        EndRentalV3ResponseType.type,
        EnturIDBKeysProblemType.type,
        EnturIDBKeysResultType.type,
        EnturIdbKeysSuccessType.type,
        EstimatedCallType.type,
        ExtendedTicketWithProductsType.getType(),
        ExtraInfoFieldType.type,
        FailedFavoritePlaceType.type,
        FailedFavoriteReasons.typeInfo,
        FavoritePlaceType.type,
        FavoritePlaceV2Type.schemaType,
        FeedbackOptionType.type,
        FilterItemType.getType(),
        FinalizeForgotPasswordType.type,
        FinalizeForgotPasswordProblemFields.type,
        FinalizeForgotPasswordProblemType.problemType,
        FinalizeForgotPasswordResultType.type,
        GetEditTokenQuery.operation,
        EditTokenProblemType.type,
        GetEditTokenProblemType.type,
        GetEditTokenResultType.type,
        DemandResponsiveTransportLegType.type,
        LegSummaryType2.type,
        LegType.type,
        IPlaceType.type,
        PriceWithVatInfoAndNetType.definition,
        IconType.type,
        IconReferenceType.type,
        IconSvgType.type,
        IllustrationReferenceType.type,
        InitEnturIDBKeysTypes.getType(),
        InitEnturIdbKeysSuccessType.type,
        InitiateAuthPhone.type,
        InitiateAuthPhoneProblemType.type,
        InitiateAuthPhoneProblemType2.getType,
        InitiateAuthPhoneResultType.getType(),
        InitiateChangePhoneNumberType.initiateChangePhoneNumberType,
        InitiateChangePhoneNumberProblemType.type,
        InitiateChangePhoneNumberProblemType2.problemType,
        InitiateChangePhoneNumberResultType.resultType,
        InitiateForgotPasswordOperation.operation,
        InitiateForgotPasswordProblemFragment.typeCondition,
        InitiateForgotPasswordProblemType.type,
        InitiateForgotPasswordResultType.type,
        InterchangeType.type,
        InternalIdsType.type,
        JourneyStopV2Type.getType(),
        JourneyV2Type.type,
        LegSummaryType.type,
        LegV2Type.type,
        LegacyInfoLinkType.getType(),
        LegacyNoticeType.type,
        LegacySituationType.type,
        LineType.lineType,
        LineColorType.schemaType,
        LineFavoriteType.type,
        LineFavoriteProblemType.type,
        LineSummaryType.type,
        TranslationStringLocale.type,
        LocalizedTextType.type,
        LocationType.type,
        LoginType.type,
        MessageType.getType(),
        MessageStyle.typeInfo,
        MobilityServiceType.mobilityServiceType,
        MobilityServiceIntegrationType.type,
        MobilityServiceOpeningHoursType.type,
        MobilityServiceStatus.typeInfo,
        MobilityZoneConstraint.type,
        MobilityZoneName.schemaType,
        MobilityZoneParkingMode.type,
        MobilityZoneType.schemaType,
        MobilityZone.type,
        MutationSelections.MUTATION_TYPE,
        MobilityZoneList.type,
        NotificationCategoryType.type,
        MobilityZoneStatus.type,
        OperationalFlagType.type,
        OrderProblemType.type,
        OrderResponseSelections.type,
        OrderV3Type.type,
        OtpError.otpErrorType,
        OtpVerifyPhoneProblem.type,
        OtpVerifyPhoneResultType.type,
        OutstandingOrderType2.type,
        OutstandingOrderMobility.type,
        OutstandingOrderType.type,
        ParkingPictureUrlType.type,
        PartiallySupportedType.type,
        PartiallySupportedTripResultType.type,
        PassengerType2.getType(),
        PassengerOfferType.definition,
        PassengerTextType.type,
        PassengerType3.enumType,
        PassengerType4.type,
        PasswordProblemType.type,
        PaymentCardQuery.definition,
        PaymentMethodType.type,
        PaymentMethodV2Type.paymentMethodType,
        PaymentProvider.type,
        PaymentRequiredInformationType.type,
        PaymentRequiredInformationNetsType.type,
        PaymentRequiredInformationCyrazoType.schemaType,
        PickupDeliveryInfoType.type,
        PickupTicketType.type,
        PickupTicketV2Type.type,
        PlaceType.getType(),
        PlaceType2.type,
        PlaceType3.type,
        PlaceTypeV2Type.type,
        PlaceV2Type.type,
        PlatformAssessmentType.type,
        PointOfInterestType.type,
        PointOfInterestType2.getType(),
        PredictionQuality.type,
        PriceType.type,
        PriceWithVatInfoAndPercentageType.type,
        PriceWithVatPercentageType.type,
        PriceV2Type.definition,
        ProductType.type,
        ProductAreaTicketProductDetails.type,
        ProductBasePriceType.type,
        ProductCatalogType.type,
        ProductCategoryType.type,
        ProductCategoryGroupType.type,
        ProductDetailsTypeKt.type,
        ProductExtraFilterType.type,
        ProductHistoryType.type,
        ProductHistoryMobilityType.type,
        ProductHistoryTicketType.type,
        ProductHistoryTicketV2Type.type,
        ProductHistoryType2.type,
        ProductFenteTixProductDetailsType.type,
        ProductPriceFixedType.type,
        ProductPriceGBFSType.type,
        ProductPriceVariableType.type,
        ProductPriceVatInformationType.type,
        StopToStopTicketDetailsType.getType(),
        ProductStopToStopTicketProductDetailsType.type,
        ProductTextFragment.type,
        ProductTimePeriodType.type,
        ProductTravelWalletProductDetailsType.type,
        ProductUserProfileText.definition,
        ProductWeeklyDayIntervalsType.productWeeklyDayIntervalsType,
        ProductWeeklyIntervalType.type,
        ProductWeeklyTimeIntervalsType.type,
        ProductWithCountType.type,
        ProductWithCountList.type,
        ProductZoneToZoneType.type,
        ProfileV2Type.type,
        PublicTransportAdjustmentsOutputType.type,
        TransportMode2.filterValues,
        PurchaseFlowConfigurationType.type,
        PurchaseFlowNoticeType.type,
        QuayType.type,
        QuayAccessibilityFilterValues.getQuayAccessibilityFilterValuesType(),
        QuayCapacity.definition,
        QuayOnFavoritePlaceType.type,
        OperationVariables.queryType,
        ReceiptType2.type,
        ReceiptDeliveryType.type,
        ReceiptStatus.type,
        ReceiptType.type,
        AlroTixType.type,
        RefundableTicketInformationType.type,
        ReisStatisticsType.type,
        RentalCreateOrderRequiredType.type,
        RentalPaymentInfoFragment.type,
        RentalPaymentRequiredInformationNetsType.type,
        RentalPaymentRequiredInformationCyrazoType.type,
        RentalPaymentStatus2.definition,
        RentalProductType2.schema,
        RentalResponseType.getType(),
        RentalStateUpdateType.type,
        RentalStatus.type,
        RentalStatusUpdateType.type,
        RentalSupportUrlType.type,
        RentalV3ResponseType.type,
        ReportType.type,
        RequestedStopRole.type,
        RequiredAction.schemaType,
        RetryableVerifyForgotPasswordProblemType.type,
        RetryableVerifyForgotPasswordProblemType2.type,
        SearchResultTypes.SearchResultType,
        SearchStopPlaceType.type,
        SettleOutstandingOrderResponseType.type,
        SetupPasswordProblemType.type,
        SetupPasswordResultType.type,
        SituationType.type,
        SituationSeverity.type,
        SituationType2.type,
        SituationsByTransportModeType.type,
        SkipMfaProblemAdapter.TYPE_INFO,
        SkipMfaProblemType.type,
        SkipMfaResultType.type,
        StartRentalV3ProblemType.type,
        StartRentalV3ProblemType2.typeAdapter,
        StartRentalV3ResponseType.type,
        StartRentalV3ResultType.type,
        StopPlaceType.stopPlaceType,
        StopPlaceV3Type.type,
        StoredTripArgumentsType.type,
        StoredTripResultType.getType(),
        StoredTripStatus.type,
        SubscriptionTypes.getSubscriptionTypeValue(),
        SupplementaryProductProblemType.type,
        SupplementaryProductProblemType2.type,
        SupplementaryProductResultType.supplementaryProductResultType,
        TextFragment.type,
        TicketControlType.type,
        TicketDeliveryType2.type,
        TicketDeliveryStatus.type,
        TicketDeliveryTicketType.type,
        TicketDeliveryTicketType2.getType(),
        TicketDeliveryType.ticketDeliveryOperation,
        TicketNeededType.type,
        TicketNeededForTripResultType.type,
        TicketOffer2.type,
        TicketOfferProblemType.type,
        TicketOfferProblemType2.type,
        TicketOfferResultType.type,
        TicketOfferV2Type.type,
        TicketProductType.type,
        TicketProductInformationType.type,
        TicketProposalType.type,
        TicketType2.type,
        TicketValidity.type,
        TicketV2Type.type,
        TicketV3Type.type,
        TicketV3Base.ticketV3BaseSchema,
        TicketsForTripResultUnionType.type,
        TicketsForTripResultV3Type.type,
        TicketsForTripResultType.type,
        TicketsForTripV2Type.getType(),
        TimeAdjustmentsOutputTypes.getTimeAdjustmentsOutputTypeValue(),
        TokensV2Type.type,
        TransferDetailsType.type,
        TransitLegSummaryFragment.type,
        TransitLegV2Type.type,
        TransitState.type,
        TransitTimeType.type,
        TranslationType.type,
        TranslationResultType.type,
        TranslationStringTypes.TranslationStringType,
        TransportMode.type,
        TransportModeColorType.type,
        TransportModeDetails.type,
        TripPlanResult.type,
        TripSuggestionTag.type,
        TripSummaryType.type,
        TripTicketStatusEnum_v2.type,
        TripV2Type.type,
        UnsupportedType.type,
        UpdatePasswordType.type,
        UpdatePasswordProblemType2.type,
        UpdatePasswordProblemType.typeInfo,
        UpdateTripRequestType.type,
        UpdateTripResultType.getType(),
        ValidTicketType.type,
        ValidTicketsForTripResultType.type,
        VehicleDetailsLiteType.type,
        VehicleDetailsType.type,
        VehicleIdentifierType.type,
        VehicleLocationType.type,
        VehiclePricingPerKmType.type,
        VehiclePricingPerMinuteType.type,
        VehiclePricingV2Fragment.type,
        VehicleProgressType.type,
        VehicleRentalType.type,
        VehicleRentalState2.type,
        VehicleRentalV3Type.type,
        VehicleType.type,
        Vendor2.type,
        VerifyChangePhoneNumberType.type,
        VerifyChangePhoneNumberProblemType.type,
        VerifyChangePhoneNumberProblemType2.type,
        VerifyChangePhoneNumberResultType.type,
        VerifyForgotPasswordType.type,
        VerifyForgotPasswordProblemType.type,
        VerifyForgotPasswordResultTypes.verifyForgotPasswordResultType,
        VerifyPasswordProblemType.type,
        VerifyPasswordResult.type,
        WalkingLegV2Type.type,
        WeatherAtLocationType.type,
        WeatherSymbol.type,
        ZoneType.type,
        ZoneDetailFragment.type,
        ZoneMobilityServicesType.getType(),
        ZoneV2Type.type,
        ZoneWithMetadataFragment.type,
        ZonesBetweenAlternativeType.type,
        ZonesBetweenResponseType.type,
        ZonesReceivedFrom.responseType,
        StoredAgeAgreementOverviewQuery.getOperation(),
      )

  /**
   * Returns the object types that can stand for `type` by passing the whole `types` list to
   * Apollo's `possibleTypes`. For an object type the match is that type itself. For an interface
   * the matches are the listed object types that declare that interface. The result is built
   * afresh from the list on each call and is not cached.
   */
  public fun typesOf(type: CompiledNamedType): List<ObjectType> = possibleTypes(types, type)
}
