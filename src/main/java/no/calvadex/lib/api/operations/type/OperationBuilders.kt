/*
 * Declares twenty builder classes with one shape: each takes the caller's CustomScalarAdapters,
 * passes them to Apollo's ObjectBuilder, and returns its __fields map from build without changing
 * it. Values set on a builder go into __fields, and build passes that map back as is, so a builder
 * with nothing set yields an empty map. None of these classes sets __typename in an init block the
 * way VehicleRentalInput does. Any typename therefore comes from the caller, as in
 * createRentalV3Response. The DataBuilderDsl marker keeps a nested builder block from calling an
 * outer builder's members without an explicit receiver.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

// The builders that the type factories hand out; each builds the fields set on it.
@DataBuilderDsl public class BaseEarlyAccessFeatureBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
/**
 * Despite the different names, this class and every one after it adds no properties of its own.
 * Whatever the map holds comes only from what callers set through ObjectBuilder.
 */
@DataBuilderDsl public class CreateTicketFromOfferResultBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
@DataBuilderDsl public class DemandResponsiveTransportTrip2(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
@DataBuilderDsl public class DeviationsFeedbackConfigurationBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
/**
 * This class is a builder here, not a response type, and it produces the same plain map as the
 * others.
 */
@DataBuilderDsl public class EndRentalV3Response(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
@DataBuilderDsl public class FailedFavoritePlace(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
@DataBuilderDsl public class GetEditTokenProblemInput(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
@DataBuilderDsl public class IconBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
/**
 * The class builds a field map like its neighbours. Its name does not change what build returns.
 */
@DataBuilderDsl public class IconReferenceQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
@DataBuilderDsl public class InitiateForgotPasswordResultBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
@DataBuilderDsl public class OperationalFlagBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
/**
 * The two placeholder builders add nothing beyond the shared shape, so both produce only whatever
 * fields the caller sets.
 */
@DataBuilderDsl public class PlaceholderQueryA(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
@DataBuilderDsl public class PlaceholderQueryB(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
@DataBuilderDsl public class ProductBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
@DataBuilderDsl public class QuayAccessibilityFilterValuesBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
/**
 * Like the rest, build does no checks, so a map missing a required field is returned without
 * error.
 */
@DataBuilderDsl public class RentalPaymentRequiredInformationCyrazoBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
@DataBuilderDsl public class SetupPasswordResultBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
@DataBuilderDsl public class TicketsForTripResultBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
@DataBuilderDsl public class TransportModeDetailsBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
/**
 * The Adapter suffix notwithstanding, this is an ObjectBuilder whose build returns __fields.
 */
@DataBuilderDsl public class AbDataAdapter(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
/**
 * The last builder has the same shape: the caller's scalar adapters go to ObjectBuilder, and build
 * hands back the field map.
 */
@DataBuilderDsl public class ObQueryAdapter(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Map<String, Any?>>(customScalarAdapters) { override fun build(): Map<String, Any?> = __fields }
