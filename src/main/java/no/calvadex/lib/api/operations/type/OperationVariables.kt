package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.q_2
import com.apollographql.apollo.api.x_2

/**
 * The class has no members of its own, so callers reach every value through the companion, as
 * OperationVariables.quayId and so on. The companion implements q_2<QueryOperation>, so
 * OperationVariables can be passed wherever a q_2<QueryOperation> is expected.
 */
public class OperationVariables {
  // Holds the compiled argument definitions and the "Query" type, and builds QueryOperation instances.
  public companion object : q_2<QueryOperation> {
    /**
     * Every property from here on is made by the same two calls, x_2.a_2 with a string literal,
     * then .a(). They are initialized in declaration order when the companion is first loaded.
     * Changing a literal changes what the property holds; renaming the property does not.
     */
    public val quayId: x_2 =
        x_2.a_2("quayId")
            .a()

    public val filter: x_2 =
        x_2.a_2("filter")
            .a()

    public val tag: x_2 =
        x_2.a_2("tag")
            .a()

    public val excludeAcceptedAgreements: x_2 =
        x_2.a_2("excludeAcceptedAgreements")
            .a()

    public val serviceJourneyId: x_2 =
        x_2.a_2("serviceJourneyId")
            .a()

    public val operatingDate: x_2 =
        x_2.a_2("operatingDate")
            .a()

    /**
     * Same string as quayId. Kotlin property names must be unique within one object, so a repeated
     * string gets a numeric suffix. The suffix lives only in the property name and never in the
     * string passed to x_2.a_2, so the string alone does not tell quayId and quayId2 apart.
     */
    public val quayId2: x_2 =
        x_2.a_2("quayId")
            .a()

    public val from: x_2 =
        x_2.a_2("from")
            .a()

    public val to: x_2 =
        x_2.a_2("to")
            .a()

    public val date: x_2 =
        x_2.a_2("date")
            .a()

    public val travellers: x_2 =
        x_2.a_2("travellers")
            .a()

    public val from2: x_2 =
        x_2.a_2("from")
            .a()

    public val to2: x_2 =
        x_2.a_2("to")
            .a()

    public val date2: x_2 =
        x_2.a_2("date")
            .a()

    public val arriveBy: x_2 =
        x_2.a_2("arriveBy")
            .a()

    public val walkSpeed: x_2 =
        x_2.a_2("walkSpeed")
            .a()

    public val travellers2: x_2 =
        x_2.a_2("travellers")
            .a()

    public val additions: x_2 =
        x_2.a_2("additions")
            .a()

    /**
     * "id" is used six times, as id through id6. Other repeated strings follow the same pattern,
     * such as from, to, date, limit, latitude, longitude, vendor, location, cursor, query and
     * includeStagingProducts.
     */
    public val id: x_2 =
        x_2.a_2("id")
            .a()

    public val from3: x_2 =
        x_2.a_2("from")
            .a()

    public val to3: x_2 =
        x_2.a_2("to")
            .a()

    public val id2: x_2 =
        x_2.a_2("id")
            .a()

    public val departuresPerLine: x_2 =
        x_2.a_2("departuresPerLine")
            .a()

    public val includeCancelledTrips: x_2 =
        x_2.a_2("includeCancelledTrips")
            .a()

    public val id3: x_2 =
        x_2.a_2("id")
            .a()

    public val operatingDate2: x_2 =
        x_2.a_2("operatingDate")
            .a()

    public val destinations: x_2 =
        x_2.a_2("destinations")
            .a()

    public val timeAdjustments: x_2 =
        x_2.a_2("timeAdjustments")
            .a()

    public val publicTransport: x_2 =
        x_2.a_2("publicTransport")
            .a()

    public val clientContext: x_2 =
        x_2.a_2("clientContext")
            .a()

    public val includeDirectModes: x_2 =
        x_2.a_2("includeDirectModes")
            .a()

    public val cursor: x_2 =
        x_2.a_2("cursor")
            .a()

    public val id4: x_2 =
        x_2.a_2("id")
            .a()

    public val limit: x_2 =
        x_2.a_2("limit")
            .a()

    public val limit2: x_2 =
        x_2.a_2("limit")
            .a()

    public val destinations2: x_2 =
        x_2.a_2("destinations")
            .a()

    public val timeAdjustments2: x_2 =
        x_2.a_2("timeAdjustments")
            .a()

    public val publicTransport2: x_2 =
        x_2.a_2("publicTransport")
            .a()

    public val includeDirectModes2: x_2 =
        x_2.a_2("includeDirectModes")
            .a()

    public val trip: x_2 =
        x_2.a_2("trip")
            .a()

    public val encodedSearchArguments: x_2 =
        x_2.a_2("encodedSearchArguments")
            .a()

    public val encodedTrip: x_2 =
        x_2.a_2("encodedTrip")
            .a()

    public val stopPlaceId: x_2 =
        x_2.a_2("stopPlaceId")
            .a()

    public val departuresPerLine2: x_2 =
        x_2.a_2("departuresPerLine")
            .a()

    public val includeCancelledTrips2: x_2 =
        x_2.a_2("includeCancelledTrips")
            .a()

    public val startTime: x_2 =
        x_2.a_2("startTime")
            .a()

    public val line: x_2 =
        x_2.a_2("line")
            .a()

    public val stopPlaceId2: x_2 =
        x_2.a_2("stopPlaceId")
            .a()

    public val version: x_2 =
        x_2.a_2("version")
            .a()

    public val zone: x_2 =
        x_2.a_2("zone")
            .a()

    public val vehicle: x_2 =
        x_2.a_2("vehicle")
            .a()

    public val vendor: x_2 =
        x_2.a_2("vendor")
            .a()

    public val stationId: x_2 =
        x_2.a_2("stationId")
            .a()

    public val location: x_2 =
        x_2.a_2("location")
            .a()

    public val radius: x_2 =
        x_2.a_2("radius")
            .a()

    public val vendors: x_2 =
        x_2.a_2("vendors")
            .a()

    public val location2: x_2 =
        x_2.a_2("location")
            .a()

    public val radius2: x_2 =
        x_2.a_2("radius")
            .a()

    public val vendors2: x_2 =
        x_2.a_2("vendors")
            .a()

    public val rentalProductTypes: x_2 =
        x_2.a_2("rentalProductTypes")
            .a()

    public val vendor2: x_2 =
        x_2.a_2("vendor")
            .a()

    public val location3: x_2 =
        x_2.a_2("location")
            .a()

    public val rentalProductType: x_2 =
        x_2.a_2("rentalProductType")
            .a()

    public val qrCode: x_2 =
        x_2.a_2("qrCode")
            .a()

    public val code: x_2 =
        x_2.a_2("code")
            .a()

    public val vendor3: x_2 =
        x_2.a_2("vendor")
            .a()

    public val id5: x_2 =
        x_2.a_2("id")
            .a()

    public val rentalId: x_2 =
        x_2.a_2("rentalId")
            .a()

    public val rentalStates: x_2 =
        x_2.a_2("rentalStates")
            .a()

    public val vendor4: x_2 =
        x_2.a_2("vendor")
            .a()

    public val rentalId2: x_2 =
        x_2.a_2("rentalId")
            .a()

    public val rentalId3: x_2 =
        x_2.a_2("rentalId")
            .a()

    public val code2: x_2 =
        x_2.a_2("code")
            .a()

    public val query: x_2 =
        x_2.a_2("query")
            .a()

    public val includeStagingProducts: x_2 =
        x_2.a_2("includeStagingProducts")
            .a()

    public val query2: x_2 =
        x_2.a_2("query")
            .a()

    public val includeStagingProducts2: x_2 =
        x_2.a_2("includeStagingProducts")
            .a()

    public val orderId: x_2 =
        x_2.a_2("orderId")
            .a()

    public val cursor2: x_2 =
        x_2.a_2("cursor")
            .a()

    public val limit3: x_2 =
        x_2.a_2("limit")
            .a()

    public val orderId2: x_2 =
        x_2.a_2("orderId")
            .a()

    public val productTypes: x_2 =
        x_2.a_2("productTypes")
            .a()

    public val cursor3: x_2 =
        x_2.a_2("cursor")
            .a()

    public val limit4: x_2 =
        x_2.a_2("limit")
            .a()

    public val orderId3: x_2 =
        x_2.a_2("orderId")
            .a()

    public val types: x_2 =
        x_2.a_2("types")
            .a()

    public val latitude: x_2 =
        x_2.a_2("latitude")
            .a()

    public val longitude: x_2 =
        x_2.a_2("longitude")
            .a()

    public val latitude2: x_2 =
        x_2.a_2("latitude")
            .a()

    public val longitude2: x_2 =
        x_2.a_2("longitude")
            .a()

    public val latitude3: x_2 =
        x_2.a_2("latitude")
            .a()

    public val longitude3: x_2 =
        x_2.a_2("longitude")
            .a()

    public val onlyAddresses: x_2 =
        x_2.a_2("onlyAddresses")
            .a()

    public val query3: x_2 =
        x_2.a_2("query")
            .a()

    /**
     * The suffix counts repeats of one string in declaration order. That is why longitude4 comes
     * before latitude4 here, while elsewhere latitude is declared first; match the two by suffix
     * number, not by position.
     */
    public val longitude4: x_2 =
        x_2.a_2("longitude")
            .a()

    public val latitude4: x_2 =
        x_2.a_2("latitude")
            .a()

    public val filterStopPlaceOnly: x_2 =
        x_2.a_2("filterStopPlaceOnly")
            .a()

    public val splitOnFareZones: x_2 =
        x_2.a_2("splitOnFareZones")
            .a()

    public val id6: x_2 =
        x_2.a_2("id")
            .a()

    public val minimumLatitude: x_2 =
        x_2.a_2("minimumLatitude")
            .a()

    public val minimumLongitude: x_2 =
        x_2.a_2("minimumLongitude")
            .a()

    public val maximumLatitude: x_2 =
        x_2.a_2("maximumLatitude")
            .a()

    public val maximumLongitude: x_2 =
        x_2.a_2("maximumLongitude")
            .a()

    public val input: x_2 =
        x_2.a_2("input")
            .a()

    public val productIds: x_2 =
        x_2.a_2("productIds")
            .a()

    public val requestedStopRole: x_2 =
        x_2.a_2("requestedStopRole")
            .a()

    public val ticketId: x_2 =
        x_2.a_2("ticketId")
            .a()

    public val includeStagingProducts3: x_2 =
        x_2.a_2("includeStagingProducts")
            .a()

    public val legs: x_2 =
        x_2.a_2("legs")
            .a()

    public val includeStagingProducts4: x_2 =
        x_2.a_2("includeStagingProducts")
            .a()

    public val ticketId2: x_2 =
        x_2.a_2("ticketId")
            .a()

    public val ticketOfferInput: x_2 =
        x_2.a_2("ticketOfferInput")
            .a()

    public val preferredPassengerType: x_2 =
        x_2.a_2("preferredPassengerType")
            .a()

    public val preferredPassengerType2: x_2 =
        x_2.a_2("preferredPassengerType")
            .a()

    public val legs2: x_2 =
        x_2.a_2("legs")
            .a()

    public val allowMultipleSupplementaryTickets: x_2 =
        x_2.a_2("allowMultipleSupplementaryTickets")
            .a()

    public val latitude5: x_2 =
        x_2.a_2("latitude")
            .a()

    public val longitude5: x_2 =
        x_2.a_2("longitude")
            .a()

    /**
     * This is the only value built from F0_2 rather than x_2, and the only string that starts with
     * a capital letter. It is reached as OperationVariables.queryType, apart from the lowercase
     * names above.
     */
    public val queryType: F0_2 =
        F0_2.a_2("Query")
            .a()

    /**
     * Each call constructs a new QueryOperation and hands the given adapters straight to its
     * constructor. Nothing is stored in the companion, so a caller that needs one shared instance
     * must keep it itself.
     */
    override fun a(customScalarAdapters: CustomScalarAdapters): QueryOperation =
        QueryOperation(customScalarAdapters)
  }
}
