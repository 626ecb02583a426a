/*
 * Builds GetEditTokenProblemMap values. Its single field, problemType, passes through an adapter
 * instead of going straight into __fields, and build then wraps the collected fields.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.PaymentMethodAdapter
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@com.apollographql.apollo.api.DataBuilderDsl
class GetEditTokenProblemBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<GetEditTokenProblemMap>(
    customScalarAdapters,
) {
    /**
     * Assignments go through BuilderProperty with PaymentMethodAdapter, so __fields holds that
     * adapter's form of the value rather than the enum itself.
     */
    var problemType: GetEditTokenProblemType by BuilderProperty(
        PaymentMethodAdapter,
    )

    /**
     * Runs at construction, before any field is set.
     */
    init {
        __typename = "GetEditTokenProblem"
    }

    /**
     * Wraps the fields assigned so far.
     */
    override fun build(): GetEditTokenProblemMap {
        return GetEditTokenProblemMap(
            __fields,
        )
    }
}
