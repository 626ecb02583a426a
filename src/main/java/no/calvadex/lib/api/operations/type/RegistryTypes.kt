/*
 * Declares one holder class per schema type, each with a companion whose type property is built
 * once, when that companion is first loaded. Each ObjectType carries only its name, which is
 * passed to ObjectType.Builder with no other settings before build(). UpdatePasswordResult is the
 * only union here, and its two members come from the type properties of other holder classes.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.UnionType

// Schema object types that the registry and the selections name, each built from its schema name.
public class UpdateTripRequestType { public companion object { public val type: ObjectType = ObjectType.Builder("UpdateTripRequest").build() } }
public class UnsupportedType { public companion object { public val type: ObjectType = ObjectType.Builder("Unsupported").build() } }
public class TranslationStringLocale { public companion object { public val type: ObjectType = ObjectType.Builder("TranslationStringLocale").build() } }
public class TransferDetailsType { public companion object { public val type: ObjectType = ObjectType.Builder("TransferDetails").build() } }
/**
 * The name passed is TicketOffer_v2, with an underscore and a lowercase v, so it does not match
 * the class name TicketOfferV2Type.
 */
public class TicketOfferV2Type { public companion object { public val type: ObjectType = ObjectType.Builder("TicketOffer_v2").build() } }
public class StartRentalV3ResultType { public companion object { public val type: ObjectType = ObjectType.Builder("StartRentalV3Result").build() } }
public class ProductCatalogType { public companion object { public val type: ObjectType = ObjectType.Builder("ProductCatalog").build() } }
/**
 * MobilityZoneStatus and MobilityZoneList have no Type suffix, as with the two TranslationString
 * holders, yet their type property is the same kind of ObjectType as the others.
 */
public class MobilityZoneStatus { public companion object { public val type: ObjectType = ObjectType.Builder("MobilityZoneStatus").build() } }
public class MobilityZoneList { public companion object { public val type: ObjectType = ObjectType.Builder("MobilityZoneList").build() } }
public class LineFavoriteProblemType { public companion object { public val type: ObjectType = ObjectType.Builder("LineFavoriteProblem").build() } }
public class EnturIDBKeysProblemType { public companion object { public val type: ObjectType = ObjectType.Builder("EnturIDBKeysProblem").build() } }
public class DisableMfaResultType { public companion object { public val type: ObjectType = ObjectType.Builder("DisableMfaResult").build() } }
/**
 * The class name is shorter than the schema name, so the ObjectType held here is named
 * DemandResponsiveTransport_FeedbackOption.
 */
public class DemandResponsiveTransportFeedbackType { public companion object { public val type: ObjectType = ObjectType.Builder("DemandResponsiveTransport_FeedbackOption").build() } }
public class ConfirmEmailProblemType { public companion object { public val type: ObjectType = ObjectType.Builder("ConfirmEmailProblem").build() } }
public class OperationalFlagType { public companion object { public val type: ObjectType = ObjectType.Builder("OperationalFlag").build() } }
public class InitiateForgotPasswordSuccessType { public companion object { public val type: ObjectType = ObjectType.Builder("InitiateForgotPasswordSuccess").build() } }
public class LoginViaCredentialsResultType { public companion object { public val type: ObjectType = ObjectType.Builder("LoginViaCredentialsResult").build() } }
public class CreateTicketFromOfferSuccessType { public companion object { public val type: ObjectType = ObjectType.Builder("CreateTicketFromOfferSuccess").build() } }
public class ZoneTicketType { public companion object { public val type: ObjectType = ObjectType.Builder("ZoneTicket").build() } }
public class TranslationStringText { public companion object { public val type: ObjectType = ObjectType.Builder("TranslationStringText").build() } }
/**
 * PlaceLineType holds the schema type LineOnFavoritePlace, so the class name and the schema name
 * do not match when tracing this type.
 */
public class PlaceLineType { public companion object { public val type: ObjectType = ObjectType.Builder("LineOnFavoritePlace").build() } }
public class StationDetailsType { public companion object { public val type: ObjectType = ObjectType.Builder("StationDetails").build() } }
public class NotificationTopicType { public companion object { public val type: ObjectType = ObjectType.Builder("NotificationTopic").build() } }
/**
 * Building this union reads the type values of UpdatePasswordType and UpdatePasswordProblemType2,
 * which loads their companions first; those two values become the union's members in this order.
 */
public class UpdatePasswordResult { public companion object { public val type: UnionType = UnionType("UpdatePasswordResult", UpdatePasswordType.type, UpdatePasswordProblemType2.type) } }
