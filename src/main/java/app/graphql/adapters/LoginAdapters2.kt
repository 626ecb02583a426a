package app.graphql.adapters

import U1.f_2
import U1.h_2
import app.api.adapters.OtpErrorTypeAdapter
import app.api.adapters.RequiredActionAdapter
import app.graphql.VerifyOtpPhoneMutation
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.a_2
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.g_2
import com.apollographql.apollo.api.p_2
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.OtpError

/**
 * Adapters for the otpVerifyPhone result, which is either a Login or an OtpVerifyPhoneProblem,
 * chosen by __typename.
 */
object LoginAdapters2 {
    /**
     * The otpVerifyPhone field is required here; its content is read by LoginDataAdapter.
     */
    public object OtpVerifyPhoneAdapter : a_2<VerifyOtpPhoneMutation.Data> {
        public val responseFields: List<String> = listOf("otpVerifyPhone")

        public override fun a(reader: f_2, customScalarAdapters: K_2): VerifyOtpPhoneMutation.Data {
            var otpVerifyPhone: VerifyOtpPhoneMutation.OtpVerifyPhone? = null
            while (true) {
                when (reader.J3(responseFields)) {
                    0 -> otpVerifyPhone = b_2.g(LoginDataAdapter, true).a(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The missing-field check runs only after the loop, so field order in the response
            // does not matter.
            return VerifyOtpPhoneMutation.Data(
                otpVerifyPhone = otpVerifyPhone ?: g_2.d(reader, "otpVerifyPhone")
            )
        }

        public override fun b(
            writer: h_2,
            customScalarAdapters: K_2,
            value: VerifyOtpPhoneMutation.Data
        ) {
            writer.Q1("otpVerifyPhone")
            b_2.g(LoginDataAdapter, true).b(writer, customScalarAdapters, value.otpVerifyPhoneValue)
        }
    }

    /**
     * Login fragment. Only requiredActions is mandatory; mfa, session and tokens stay null when
     * the response lacks them.
     */
    public object LoginResultAdapter : a_2<VerifyOtpPhoneMutation.OnLogin> {
        /**
         * The indices in the when below follow this order, so the list and the branches must
         * change together.
         */
        public val responseFields: List<String> = listOf(
            "mfa",
            "session",
            "requiredActions",
            "tokens"
        )

        public override fun a(reader: f_2, customScalarAdapters: K_2): VerifyOtpPhoneMutation.OnLogin {
            var mfa: Boolean? = null
            var session: String? = null
            var requiredActions: List<Any?>? = null
            var tokens: VerifyOtpPhoneMutation.Tokens? = null
            while (true) {
                when (reader.J3(responseFields)) {
                    0 -> mfa = b_2.l.a(reader, customScalarAdapters)
                    1 -> session = b_2.i.a(reader, customScalarAdapters)
                    2 -> requiredActions =
                        b_2.e(RequiredActionAdapter).a(reader, customScalarAdapters)
                    // When tokens is present, TokensAdapter requires all three of its fields.
                    3 -> tokens = b_2.f(
                        b_2.g(
                            TokensAdapter,
                            false
                        )
                    ).a(reader, customScalarAdapters)
                    else -> break
                }
            }
            // requiredActions is the only field here that goes to g_2.d when it is absent.
            return VerifyOtpPhoneMutation.OnLogin(
                mfa = mfa,
                session = session,
                requiredActions = requiredActions ?: g_2.d(reader, "requiredActions"),
                tokens = tokens
            )
        }

        public override fun b(
            writer: h_2,
            customScalarAdapters: K_2,
            value: VerifyOtpPhoneMutation.OnLogin
        ) {
            writer.Q1("mfa")
            b_2.l.b(writer, customScalarAdapters, value.mfaValue)
            writer.Q1("session")
            b_2.i.b(writer, customScalarAdapters, value.sessionValue)
            writer.Q1("requiredActions")
            b_2.e(RequiredActionAdapter).b(
                writer,
                customScalarAdapters,
                value.requiredActionsValue
            )
            writer.Q1("tokens")
            b_2.f(b_2.g(TokensAdapter, false)).b(writer, customScalarAdapters, value.tokensValue)
        }
    }

    /**
     * Problem fragment. Neither otpError nor session is checked, so both may be null in the
     * result.
     */
    public object OtpErrorAdapter : a_2<VerifyOtpPhoneMutation.OnOtpVerifyPhoneProblem> {
        public val responseFields: List<String> = listOf(
            "otpError",
            "session"
        )

        public override fun a(reader: f_2, customScalarAdapters: K_2): VerifyOtpPhoneMutation.OnOtpVerifyPhoneProblem {
            var otpError: OtpError? = null
            var session: String? = null
            while (true) {
                when (reader.J3(responseFields)) {
                    0 -> otpError = b_2.f(OtpErrorTypeAdapter).a(reader, customScalarAdapters)
                    1 -> session = b_2.i.a(reader, customScalarAdapters)
                    else -> break
                }
            }
            return VerifyOtpPhoneMutation.OnOtpVerifyPhoneProblem(
                otpError = otpError,
                session = session
            )
        }

        public override fun b(
            writer: h_2,
            customScalarAdapters: K_2,
            value: VerifyOtpPhoneMutation.OnOtpVerifyPhoneProblem
        ) {
            writer.Q1("otpError")
            b_2.f(OtpErrorTypeAdapter).b(writer, customScalarAdapters, value.otpErrorValue)
            writer.Q1("session")
            b_2.i.b(writer, customScalarAdapters, value.sessionValue)
        }
    }

    /**
     * Reads __typename first, then reads each fragment whose type condition matches it from the
     * same reader.
     */
    public object LoginDataAdapter : a_2<VerifyOtpPhoneMutation.OtpVerifyPhone> {
        public val responseFields: List<String> = listOf("__typename")

        public override fun a(reader: f_2, customScalarAdapters: K_2): VerifyOtpPhoneMutation.OtpVerifyPhone {
            var typename: String? = null
            while (true) {
                when (reader.J3(responseFields)) {
                    // Only __typename is listed, so any other index ends the loop and the
                    // remaining fields are left for the fragment adapters.
                    0 -> typename = b_2.a.a(reader, customScalarAdapters)
                    else -> break
                }
            }
            val __typename = typename
            // Without __typename no fragment can be chosen, so a missing one fails here through
            // check with an IllegalStateException.
            check(__typename != null) { "__typename was not found" }
            var onLogin: VerifyOtpPhoneMutation.OnLogin? = null
            var onOtpVerifyPhoneProblem: VerifyOtpPhoneMutation.OnOtpVerifyPhoneProblem? = null
            // The two type tests are independent rather than else-if, so both fragments are read
            // when both conditions match.
            if (p_2.e(
                    p_2.o("Login"),
                    customScalarAdapters.c,
                    __typename,
                    customScalarAdapters.d,
                    null
                )
            ) {
                reader.U()
                onLogin = LoginResultAdapter.a(reader, customScalarAdapters)
            }
            if (p_2.e(
                    p_2.o("OtpVerifyPhoneProblem"),
                    customScalarAdapters.c,
                    __typename,
                    customScalarAdapters.d,
                    null
                )
            ) {
                reader.U()
                onOtpVerifyPhoneProblem = OtpErrorAdapter.a(reader, customScalarAdapters)
            }
            // Fragments whose condition did not match stay null.
            return VerifyOtpPhoneMutation.OtpVerifyPhone(
                __typename = __typename,
                onLogin = onLogin,
                onOtpVerifyPhoneProblem = onOtpVerifyPhoneProblem
            )
        }

        /**
         * Fragment fields are written right after __typename with no key of their own, matching
         * how they are read from the same object.
         */
        public override fun b(
            writer: h_2,
            customScalarAdapters: K_2,
            value: VerifyOtpPhoneMutation.OtpVerifyPhone
        ) {
            writer.Q1("__typename")
            b_2.a.b(writer, customScalarAdapters, value.__typename)
            // Null fragments are skipped, so only the fragments that were read appear in the
            // output.
            if (value.onLogin != null) {
                LoginResultAdapter.b(writer, customScalarAdapters, value.onLogin)
            }
            if (value.onOtpVerifyPhoneProblem != null) {
                OtpErrorAdapter.b(writer, customScalarAdapters, value.onOtpVerifyPhoneProblem)
            }
        }
    }

    /**
     * All three token fields are required; any missing one goes to g_2.d with its name.
     */
    public object TokensAdapter : a_2<VerifyOtpPhoneMutation.Tokens> {
        public val responseFields: List<String> = listOf(
            "accessToken",
            "refreshToken",
            "refreshTokenExpiration"
        )

        public override fun a(reader: f_2, customScalarAdapters: K_2): VerifyOtpPhoneMutation.Tokens {
            var accessToken: String? = null
            var refreshToken: String? = null
            var refreshTokenExpiration: java.time.OffsetDateTime? = null
            while (true) {
                when (reader.J3(responseFields)) {
                    0 -> accessToken = b_2.a.a(reader, customScalarAdapters)
                    1 -> refreshToken = b_2.a.a(reader, customScalarAdapters)
                    // The expiration is decoded by the adapter registered for DateTimeScalar.type;
                    // b uses the same lookup, so reading and writing share one format.
                    2 -> refreshTokenExpiration =
                        customScalarAdapters.h<java.time.OffsetDateTime>(DateTimeScalar.type)
                            .a(reader, customScalarAdapters)
                    else -> break
                }
            }
            return VerifyOtpPhoneMutation.Tokens(
                accessToken = accessToken ?: g_2.d(reader, "accessToken"),
                refreshToken = refreshToken ?: g_2.d(reader, "refreshToken"),
                refreshTokenExpiration = refreshTokenExpiration
                    ?: g_2.d(reader, "refreshTokenExpiration")
            )
        }

        public override fun b(
            writer: h_2,
            customScalarAdapters: K_2,
            value: VerifyOtpPhoneMutation.Tokens
        ) {
            // Keys follow the order of responseFields.
            writer.Q1("accessToken")
            b_2.a.b(writer, customScalarAdapters, value.accessTokenValue)
            writer.Q1("refreshToken")
            b_2.a.b(writer, customScalarAdapters, value.refreshTokenValue)
            writer.Q1("refreshTokenExpiration")
            customScalarAdapters.h<java.time.OffsetDateTime>(DateTimeScalar.type)
                .b(writer, customScalarAdapters, value.refreshTokenExpirationValue)
        }
    }
}
