/*
 * Exercises the generated Apollo adapters and operations directly on JSON, with no network. It
 * parses fragment and query responses, writes input objects and operation variables into maps, and
 * reads a GraphQL errors array. Every call shares one CustomScalarAdapters set that maps
 * DateTimeScalar to OffsetDateTimeAdapter. reader wraps a JSON string in an Okio buffer for the
 * streaming reader.
 */
package graphql

import T1.readErrors
import app.api.adapters.DemandResponsiveTransportPlaceInputAdapter
import app.fragments.TransitTimeAdapters
import app.graphql.InitAuthPhoneMutation
import app.graphql.TicketsV4Query
import app.graphql.TripV3Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.BufferedSourceJsonReader
import com.apollographql.apollo.api.json.MapJsonWriter
import com.apollographql.apollo.api.parseResponse
import com.apollographql.apollo.exception.ApolloException
import java.time.Instant
import java.time.OffsetDateTime
import no.calvadex.lib.api.OffsetDateTimeAdapter
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportPlaceInput
import no.calvadex.lib.api.operations.type.DestinationInput
import no.calvadex.lib.api.operations.type.Destinations
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.InitiateAuthPhoneProblemType2
import no.calvadex.lib.api.operations.type.LocationInput
import no.calvadex.lib.api.operations.type.PublicTransportAdjustments
import no.calvadex.lib.api.operations.type.TicketDeliveryStatus
import no.calvadex.lib.api.operations.type.TimeAdjustments
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GraphQlLayerTest {
    // The scalar adapters the API client registers.
    private val scalars = CustomScalarAdapters.Builder().add(DateTimeScalar.type, OffsetDateTimeAdapter()).build()

    /**
     * The returned reader sits before the first token, so callers that need to be inside an object
     * call beginObject on it themselves.
     */
    private fun reader(json: String) = BufferedSourceJsonReader(Buffer().writeUtf8(json))

    @Test
    fun tripSearchParsesStopTimesAndRequiresTheAimedTime() {
        // The fragment adapter reads the fields of an object that is already open, so beginObject
        // is called before it is used.
        val time = TransitTimeAdapters.TransitTimeFragmentAdapter.fromJson(
            reader("""{"aimed":"2026-12-17T08:00:00Z","expected":null}""").apply { beginObject() }, scalars)
        assertEquals(Instant.parse("2026-12-17T08:00:00Z"), time.aimed.toInstant())
        // A JSON null in the optional expected field parses to null.
        assertNull(time.expected)

        // aimed is required, so reading an object without it throws. runCatching captures the
        // throwable so that its type can be checked.
        val missing = runCatching {
            TransitTimeAdapters.TransitTimeFragmentAdapter.fromJson(
                reader("""{"expected":"2026-12-17T08:05:00Z"}""").apply { beginObject() }, scalars)
        }.exceptionOrNull()
        assertEquals(true, missing is ApolloException)
    }

    @Test
    fun tripSearchWritesThePlaceVariableAndLeavesAnAbsentNameOut() {
        // The input adapter writes only the fields, so write wraps them in beginObject and
        // endObject; root then returns the built map.
        fun write(place: DemandResponsiveTransportPlaceInput) = MapJsonWriter().apply {
            beginObject(); DemandResponsiveTransportPlaceInputAdapter.toJson(this, scalars, place); endObject()
        }.root()
        assertEquals(mapOf("location" to mapOf("latitude" to 59.91, "longitude" to 10.75), "name" to "Oslo S"),
            write(DemandResponsiveTransportPlaceInput(LocationInput(59.91, 10.75), Optional.present("Oslo S"))))
        // With no name given, the Optional name stays absent and the key is left out entirely
        // rather than written as null.
        assertEquals(mapOf("location" to mapOf("latitude" to 59.91, "longitude" to 10.75)),
            write(DemandResponsiveTransportPlaceInput(LocationInput(59.91, 10.75))))
    }

    @Test
    fun ticketListParsesTheDeliveriesBesideTheErrorsOfAResponse() {
        // The response holds both data and errors, and parseResponse keeps both.
        val response = TicketsV4Query().parseResponse(reader(
            """{"data":{"tickets_v4":[{"__typename":"TicketDelivery_v2","status":"RECEIVED_TICKET","ticket":null},""" +
                """{"__typename":"TicketDelivery_v2","status":"SOMETHING_NEW","ticket":null}]},""" +
                """"errors":[{"message":"Ticket service slow"}]}"""), customScalarAdapters = scalars)
        // SOMETHING_NEW is not a value of the enum, so it parses to UNKNOWN__ instead of failing
        // the whole response.
        assertEquals(listOf(TicketDeliveryStatus.RECEIVED_TICKET, TicketDeliveryStatus.UNKNOWN__),
            response.dataOrThrow().tickets_v4.map { it.ticketDeliveryFragmentV2.status })
        assertEquals("Ticket service slow", response.errors!!.single().message)
    }

    @Test
    fun tripSearchWritesItsVariablesAndLeavesAbsentOnesOut() {
        // to sets only placeId and from sets only the coordinates, so each destination writes just
        // those keys.
        val query = TripV3Query(
            destinations = Destinations(
                to = DestinationInput(placeId = Optional.present("NSR:StopPlace:1")),
                from = DestinationInput(latitude = Optional.present(59.91), longitude = Optional.present(10.75))),
            includeDirectModes = Optional.present(listOf(DirectMode.Foot)),
            publicTransport = PublicTransportAdjustments(),
            timeAdjustments = TimeAdjustments(OffsetDateTime.parse("2026-12-17T08:00:00Z")))
        // The variables are written into a map in the same way as the place input above, inside an
        // object the test opens and closes.
        val variables = MapJsonWriter().apply {
            beginObject(); query.serializeVariables(this, scalars, false); endObject()
        }.root() as Map<*, *>
        // Only these four variables were given, so exactly these four keys appear, in this order.
        assertEquals(listOf("destinations", "includeDirectModes", "publicTransport", "timeAdjustments"), variables.keys.toList())
        assertEquals(mapOf("to" to mapOf("placeId" to "NSR:StopPlace:1"), "from" to mapOf("latitude" to 59.91, "longitude" to 10.75)),
            variables["destinations"])
        assertEquals(listOf("Foot"), variables["includeDirectModes"])
        // PublicTransportAdjustments built with no arguments writes an empty object, because all
        // of its fields are absent.
        assertEquals(emptyMap<String, Any>(), variables["publicTransport"])
    }

    @Test
    fun loginStartReadsOnlyTheBranchItsTypenameNames() {
        // The __typename InitiateAuthPhoneProblem selects the problem branch of the result.
        val result = InitAuthPhoneMutation("+4700000000").parseResponse(reader(
            """{"data":{"initiateAuthPhone":{"__typename":"InitiateAuthPhoneProblem","problemType":"SHOULD_MERGE","shouldMerge":true}}}"""),
            customScalarAdapters = scalars).dataOrThrow().initiateAuthPhone
        // The success branch stays null because the typename does not name it, even though the
        // object is read.
        assertNull(result.onInitiateAuthPhone)
        assertEquals(InitiateAuthPhoneProblemType2.SHOULD_MERGE, result.onInitiateAuthPhoneProblem!!.problemType)
    }

    @Test
    fun errorsOfAResponseAreRead() {
        // readErrors reads a bare errors array. Fields outside the standard ones, such as traceId,
        // land in nonStandardFields. The path keeps its string and integer segments mixed.
        val errors = reader(
            """[{"message":"Ticket expired","locations":[{"line":1,"column":9}],"path":["tickets_v4",0],""" +
                """"extensions":{"code":"TICKET_EXPIRED"},"traceId":"abc"}]""",
        ).readErrors()
        val error = errors.single()
        assertEquals("Ticket expired", error.message)
        assertEquals(listOf("tickets_v4", 0), error.path)
        assertEquals(1, error.locations!!.single().line)
        assertEquals("TICKET_EXPIRED", error.extensions!!["code"])
        assertEquals("abc", error.nonStandardFields!!["traceId"])
    }
}
