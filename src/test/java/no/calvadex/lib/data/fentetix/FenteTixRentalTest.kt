package no.calvadex.lib.data.fentetix

import app.graphql.CreateVehicleRentalMutation
import app.graphql.EndVehicleRentalMutation
import app.graphql.VehicleRentalQuery
import appbackend.AppBackendStandIn
import com.apollographql.apollo.ApolloClient
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.api.OffsetDateTimeAdapter
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.VehicleIdentifierInput
import no.calvadex.lib.api.operations.type.Vendor2
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class FenteTixRentalTest {
    @Test
    fun aStartedRentalIsActiveUntilItIsEndedAndCannotBeEndedTwice() = runBlocking {
        val backend = AppBackendStandIn(0).start()
        backend.fleet += AppBackendStandIn.Vehicle("v-17", "XK42", "VOI")
        // Registers OffsetDateTimeAdapter for the DateTime scalar, so timestamp fields such as
        // endedAt can be read.
        val client = ApolloClient.Builder().serverUrl("http://localhost:${backend.port}/graphql")
            .addCustomScalarAdapter(DateTimeScalar.type, OffsetDateTimeAdapter()).build()
        // Local helper that queries the rental by id and maps it; !! fails the test if the mapping
        // gives null.
        suspend fun current(id: String) =
            FenteTixRental.fromVehicleRentalResponse(client.query(VehicleRentalQuery(id)).execute().dataOrThrow().vehicleRental_v2)!!

        // The API enum value sent here comes back as the model Vendor checked below.
        val id = client.mutation(CreateVehicleRentalMutation(VehicleIdentifierInput("v-17", Vendor2.VOI))).execute()
            .dataOrThrow().createVehicleRental.vehicleRentalFragment.id
        val started = current(id)
        // State, vendor and vehicle id are compared as one list, so a failure shows all three
        // together.
        assertEquals(listOf(VehicleRentalState.Active, Vendor.Voi, "v-17"), listOf(started.state, started.vendor, started.toVehicleRental()?.vehicleId))
        assertNull(started.endedAt)

        client.mutation(EndVehicleRentalMutation(id)).execute().dataOrThrow()
        val ended = current(id)
        assertEquals(VehicleRentalState.Ended, ended.state)
        assertNotNull(ended.endedAt)
        // A rental shorter than a minute counts as one minute.
        assertEquals(1L, ended.durationInMinutes())
        // A second end does not throw: execute() returns the response, and the backend's refusal
        // is read from its errors list.
        assertEquals("The rental has already ended", client.mutation(EndVehicleRentalMutation(id)).execute().errors?.single()?.message)
        backend.stop()
    }
}
