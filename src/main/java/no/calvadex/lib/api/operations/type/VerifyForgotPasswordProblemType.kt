/*
 * Declares the VerifyForgotPasswordProblem object type; its companion acts as the BuilderFactory,
 * creating builders bound to the given adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class VerifyForgotPasswordProblemType {
    companion object : BuilderFactory<VerifyForgotPasswordProblemBuilder> {
        /**
         * Created once with the companion and shared by every access.
         */
        val type: ObjectType = ObjectType.Builder("VerifyForgotPasswordProblem").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): VerifyForgotPasswordProblemBuilder = VerifyForgotPasswordProblemBuilder(customScalarAdapters)
    }
}
