/*
 * Defines the root selection of the access-token refresh mutation: one non-null refreshToken_v2
 * field that takes one argument and selects only the non-null accessToken string.
 */
package app.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import no.calvadex.lib.api.operations.type.AccessTokenType
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.StringScalarType

object RefreshAccessTokenMutationSelections {
    private val refreshToken_v2: List<CompiledSelection> = listOf(
        CompiledField.Builder("accessToken", CompiledNotNullType(StringScalarType.Companion.getType())).build()
    )

    /**
     * The argument name comes from MutationSelections.refreshTokenField1, while its value is the
     * operation variable refreshToken, so the operation must declare a variable by that name.
     */
    val MUTATION_refreshAccessToken_ROOT_SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder("refreshToken_v2", CompiledNotNullType(AccessTokenType.type))
            .arguments(listOf(CompiledArgument.Builder(MutationSelections.refreshTokenField1).value(CompiledVariable("refreshToken")).build()))
            .selections(refreshToken_v2)
            .build()
    )
}
