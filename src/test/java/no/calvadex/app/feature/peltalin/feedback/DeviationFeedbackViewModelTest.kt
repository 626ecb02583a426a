package no.calvadex.app.feature.peltalin.feedback

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import app.departure.FeedbackRepository
import appbackend.AppBackendStandIn
import feedbackservice.DeviationFeedbackService
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.feedback.DeviationFeedbackRepository
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviationFeedbackViewModelTest {
    private val backend = AppBackendStandIn().start()

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun `a bad rating is sent with the option chosen from the backend's and the screen finishes ok`() = runBlocking {
        backend.deviationFeedbackOptions["Late"] = "Too late information"
        backend.deviationFeedbackOptions["Unclear"] = "Hard to understand"
        val options = (DeviationFeedbackRepository(DeviationFeedbackService(StandInGraphqlClient(backend.port))).getFeedbackOptions()
            as Outcome.Success).data!!.feedbackOptionsSupplementary
        val events = mutableMapOf<String, JSONObject>()
        // A dynamic proxy stands in for AnalyticsClient. For transformEvent it applies the given
        // transform to an empty JSONObject and stores the result under the event name, so the
        // payload can be read back. Every call returns null.
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsClient::class.java)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            if (method.name == "transformEvent") events[args[0] as String] = (args[1] as (JSONObject) -> JSONObject)(JSONObject())
            null
        } as AnalyticsClient
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Every ResourceProvider call is answered by looking up its first argument as a string
        // resource id in the Robolectric context.
        val resources = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ResourceProvider::class.java)) { _, _, args ->
            context.getString(args[0] as Int)
        } as ResourceProvider
        val viewModel = DeviationFeedbackViewModel(options, FeedbackRepository.Bad, analytics, resources)

        viewModel.updateSelection(viewModel.stateFlow.value.feedbackItems.single { it.option.tripFeedbackOptionType == "Unclear" })
        // UNDISPATCHED runs the collector right away up to its first suspension, so it is already
        // collecting eventFlow when confirmSelection is called.
        val finish = async(start = CoroutineStart.UNDISPATCHED) { viewModel.eventFlow.first() }
        viewModel.confirmSelection()

        assertEquals(DeviationFeedbackEvent.Finish(Activity.RESULT_OK), finish.await())
        val event = events.getValue("Feedback: deviation information")
        assertEquals("bad", event.getString("answer"))
        assertEquals("Unclear", event.getString("supplementaryFeedback"))
        // The expected list assumes the items come in Late, Unclear order, so only the second one
        // is selected.
        assertEquals(listOf(false, true), viewModel.stateFlow.value.feedbackItems.map { it.isSelected })
    }
}
