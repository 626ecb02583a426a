/*
 * Collects fields for an AgeRestrictedAgreementsProblemData in a DSL builder. The optional
 * problemType goes into the inherited __fields map through SearchModeEnumAdapter wrapped by
 * nullable(), the init block fixes the typename, and build hands that same map to the data class.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.SearchModeEnumAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.nullable

@DataBuilderDsl
class AgeRestrictedAgreementsProblemQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<AgeRestrictedAgreementsProblemData>(customScalarAdapters) {
    /**
     * Nullable, and the adapter is wrapped in BooleanAdapter; FinalizeForgotPasswordProblemQuery declares
     * the same field non-null with a bare adapter.
     */
    var problemType: AgeRestrictedProblemType? by BuilderProperty(SearchModeEnumAdapter.nullable())

    init {
        // Set during construction, so the typename is present even when no other field is
        // assigned.
        __typename = "AgeRestrictedAgreementsProblem"
    }

    /**
     * Call after assigning fields, because the result wraps __fields, the map the setters above
     * write into.
     */
    override fun build(): AgeRestrictedAgreementsProblemData = AgeRestrictedAgreementsProblemData(__fields)
}
