/*
 * Runs two GraphQL mutations end to end against AppBackendStandIn on this machine through
 * StandInGraphqlClient. Each test starts its own backend and stops it at the end. The first test
 * also checks how SendTestPushMutation writes its variables.
 */
package graphql

import app.api.models.ApiResponse
import app.graphql.SendTestPushMutation
import appbackend.AppBackendStandIn
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.MapJsonWriter
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.operations.type.TextArg
import org.junit.Assert.assertEquals
import org.junit.Test
import service.EarlyAccessFeatureGraphQlService

class TestPushAndEarlyAccessTest {
    @Test
    fun testPushWritesOnlyThePresentVariablesAndGetsTheServersAnswer() = runBlocking {
        // Every optional variable here is present, so all three are written. Each TextArg becomes
        // a map with key and value.
        val push = SendTestPushMutation(
            titleKey = Optional.present("hello"),
            bodyArgs = Optional.present(listOf(TextArg("name", "Oslo"))),
            notificationTopicId = "T1",
        )
        val variables = MapJsonWriter().apply {
            beginObject(); push.serializeVariables(this, CustomScalarAdapters.Empty, false); endObject()
        }.root()
        assertEquals(
            mapOf("titleKey" to "hello", "bodyArgs" to listOf(mapOf("key" to "name", "value" to "Oslo")), "notificationTopicId" to "T1"),
            variables,
        )

        val backend = AppBackendStandIn(0).start()
        val response = StandInGraphqlClient(backend.port).executeMutation(push)
        // A successful answer is expected as ApiResponse.RetryContext, whose data holds the
        // mutation's result. The cast makes the test fail on any other response type.
        assertEquals("Sent hello to T1", (response as ApiResponse.RetryContext).data.sendTestNotification)
        backend.stop()
    }

    @Test
    fun aJoinedEarlyAccessFeatureIsLeft() = runBlocking {
        val backend = AppBackendStandIn(0).start()
        val service = EarlyAccessFeatureGraphQlService(StandInGraphqlClient(backend.port))

        // The feature is enabled first so that there is a membership for the disable call to
        // remove.
        service.enableEarlyAccessFeature("F1")
        assertEquals(true, (service.disableEarlyAccessFeature("F1") as ApiResponse.RetryContext).data.removeEarlyAccessUser)
        backend.stop()
    }
}
