/*
 * Builds the root selection for the phone OTP verification mutation. Its one field,
 * otpVerifyPhone, takes three operation variables as arguments and returns a result whose concrete
 * type decides which fields are read. A Login brings mfa, session, requiredActions and tokens,
 * while an OtpVerifyPhoneProblem brings otpError and session. The lists are declared leaf first
 * because each one is read by the next as the object initializes.
 */
package app.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import no.calvadex.lib.api.operations.type.BooleanType
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.OtpError
import no.calvadex.lib.api.operations.type.OtpVerifyPhoneResultType
import no.calvadex.lib.api.operations.type.RequiredAction
import no.calvadex.lib.api.operations.type.StringScalarType
import no.calvadex.lib.api.operations.type.TokensV2Type

object VerifyOtpPhoneMutationSelections {
    /**
     * All three token fields are non-null, yet the tokens field that nests them is nullable, so a
     * Login may carry no tokens at all.
     */
    private val tokens: List<CompiledSelection> = listOf(
        CompiledField.Builder("accessToken", CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        CompiledField.Builder("refreshToken", CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        CompiledField.Builder("refreshTokenExpiration", CompiledNotNullType(DateTimeScalar.type)).build(),
    )

    /**
     * __typename comes first so the concrete type is known, and a typename matching neither
     * fragment yields only __typename. requiredActions is a non-null list of non-null values,
     * which may still be empty.
     */
    private val otpVerifyPhone: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        CompiledFragment.Builder("Login", listOf("Login"))
            .selections(listOf(
                CompiledField.Builder("mfa", BooleanType.getType()).build(),
                CompiledField.Builder("session", StringScalarType.Companion.getType()).build(),
                CompiledField.Builder("requiredActions", RequiredAction.schemaType.notNull().list().notNull()).build(),
                CompiledField.Builder("tokens", TokensV2Type.type).selections(tokens).build(),
            ))
            .build(),
        CompiledFragment.Builder("OtpVerifyPhoneProblem", listOf("OtpVerifyPhoneProblem"))
            .selections(listOf(
                CompiledField.Builder("otpError", OtpError.otpErrorType).build(),
                CompiledField.Builder("session", StringScalarType.Companion.getType()).build(),
            ))
            .build(),
    )

    /**
     * Argument names come from MutationSelections while the values name operation variables. The
     * session argument is bound to the variable sessionId, not session.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder("otpVerifyPhone", CompiledNotNullType(OtpVerifyPhoneResultType.type))
            .arguments(listOf(
                CompiledArgument.Builder(MutationSelections.phoneNumberField1).value(CompiledVariable("phoneNumber")).build(),
                CompiledArgument.Builder(MutationSelections.codeField1).value(CompiledVariable("code")).build(),
                CompiledArgument.Builder(MutationSelections.sessionField1).value(CompiledVariable("sessionId")).build(),
            ))
            .selections(otpVerifyPhone)
            .build()
    )
}
