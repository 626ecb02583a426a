package app.graphql.adapters

import U1.h_2
import app.graphql.GetAgeRestrictedAgreementsByTagQuery
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.b_2

object TagFilterAdapter {

    /**
     * Writes tag and then excludeAcceptedAgreements; the flag goes through a different adapter
     * than the string tag.
     */
    fun write(
        writer: h_2,
        value: GetAgeRestrictedAgreementsByTagQuery,
        customScalarAdapters: K_2,
        omitNulls: Boolean
    ) {
        writer.Q1("tag")
        b_2.a.b(writer, customScalarAdapters, value.tagValue)
        writer.Q1("excludeAcceptedAgreements")
        b_2.f.b(writer, customScalarAdapters, value.excludeAcceptedAgreements)
    }
}
