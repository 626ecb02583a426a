/*
 * Builds the compiled selection set for the mutation that starts phone authentication. It calls
 * initiateAuthPhone with the phoneNumber variable and reads the result as one of two object types,
 * which __typename tells apart.
 */
package app.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import no.calvadex.lib.api.operations.type.BooleanType
import no.calvadex.lib.api.operations.type.InitiateAuthPhoneProblemType2
import no.calvadex.lib.api.operations.type.InitiateAuthPhoneResultType
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.StringScalarType

object InitAuthPhoneMutationSelections {
    /**
     * __typename picks the fragment. An InitiateAuthPhone result yields session, which may be
     * null. An InitiateAuthPhoneProblem yields a non-null problemType and a nullable shouldMerge.
     * Any other type name gets only __typename.
     */
    private val initiateAuthPhone: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        CompiledFragment.Builder("InitiateAuthPhone", listOf("InitiateAuthPhone"))
            .selections(listOf(CompiledField.Builder("session", StringScalarType.Companion.getType()).build()))
            .build(),
        CompiledFragment.Builder("InitiateAuthPhoneProblem", listOf("InitiateAuthPhoneProblem"))
            .selections(listOf(
                CompiledField.Builder("problemType", CompiledNotNullType(InitiateAuthPhoneProblemType2.getType)).build(),
                CompiledField.Builder("shouldMerge", BooleanType.getType()).build(),
            ))
            .build(),
    )

    /**
     * This is declared after initiateAuthPhone because object properties initialise in order and
     * this list embeds that one. The result field is wrapped in notNull, so the response must
     * carry it.
     */
    val MUTATION_initAuthPhone_ROOT_SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder("initiateAuthPhone", CompiledNotNullType(InitiateAuthPhoneResultType.getType()))
            .arguments(listOf(CompiledArgument.Builder(MutationSelections.phoneNumberField1).value(CompiledVariable("phoneNumber")).build()))
            .selections(initiateAuthPhone)
            .build()
    )
}
