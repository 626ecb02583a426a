/*
 * Holds a set of argument definitions and one object type as constants in a companion object, and
 * that same companion is the factory that makes MutationOperation instances. Each constant is made
 * by passing a single name string to CompiledArgumentDefinition.Builder and calling build(), with
 * no other setting, so a name is all it carries. No constant reads another and newBuilder reads
 * none of them, so they can be used in any order and the factory can be called on its own. Where a
 * name repeats, a numeric suffix counts its repeats in declaration order.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

/** Argument definitions of the schema's Mutation type. */
class MutationSelections {
  /**
   * ADAPTER is the single companion instance, reachable as MutationSelections.ADAPTER or just
   * MutationSelections wherever a BuilderFactory<MutationOperation> is expected. Its vals are
   * created once, in declaration order, when the companion is first initialized, and cannot be
   * reassigned after that.
   */
  companion object ADAPTER : BuilderFactory<MutationOperation> {
    /**
     * Suffixes count repeats of one name from the top. "id" appears fourteen times, from idField1
     * here to idField14 near the end, so one more "id" constant would be idField15. A name that
     * occurs only once, such as ageProof on the next constant, gets no number.
     */
    val idField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val ageProofField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("ageProof").build()

    /**
     * This has the same name as idField1 but is its own val from its own build call. Nothing here
     * records which mutation field either one serves, so only the suffix tells them apart.
     */
    val idField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val codeField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("code").build()

    val stateField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("state").build()

    /**
     * refreshToken occurs three times: here, on the next constant and at refreshTokenField3.
     * Repeats may sit side by side or far apart, and each takes the next free suffix.
     */
    val refreshTokenField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("refreshToken").build()

    val refreshTokenField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("refreshToken").build()

    /**
     * phoneNumber occurs thirteen times, second only to id, running from phoneNumberField1 here to
     * phoneNumberField13. Its repeats are scattered, so find the highest suffix before adding one
     * rather than reusing a number.
     */
    val phoneNumberField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("phoneNumber").build()

    val sessionField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("session").build()

    val phoneNumberField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("phoneNumber").build()

    val acceptedMergeField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("acceptedMerge").build()

    val phoneNumberField3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("phoneNumber").build()

    val passwordField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("password").build()

    val phoneNumberField4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("phoneNumber").build()

    val editTokenField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("editToken").build()

    val phoneNumberField5: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("phoneNumber").build()

    /**
     * session and password each reach suffix 5, the last being sessionField5 and passwordField5.
     * Their middle entries alternate with phoneNumber repeats just below.
     */
    val sessionField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("session").build()

    val codeField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("code").build()

    val phoneNumberField6: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("phoneNumber").build()

    val sessionField3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("session").build()

    val passwordField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("password").build()

    val phoneNumberField7: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("phoneNumber").build()

    val sessionField4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("session").build()

    val passwordField3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("password").build()

    val phoneNumberField8: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("phoneNumber").build()

    val passwordField4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("password").build()

    val emailAddressField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("emailAddress").build()

    val codeField3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("code").build()

    val phoneNumberField9: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("phoneNumber").build()

    val refreshTokenField3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("refreshToken").build()

    val phoneNumberField10: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("phoneNumber").build()

    val passwordField5: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("password").build()

    val editTokenField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("editToken").build()

    /**
     * profileField1 and profileField2 sit back to back with the same name. Both are public vals,
     * so renaming or merging either one changes a name that any referencing code must use.
     */
    val profileField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("profile").build()

    val profileField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("profile").build()

    /**
     * currentPhoneNumber, newPhoneNumber and editToken appear here in this order, then again a few
     * constants later. The second time the first two take suffix 2, while editToken is already on
     * its third and then fourth use.
     */
    val currentPhoneNumberField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("currentPhoneNumber").build()

    val newPhoneNumberField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("newPhoneNumber").build()

    val editTokenField3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("editToken").build()

    val phoneNumberField11: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("phoneNumber").build()

    val currentPhoneNumberField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("currentPhoneNumber").build()

    val newPhoneNumberField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("newPhoneNumber").build()

    val editTokenField4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("editToken").build()

    /**
     * code continues at codeField4 here and codeField5 two constants later. The count reaches 7
     * near the end, at codeField6 and codeField7.
     */
    val codeField4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("code").build()

    val phoneNumberField12: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("phoneNumber").build()

    val sessionField5: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("session").build()

    val codeField5: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("code").build()

    val newPasswordField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("newPassword").build()

    val phoneNumberField13: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("phoneNumber").build()

    val forgotPasswordSessionField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("forgotPasswordSession").build()

    /**
     * id resumes at 3 after a long gap. The two ids here, and each later pair such as idField5 and
     * idField6, come in adjacent twos.
     */
    val idField3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val idField4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val cancelledDuringBookingField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("cancelledDuringBooking").build()

    /**
     * input is declared eight times. inputField1 and inputField2 are adjacent, as are 3 and 4.
     * Fields 5 through 8 are spread out, with inputField8 next to editTokenField5 much further
     * down.
     */
    val inputField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val inputField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    /**
     * titleKey, titleArgs, bodyKey, bodyArgs and data each occur once and so have no number.
     * notificationTopicId is the repeated name in this group and reaches suffix 3 two constants
     * after data.
     */
    val titleKeyField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("titleKey").build()

    val titleArgsField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("titleArgs").build()

    val bodyKeyField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("bodyKey").build()

    val bodyArgsField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("bodyArgs").build()

    val notificationTopicIdField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("notificationTopicId").build()

    val dataField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("data").build()

    val notificationTopicIdField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("notificationTopicId").build()

    val notificationTopicIdField3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("notificationTopicId").build()

    val inputField3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val inputField4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val idField5: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val idField6: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    /**
     * encodedSearchArguments through trip are all names seen once. If a second constant with one
     * of these names is added, the existing val keeps its unnumbered public name unless every
     * reference to it is updated too.
     */
    val encodedSearchArgumentsField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("encodedSearchArguments").build()

    val encodedTripField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("encodedTrip").build()

    val destinationsField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("destinations").build()

    val timeAdjustmentsField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("timeAdjustments").build()

    val publicTransportField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("publicTransport").build()

    val includeDirectModesField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("includeDirectModes").build()

    val tripField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("trip").build()

    val idField7: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val inputField5: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val idField8: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val inputField6: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val favoritePlaceIdField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("favoritePlaceId").build()

    val favoritePlaceIdField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("favoritePlaceId").build()

    val linesField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("lines").build()

    /**
     * favoritePlaceIds and favoritePlace are different strings from favoritePlaceId, so they are
     * counted apart from it and carry no suffix.
     */
    val favoritePlaceIdsField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("favoritePlaceIds").build()

    val favoritePlaceField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("favoritePlace").build()

    val agreementIdField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("agreementId").build()

    val inputField7: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val vehicleOrStationIdField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("vehicleOrStationId").build()

    val vendorField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("vendor").build()

    val idField9: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val idField10: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    /**
     * endLocation repeats at endLocationField2 after vehicleToOrder, station, enableDiscount and
     * rentalIdField1. rentalId in turn repeats right after that.
     */
    val endLocationField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("endLocation").build()

    val vehicleToOrderField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("vehicleToOrder").build()

    val stationField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("station").build()

    val enableDiscountField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("enableDiscount").build()

    val rentalIdField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("rentalId").build()

    val endLocationField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("endLocation").build()

    val rentalIdField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("rentalId").build()

    val userFeedbackField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("userFeedback").build()

    val idField11: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val idField12: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val deliveryIdsField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("deliveryIds").build()

    /**
     * cardPaymentInput and cyrazoPaymentInput appear as two pairs, with suffixes 1 and 2, and an
     * orderId constant sits near each pair. Keep the suffixes of each pair in step when adding a
     * third.
     */
    val cardPaymentInputField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("cardPaymentInput").build()

    val cyrazoPaymentInputField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("cyrazoPaymentInput").build()

    /**
     * The order of the two payment-input pairs and the orderId constants around them does not
     * change what any val holds. Only the names matter to other code.
     */
    val orderIdField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("orderId").build()

    val orderIdField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("orderId").build()

    val cardPaymentInputField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("cardPaymentInput").build()

    val cyrazoPaymentInputField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("cyrazoPaymentInput").build()

    val orderIdField3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("orderId").build()

    val providerField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("provider").build()

    val transactionIdField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("transactionId").build()

    /**
     * paymentMethodId appears twice in a row and then gives way to name, code and the person-name
     * arguments, all single except code.
     */
    val paymentMethodIdField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("paymentMethodId").build()

    val paymentMethodIdField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("paymentMethodId").build()

    val nameField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("name").build()

    val codeField6: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("code").build()

    val firstNameField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("firstName").build()

    val lastNameField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("lastName").build()

    val inputField8: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val editTokenField5: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("editToken").build()

    val codeField7: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("code").build()

    val orderIdField4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("orderId").build()

    /**
     * ticketId and paymentCardId interleave. Their first entries sit here together, and after
     * idField13 and idField14 their second entries come in swapped order, so matching suffixes do
     * not mean adjacent positions.
     */
    val ticketIdField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("ticketId").build()

    val paymentCardIdField1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("paymentCardId").build()

    val idField13: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val idField14: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val paymentCardIdField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("paymentCardId").build()

    val ticketIdField2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("ticketId").build()

    val newActivationDateField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("newActivationDate").build()

    /**
     * ticketId reaches 4 on the next constant. ticketOfferInput, createTicketFromOfferInput and
     * tickets are separate names and count no repeats of ticketId.
     */
    val ticketIdField3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("ticketId").build()

    val ticketIdField4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("ticketId").build()

    val ticketOfferInputField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("ticketOfferInput").build()

    val createTicketFromOfferInputField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("createTicketFromOfferInput").build()

    val ticketsField: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("tickets").build()

    /**
     * Built the same way as the argument constants, with only a name. It is the sole ObjectType
     * here, and nothing else in this object reads it.
     */
    val MUTATION_TYPE: ObjectType = ObjectType.Builder("Mutation").build()

    /**
     * Hands the given CustomScalarAdapters straight to the MutationOperation constructor, so each
     * call returns a new MutationOperation tied to the caller's adapters. The factory keeps no
     * reference to them, so calls with different adapters do not affect one another. No constant
     * above is used.
     */
    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): MutationOperation = MutationOperation(customScalarAdapters)
  }
}
