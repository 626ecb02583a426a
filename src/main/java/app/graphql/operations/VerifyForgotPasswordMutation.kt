/*
 * Holds the compiled selections of a mutation that checks a forgot-password code for a phone
 * number and session. The result is read by __typename, which picks either a success branch that
 * returns a session or a retryable problem branch that returns a problem type together with a
 * session.
 */
package app.graphql.operations

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import no.calvadex.lib.api.operations.type.RetryableVerifyForgotPasswordProblemType2
import no.calvadex.lib.api.operations.type.StringScalarType
import no.calvadex.lib.api.operations.type.VerifyForgotPasswordResultTypes

/** The selections of the verifyForgotPassword mutation, as its document selects them. */
object VerifyForgotPasswordMutation {
    /**
     * Builds a non-null String leaf field, used for __typename and for both session fields; since
     * it is a function, property initialization order does not affect it.
     */
    private fun string(name: String) = CompiledField.Builder(name, CompiledNotNullType(StringScalarType.Companion.getType())).build()

    /**
     * The root result is non-null, and both fragments select session, so a caller receives a
     * session both on success and on a retryable problem.
     */
    val rootSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("verifyForgotPassword", CompiledNotNullType(VerifyForgotPasswordResultTypes.verifyForgotPasswordResultType))
            .arguments(
                listOf("phoneNumber", "session", "code").map {
                    // Each argument definition is built inline from the name, and the variable
                    // bound to it has the same name, so phoneNumber reads $phoneNumber, session
                    // reads $session and code reads $code.
                    CompiledArgument.Builder(CompiledArgumentDefinition.Builder(it).build()).value(CompiledVariable(it)).build()
                },
            )
            .selections(
                listOf(
                    string("__typename"),
                    CompiledFragment.Builder("VerifyForgotPassword", listOf("VerifyForgotPassword")).selections(listOf(string("session"))).build(),
                    CompiledFragment.Builder("RetryableVerifyForgotPasswordProblem", listOf("RetryableVerifyForgotPasswordProblem"))
                        .selections(
                            listOf(
                                CompiledField.Builder("retryableProblemType", CompiledNotNullType(RetryableVerifyForgotPasswordProblemType2.type)).build(),
                                string("session"),
                            ),
                        ).build(),
                ),
            ).build(),
    )
}
