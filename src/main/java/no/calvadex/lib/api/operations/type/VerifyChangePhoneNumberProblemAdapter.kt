/*
 * Builds VerifyChangePhoneNumberProblemMap data for the schema object
 * "VerifyChangePhoneNumberProblem" with a single enum-typed field, problemType, whose values go
 * through a fixed adapter instead of the injected scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.VerifyChangePhoneNumberProblemType2Adapter
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class VerifyChangePhoneNumberProblemAdapter(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<VerifyChangePhoneNumberProblemMap>(customScalarAdapters) {
    /**
     * The typename is fixed here once; build() wraps these same fields in a VerifyChangePhoneNumberProblemMap.
     */
    init {
        __typename = "VerifyChangePhoneNumberProblem"
    }

    /**
     * Wraps whatever fields are set at call time, so problemType must be set first if the result
     * needs to carry it.
     */
    override fun build(): VerifyChangePhoneNumberProblemMap = VerifyChangePhoneNumberProblemMap(__fields)

    var problemType: VerifyChangePhoneNumberProblemType2
        get() = problemTypeProperty.getValue(this, this::problemType)
        set(value) {
            // The setter stores the value in the builder's fields, which is where build reads it
            // from.
            problemTypeProperty.setValue(this, this::problemType, value)
        }

    /**
     * Every read and write of problemType passes through VerifyChangePhoneNumberProblemType2Adapter.
     */
    private val problemTypeProperty = BuilderProperty<VerifyChangePhoneNumberProblemType2>(VerifyChangePhoneNumberProblemType2Adapter)
}
