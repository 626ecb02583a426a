/*
 * Converts VerifyForgotPasswordMutation response data to and from JSON; its verifyForgotPassword
 * result can be one of two types, told apart by __typename. VerifyForgotPasswordDataAdapter reads
 * the outer data and passes the result object, buffered through obj(true), to
 * VerifyForgotPasswordResultAdapter. That adapter reads __typename first. It then rewinds once per
 * matching type, so SessionAdapter or RetryableProblemAdapter reads that type's fields from the
 * same object. On writing, __typename and whichever inline fragments are set go flat into one
 * object.
 */
package app.graphql.adapters

import app.api.adapters.RetryableVerifyForgotPasswordProblemType2Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.VerifyForgotPasswordMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import no.calvadex.lib.api.operations.type.RetryableVerifyForgotPasswordProblemType2

internal object VerifyForgotPasswordAdapters {
    object VerifyForgotPasswordDataAdapter : Adapter<VerifyForgotPasswordMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("verifyForgotPassword")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): VerifyForgotPasswordMutation.Data {
            var verifyForgotPassword: VerifyForgotPasswordMutation.VerifyForgotPassword? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the result object, and the rewinds in
                    // VerifyForgotPasswordResultAdapter rely on that buffering to read the object
                    // again for each inline fragment.
                    0 -> verifyForgotPassword = VerifyForgotPasswordResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing verifyForgotPassword key leaves the variable null and ends in missingField
            // instead of a Data value.
            return VerifyForgotPasswordMutation.Data(
                verifyForgotPassword = verifyForgotPassword ?: missingField(reader, "verifyForgotPassword")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VerifyForgotPasswordMutation.Data
        ) {
            writer.name("verifyForgotPassword")
            VerifyForgotPasswordResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.verifyForgotPassword)
        }
    }

    /**
     * Reads the fields of the retryable problem variant, and both fields are required; in this
     * file it is called right after the reader is rewound to the start of the result object.
     */
    object RetryableProblemAdapter : Adapter<VerifyForgotPasswordMutation.OnRetryableVerifyForgotPasswordProblem> {
        val RESPONSE_NAMES: List<String> = listOf("retryableProblemType", "session")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): VerifyForgotPasswordMutation.OnRetryableVerifyForgotPasswordProblem {
            var retryableProblemType: RetryableVerifyForgotPasswordProblemType2? = null
            var session: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Index 0 is retryableProblemType, decoded by
                    // RetryableVerifyForgotPasswordProblemType2Adapter; index 1 is session, and
                    // the keys may arrive in either order.
                    0 -> retryableProblemType = RetryableVerifyForgotPasswordProblemType2Adapter.fromJson(reader, customScalarAdapters)
                    1 -> session = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Arguments are evaluated in order, so a response lacking both keys reaches
            // missingField for retryableProblemType first.
            return VerifyForgotPasswordMutation.OnRetryableVerifyForgotPasswordProblem(
                retryableProblemType = retryableProblemType ?: missingField(reader, "retryableProblemType"),
                session = session ?: missingField(reader, "session")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VerifyForgotPasswordMutation.OnRetryableVerifyForgotPasswordProblem
        ) {
            // Writes names only, without opening an object, so the pairs land inside the object
            // that VerifyForgotPasswordResultAdapter.toJson is filling after __typename.
            writer.name("retryableProblemType")
            RetryableVerifyForgotPasswordProblemType2Adapter.toJson(writer, customScalarAdapters, value.retryableProblemType)
            writer.name("session")
            StringAdapter.toJson(writer, customScalarAdapters, value.session)
        }
    }

    /**
     * Reads the success variant, whose single field is session; like RetryableProblemAdapter, it
     * reads from a reader rewound to the result object's start.
     */
    object SessionAdapter : Adapter<VerifyForgotPasswordMutation.OnVerifyForgotPassword> {
        val RESPONSE_NAMES: List<String> = listOf("session")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): VerifyForgotPasswordMutation.OnVerifyForgotPassword {
            var session: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> session = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return VerifyForgotPasswordMutation.OnVerifyForgotPassword(
                session = session ?: missingField(reader, "session")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VerifyForgotPasswordMutation.OnVerifyForgotPassword
        ) {
            writer.name("session")
            StringAdapter.toJson(writer, customScalarAdapters, value.session)
        }
    }

    /**
     * Resolves the polymorphic result. The two type checks are independent, so each inline
     * fragment field is filled when evaluate accepts the typename for it and stays null otherwise.
     */
    object VerifyForgotPasswordResultAdapter : Adapter<VerifyForgotPasswordMutation.VerifyForgotPassword> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): VerifyForgotPasswordMutation.VerifyForgotPassword {
            var typename: String? = null
            var onVerifyForgotPassword: VerifyForgotPasswordMutation.OnVerifyForgotPassword? = null
            var onRetryableVerifyForgotPasswordProblem: VerifyForgotPasswordMutation.OnRetryableVerifyForgotPasswordProblem? = null

            // This first pass reads just __typename; any other fields it moves past are read again
            // after the rewinds below.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename throws IllegalStateException directly rather than going through
            // missingField, because both type checks below need it.
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // Example: typename VerifyForgotPassword passes this check, so SessionAdapter reads
            // the object again; the check below then fails, leaving
            // onRetryableVerifyForgotPasswordProblem null.
            if (possibleTypes("VerifyForgotPassword").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Rewinding before each fragment read restarts at the object's first key, since
                // the earlier loop has already moved through the fields.
                reader.rewind()
                onVerifyForgotPassword = SessionAdapter.fromJson(reader, customScalarAdapters)
            }

            if (possibleTypes("RetryableVerifyForgotPasswordProblem").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onRetryableVerifyForgotPasswordProblem = RetryableProblemAdapter.fromJson(reader, customScalarAdapters)
            }

            return VerifyForgotPasswordMutation.VerifyForgotPassword(
                __typename = typename,
                onVerifyForgotPassword = onVerifyForgotPassword,
                onRetryableVerifyForgotPasswordProblem = onRetryableVerifyForgotPasswordProblem
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VerifyForgotPasswordMutation.VerifyForgotPassword
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Each fragment is written only when non-null, and its pairs share the object with
            // __typename, for example __typename followed by session.
            if (value.onVerifyForgotPassword != null) {
                SessionAdapter.toJson(writer, customScalarAdapters, value.onVerifyForgotPassword)
            }
            if (value.onRetryableVerifyForgotPasswordProblem != null) {
                RetryableProblemAdapter.toJson(writer, customScalarAdapters, value.onRetryableVerifyForgotPasswordProblem)
            }
        }
    }
}
