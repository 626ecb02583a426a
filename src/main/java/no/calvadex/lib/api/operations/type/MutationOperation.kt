/*
 * Builds test or fake data for the GraphQL Mutation root type through Apollo's builder DSL. Each
 * mutation result is a mutable property delegated to the inherited `__fields` map, keyed by the
 * property name. Callers assign only the fields they need, then call `build()`, which wraps that
 * map in a `MutationData`.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

/**
 * GraphQL root type: Mutation
 */
@DataBuilderDsl
class MutationOperation(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<MutationData>(customScalarAdapters) {
  /**
   * Setting the typename at construction means every builder carries the root type name without
   * callers having to assign it.
   */
  init {
      __typename = "Mutation"
  }

  // Every field is stored in and read from the builder's field map.
  var acceptAgreement_v2: String by __fields
  var deleteCustomer_v2: String by __fields
  var revokeAgreement: String by __fields
  var initAuthCyrazo: String by __fields
  /**
   * Nullable fields follow the same rule: assigning null stores a null entry under the key, while
   * leaving the field unassigned stores no entry and makes a read throw.
   */
  var confirmAuthCyrazo: String? by __fields
  /**
   * This and the next two fields share the AccessToken_v2Map value type but use separate keys, so
   * setting one leaves the other two unset.
   */
  var getAnonymousCustomerToken_v2: AccessToken_v2Map by __fields
  var refreshToken_v2: AccessToken_v2Map by __fields
  var revertToAnonymous_v2: AccessToken_v2Map by __fields
  var signOut_v2: Boolean by __fields
  var skipMfa: SkipMfaResultMap by __fields
  var initiateAuthPhone: InitiateAuthPhoneResultMap by __fields
  var enableMfa: EnableMfaResultMap by __fields
  var disableMfa: DisableMfaResultMap by __fields
  var otpVerifyPhone: OtpVerifyPhoneResultMap by __fields
  var setupPassword: SetupPasswordResultMap by __fields
  var verifyPassword: VerifyPasswordResultMap by __fields
  var getEditToken: GetEditTokenResultMap by __fields
  var confirmEmail: ConfirmEmailResultMap by __fields
  var updatePassword: UpdatePasswordResultMap by __fields
  /**
   * The keys `createProfile` and `createProfile_v2` are separate and hold different value types,
   * so each must be assigned on its own.
   */
  var createProfile: LoginMap by __fields
  var createProfile_v2: CreateProfileResult_v2Map by __fields
  var initiateChangePhoneNumber: InitiateChangePhoneNumberResultMap by __fields
  var initiateForgotPassword: InitiateForgotPasswordResultMap by __fields
  var verifyChangePhoneNumber: VerifyChangePhoneNumberResultMap by __fields
  var verifyForgotPassword: VerifyForgotPasswordResultMap by __fields
  var finalizeForgotPassword: FinalizeForgotPasswordResultMap by __fields
  var initiateDemandResponsiveTransportBooking: String by __fields
  var cancelDemandResponsiveTransportTrip: String by __fields
  var createDevice: DeviceMap by __fields
  var updateDeviceCustomerData: String by __fields
  var sendTestNotification: String by __fields
  var subscribeToNotificationTopic: String by __fields
  var unsubscribeFromNotificationTopic: String by __fields
  var initActivateEnturIDBKeys: InitEnturIDBKeysMap by __fields
  var activateEnturIDBKeys: EnturIDBKeysResultMap by __fields
  var addEarlyAccessUser: Boolean by __fields
  var removeEarlyAccessUser: Boolean by __fields
  var storeTrip: StoredTripResultMap by __fields
  var deleteStoredTrip: String by __fields
  var createFavoritePlace_v2: FavoritePlace_v2Map by __fields
  var updateFavoritePlace_v2: FavoritePlace_v2Map by __fields
  var deleteFavoritePlace_v2: String by __fields
  var deleteLineFavorites: FavoritePlace_v2Map by __fields
  /**
   * An explicit null here is a stored entry and is distinct from never assigning the field.
   */
  var updateFavoritePlaceSortOrder: Boolean? by __fields
  var createFavoritePlaces: CreatedFavoritesPlacesMap by __fields
  var createRental: CreateRentalV3ResponseMap by __fields
  var startRental: StartRentalV3ResponseMap by __fields
  var endRental: EndRentalV3ResponseMap by __fields
  var createVehicleRental: VehicleRentalMap by __fields
  var createPelbeTecRental: PelbeTecRentalMap by __fields
  var endVehicleRental: VehicleRentalMap by __fields
  var vehicleRentalFeedback: Boolean by __fields
  var previewNotice: String by __fields
  var dismissNotice: String by __fields
  var createOrder_v3: CreateOrderResponseMap by __fields
  var confirmCompleteOrder_v3: Order_v3Map by __fields
  var settleOutstandingOrder: SettleOutstandingOrderResponseMap by __fields
  var confirmCompleteSettlement: Order_v3Map by __fields
  var createPaymentMethod_v2: CreatePaymentMethodResult_v2Map by __fields
  var savePaymentMethod_v2: PaymentMethod_v2Map by __fields
  var deletePaymentMethod_v2: String by __fields
  var setPaymentMethodName: PaymentMethod_v2Map by __fields
  var pickupDelivery: String by __fields
  /**
   * This and the next field share Profile_v2Map as their value type, but each is stored under its
   * own key.
   */
  var updateProfileName_v2: Profile_v2Map? by __fields
  var updateProfile_v2: Profile_v2Map? by __fields
  var requestEmailVerification: String? by __fields
  var verifyEmailVerification: Profile_v2Map? by __fields
  var sendReceiptEmail: String by __fields
  var startAlroTixFromTicket: AlroTixMap by __fields
  var suspendAlroTix: AlroTixMap by __fields
  var changeAlroTixPaymentMethod: AlroTixMap by __fields
  var cancelTicket_v3: Ticket_v3Map by __fields
  var changeTicketActivationDate_v2: Ticket_v3Map by __fields
  var changeTicketDevice_v3: Ticket_v3Map by __fields
  var ticketOffer_v3: TicketOfferResultMap by __fields
  var createTicketFromOffer: CreateTicketFromOfferResultMap by __fields
  var createTicket: CreatedDeliveryMap by __fields

  /**
   * Passes `__fields` to `MutationData`, so the result holds exactly the entries assigned up to
   * this call, `__typename` included. A field left unassigned has no entry at all rather than a
   * null one.
   */
  override fun build(): MutationData = MutationData(__fields)
}
