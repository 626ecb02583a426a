/*
 * Writes the two variables of the age-restricted agreements query, "tag" and
 * "excludeAcceptedAgreements", as named fields in that fixed order. The enclosing JSON object is
 * opened and closed by the caller.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.GetAgeRestrictedAgreementsByTagQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.StringAdapter

object TagFilterAdapter {

    fun write(
        writer: JsonWriter,
        value: GetAgeRestrictedAgreementsByTagQuery,
        customScalarAdapters: CustomScalarAdapters,
        omitNulls: Boolean
    ) {
        writer.name("tag")
        StringAdapter.toJson(writer, customScalarAdapters, value.tag)
        // BooleanAdapter writes excludeAcceptedAgreements as a non-null JSON boolean, right after
        // the string tag.
        writer.name("excludeAcceptedAgreements")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.excludeAcceptedAgreements)
    }
}
