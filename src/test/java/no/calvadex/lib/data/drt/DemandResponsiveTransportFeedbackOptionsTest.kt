/*
 * Parses a canned GraphQL answer with the generated query's own parser. It then checks that
 * DemandResponsiveTransportFeedbackOptions.fromData keeps, under a sentiment's category, only
 * options of that sentiment.
 */
package no.calvadex.lib.data.drt

import app.graphql.DemandResponsiveTransportFeedbackOptionsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.BufferedSourceJsonReader
import com.apollographql.apollo.api.parseResponse
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackOption
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackOptions
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class DemandResponsiveTransportFeedbackOptionsTest {
    @Test
    fun eachSentimentsCategoriesOfferOnlyThatSentimentsOptions() {
        // One POSITIVE sentiment whose DRIVER category mixes FRIENDLY (POSITIVE) and RUDE
        // (NEGATIVE); RUDE is the option that must be left out.
        val answer = """{"data":{"demandResponsiveTransportFeedbackOptions":[{"__typename":"DemandResponsiveTransportFeedback",
            "sentiment":"POSITIVE","text":"Good trip","categories":[{"key":"DRIVER","text":"Driver","options":[
            {"key":"FRIENDLY","text":"Friendly","sentiment":"POSITIVE","category":"DRIVER"},
            {"key":"RUDE","text":"Rude","sentiment":"NEGATIVE","category":"DRIVER"}]}]}]}}"""
        // parseResponse runs the generated adapters on the JSON, with no custom scalars needed.
        // dataOrThrow fails the test if the answer has errors or no data.
        val data = DemandResponsiveTransportFeedbackOptionsQuery()
            .parseResponse(BufferedSourceJsonReader(Buffer().writeUtf8(answer)), customScalarAdapters = CustomScalarAdapters.Empty)
            .dataOrThrow()

        // getValue throws on a missing key, so these lookups also check that the grouping keys are
        // the sentiment and category strings.
        val driver = DemandResponsiveTransportFeedbackOptions.fromData(data).sentiments.getValue("POSITIVE").categories.getValue("DRIVER")

        assertEquals(listOf(DemandResponsiveTransportFeedbackOption("FRIENDLY", "Friendly", "POSITIVE", "DRIVER")), driver.options)
    }
}
