/*
 * Describes, as the compiled selection tree Apollo works from, the one root field of this mutation
 * and how its two arguments take their values from the operation's variables.
 */
package selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import no.calvadex.lib.api.operations.type.StringScalarType

/**
 * The selection of `confirmAuthCyrazo(code: $code, state: $state)`, a nullable String, as the operation's document
 * names it.
 */
object ConfirmAuthVippsMutationSelections {
    /**
     * The field has no sub-selections because it returns a scalar. Its type is not wrapped in
     * CompiledNotNullType, which is what lets the result be null. The argument definitions are
     * built inline here instead of being taken from a shared definitions object.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder("confirmAuthCyrazo", StringScalarType.Companion.getType())
            .arguments(
                listOf(
                    CompiledArgument.Builder(CompiledArgumentDefinition.Builder("code").build()).value(CompiledVariable("code")).build(),
                    CompiledArgument.Builder(CompiledArgumentDefinition.Builder("state").build()).value(CompiledVariable("state")).build(),
                ),
            )
            .build(),
    )
}
