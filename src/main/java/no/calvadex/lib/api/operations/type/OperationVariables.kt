/*
 * Declares named GraphQL argument definitions and one object type named "Query" as read-only
 * companion values, and creates QueryOperation objects from a set of custom scalar adapters. All
 * state is these values, each built once from a single string literal. No call order is needed,
 * because every read or factory call goes through the companion. The definitions and the factory
 * do not use each other: newBuilder ignores every definition and only passes its adapters to
 * QueryOperation's constructor. Many strings recur under suffixed property names, so a caller that
 * needs a particular definition must pick it by property, not by string.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CompiledArgumentDefinition

/**
 * The class has no members of its own, so callers reach every value through the companion, as
 * OperationVariables.quayId and so on. The companion implements BuilderFactory<QueryOperation>, so
 * OperationVariables can be passed wherever a BuilderFactory<QueryOperation> is expected.
 */
public class OperationVariables {
  // Holds the compiled argument definitions and the "Query" type, and builds QueryOperation instances.
  public companion object : BuilderFactory<QueryOperation> {
    /**
     * Every property from here on is made by the same two calls, CompiledArgumentDefinition.Builder with a string literal,
     * then .a(). They are initialized in declaration order when the companion is first loaded.
     * Changing a literal changes what the property holds; renaming the property does not.
     */
    public val quayId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("quayId")
            .build()

    /**
     * Nothing but the name string is set before build, so every other setting of a definition here
     * is whatever CompiledArgumentDefinition.Builder gives by default.
     */
    public val filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter")
            .build()

    /**
     * Reading any one of these properties, or calling newBuilder, first initializes the whole
     * companion, which builds every definition and queryType. On the JVM this runs once, even when
     * several threads reach it at the same time. If any Builder or build call threw, the class
     * would fail to initialize, and every later access would fail as well.
     */
    public val tag: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("tag")
            .build()

    public val excludeAcceptedAgreements: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("excludeAcceptedAgreements")
            .build()

    public val serviceJourneyId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("serviceJourneyId")
            .build()

    /**
     * This is the first "operatingDate" in declaration order. The same string comes back as
     * operatingDate2, so the property without a suffix always means the first occurrence.
     */
    public val operatingDate: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("operatingDate")
            .build()

    /**
     * Same string as quayId. Kotlin property names must be unique within one object, so a repeated
     * string gets a numeric suffix. The suffix lives only in the property name and never in the
     * string passed to CompiledArgumentDefinition.Builder, so the string alone does not tell quayId and quayId2 apart.
     */
    public val quayId2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("quayId")
            .build()

    /**
     * The suffix counts how many times a string has appeared so far in declaration order. "from",
     * "to" and "date" recur as from2, to2 and date2, and again as from3 and to3, so the third
     * "from" is from3.
     */
    public val from: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("from")
            .build()

    public val to: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("to")
            .build()

    public val date: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("date")
            .build()

    /**
     * Another "travellers" follows later as travellers2, after arriveBy and walkSpeed, whose
     * strings occur only once and so carry no suffix.
     */
    public val travellers: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("travellers")
            .build()

    public val from2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("from")
            .build()

    public val to2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("to")
            .build()

    public val date2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("date")
            .build()

    public val arriveBy: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("arriveBy")
            .build()

    public val walkSpeed: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("walkSpeed")
            .build()

    public val travellers2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("travellers")
            .build()

    public val additions: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("additions")
            .build()

    /**
     * Six properties use the literal "id": id, id2, id3, id4, id5 and id6. They are spread across
     * the companion, so a wrong pick still yields a definition with the right string and gives no
     * sign of the mistake.
     */
    public val id: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("id")
            .build()

    public val from3: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("from")
            .build()

    public val to3: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("to")
            .build()

    public val id2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("id")
            .build()

    /**
     * departuresPerLine and includeCancelledTrips appear as a pair. The pair comes back after
     * stopPlaceId as departuresPerLine2 and includeCancelledTrips2.
     */
    public val departuresPerLine: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("departuresPerLine")
            .build()

    public val includeCancelledTrips: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("includeCancelledTrips")
            .build()

    public val id3: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("id")
            .build()

    public val operatingDate2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("operatingDate")
            .build()

    /**
     * destinations, timeAdjustments, publicTransport and includeDirectModes recur later with the
     * suffix 2. clientContext has no second copy, so that later run is one property shorter.
     */
    public val destinations: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("destinations")
            .build()

    public val timeAdjustments: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("timeAdjustments")
            .build()

    public val publicTransport: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("publicTransport")
            .build()

    public val clientContext: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("clientContext")
            .build()

    public val includeDirectModes: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("includeDirectModes")
            .build()

    /**
     * Each "cursor" (cursor, cursor2, cursor3) is followed shortly by a "limit". The "limit"
     * strings count on their own, so cursor2 sits near limit3 and not near limit2.
     */
    public val cursor: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("cursor")
            .build()

    public val id4: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("id")
            .build()

    public val limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit")
            .build()

    /**
     * limit and limit2 are declared back to back with the same string. Only the property name
     * tells them apart.
     */
    public val limit2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit")
            .build()

    public val destinations2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("destinations")
            .build()

    public val timeAdjustments2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("timeAdjustments")
            .build()

    public val publicTransport2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("publicTransport")
            .build()

    public val includeDirectModes2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("includeDirectModes")
            .build()

    public val trip: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("trip")
            .build()

    public val encodedSearchArguments: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("encodedSearchArguments")
            .build()

    public val encodedTrip: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("encodedTrip")
            .build()

    /**
     * stopPlaceId comes back as stopPlaceId2 after startTime and line. Between the two copies, the
     * second departuresPerLine and includeCancelledTrips pair is declared.
     */
    public val stopPlaceId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("stopPlaceId")
            .build()

    public val departuresPerLine2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("departuresPerLine")
            .build()

    public val includeCancelledTrips2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("includeCancelledTrips")
            .build()

    public val startTime: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("startTime")
            .build()

    public val line: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("line")
            .build()

    public val stopPlaceId2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("stopPlaceId")
            .build()

    public val version: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("version")
            .build()

    public val zone: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("zone")
            .build()

    /**
     * "vendor" and "vendors" are different strings, so each keeps its own count: "vendor" runs to
     * vendor4, and "vendors" only to vendors2.
     */
    public val vehicle: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("vehicle")
            .build()

    public val vendor: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("vendor")
            .build()

    public val stationId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("stationId")
            .build()

    /**
     * location, radius and vendors form a trio that is repeated at once with the suffix 2. Later,
     * location3 stands alone, next to rentalProductType.
     */
    public val location: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("location")
            .build()

    public val radius: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("radius")
            .build()

    public val vendors: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("vendors")
            .build()

    public val location2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("location")
            .build()

    public val radius2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("radius")
            .build()

    public val vendors2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("vendors")
            .build()

    /**
     * "rentalProductTypes" and "rentalProductType" differ only by the final letter. As separate
     * strings they do not share a suffix count, and neither has a duplicate.
     */
    public val rentalProductTypes: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("rentalProductTypes")
            .build()

    public val vendor2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("vendor")
            .build()

    public val location3: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("location")
            .build()

    public val rentalProductType: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("rentalProductType")
            .build()

    public val qrCode: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("qrCode")
            .build()

    /**
     * "code" is separate from "qrCode", so a second "code" later becomes code2, not a suffix on
     * qrCode.
     */
    public val code: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("code")
            .build()

    public val vendor3: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("vendor")
            .build()

    public val id5: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("id")
            .build()

    /**
     * "rentalId" occurs three times. rentalId2 and rentalId3 are adjacent, with no other string
     * between them.
     */
    public val rentalId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("rentalId")
            .build()

    public val rentalStates: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("rentalStates")
            .build()

    public val vendor4: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("vendor")
            .build()

    public val rentalId2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("rentalId")
            .build()

    public val rentalId3: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("rentalId")
            .build()

    public val code2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("code")
            .build()

    /**
     * query and includeStagingProducts appear as a pair twice. includeStagingProducts then occurs
     * twice more on its own, reaching includeStagingProducts4, while "query" stops at query3.
     */
    public val query: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("query")
            .build()

    public val includeStagingProducts: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("includeStagingProducts")
            .build()

    public val query2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("query")
            .build()

    public val includeStagingProducts2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("includeStagingProducts")
            .build()

    /**
     * "orderId" occurs three times. Each copy sits among cursor, limit, productTypes or types
     * properties.
     */
    public val orderId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("orderId")
            .build()

    public val cursor2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("cursor")
            .build()

    public val limit3: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit")
            .build()

    public val orderId2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("orderId")
            .build()

    /**
     * "productTypes", "types" and "rentalProductTypes" are three separate strings, and each has
     * exactly one property.
     */
    public val productTypes: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("productTypes")
            .build()

    public val cursor3: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("cursor")
            .build()

    public val limit4: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit")
            .build()

    public val orderId3: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("orderId")
            .build()

    public val types: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("types")
            .build()

    /**
     * "latitude" and "longitude" each run to a suffix of 5. No initializer reads another property,
     * so declaration order only sets the order of building; for example, swapping longitude4 and
     * latitude4 would leave what each holds unchanged.
     */
    public val latitude: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("latitude")
            .build()

    public val longitude: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("longitude")
            .build()

    public val latitude2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("latitude")
            .build()

    public val longitude2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("longitude")
            .build()

    public val latitude3: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("latitude")
            .build()

    public val longitude3: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("longitude")
            .build()

    public val onlyAddresses: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("onlyAddresses")
            .build()

    public val query3: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("query")
            .build()

    public val longitude4: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("longitude")
            .build()

    public val latitude4: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("latitude")
            .build()

    public val filterStopPlaceOnly: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filterStopPlaceOnly")
            .build()

    public val splitOnFareZones: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("splitOnFareZones")
            .build()

    public val id6: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("id")
            .build()

    /**
     * These four bounding strings differ from "latitude" and "longitude", so they take no part in
     * those suffix counts.
     */
    public val minimumLatitude: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("minimumLatitude")
            .build()

    public val minimumLongitude: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("minimumLongitude")
            .build()

    public val maximumLatitude: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("maximumLatitude")
            .build()

    public val maximumLongitude: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("maximumLongitude")
            .build()

    /**
     * "input" is separate from "ticketOfferInput", which comes later and has its own single
     * property.
     */
    public val input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input")
            .build()

    public val productIds: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("productIds")
            .build()

    public val requestedStopRole: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("requestedStopRole")
            .build()

    /**
     * "ticketId" comes back as ticketId2 after legs and the fourth includeStagingProducts.
     */
    public val ticketId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("ticketId")
            .build()

    public val includeStagingProducts3: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("includeStagingProducts")
            .build()

    public val legs: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("legs")
            .build()

    public val includeStagingProducts4: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("includeStagingProducts")
            .build()

    public val ticketId2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("ticketId")
            .build()

    public val ticketOfferInput: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("ticketOfferInput")
            .build()

    /**
     * preferredPassengerType and preferredPassengerType2 are adjacent and hold the same string.
     */
    public val preferredPassengerType: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("preferredPassengerType")
            .build()

    public val preferredPassengerType2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("preferredPassengerType")
            .build()

    /**
     * legs2 is the second "legs". The first sits between ticketId and includeStagingProducts4.
     */
    public val legs2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("legs")
            .build()

    public val allowMultipleSupplementaryTickets: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("allowMultipleSupplementaryTickets")
            .build()

    /**
     * latitude5 and longitude5 are the last argument definitions. A definition declared after
     * queryType would be built after it, but since none depends on another, the result would be
     * the same.
     */
    public val latitude5: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("latitude")
            .build()

    public val longitude5: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("longitude")
            .build()

    /**
     * This is the only value built from ObjectType rather than CompiledArgumentDefinition, and the only string that starts with
     * a capital letter. It is reached as OperationVariables.queryType, apart from the lowercase
     * names above.
     */
    public val queryType: ObjectType =
        ObjectType.Builder("Query")
            .build()

    /**
     * Builds a new QueryOperation on every call and hands it the given adapters unchanged. It does
     * not use any definition or queryType, and it has no cache, so two calls never return the same
     * object.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): QueryOperation =
        QueryOperation(customScalarAdapters)
  }
}
