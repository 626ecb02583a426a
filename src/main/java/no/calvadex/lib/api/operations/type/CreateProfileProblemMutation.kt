/*
 * Builds CreateProfileProblemData through a DSL: init fixes the typename, the caller sets
 * problemType through an adapter-backed delegate, and build wraps the collected fields.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.CreateProfileProblemTypeAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.nullable

@DataBuilderDsl
class CreateProfileProblemMutation(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<CreateProfileProblemData>(customScalarAdapters) {
    /**
     * The adapter is wrapped with nullable(), so problemType accepts null as well as
     * CreateProfileProblemType values.
     */
    private val problemTypeDelegate = BuilderProperty<CreateProfileProblemType?>(CreateProfileProblemTypeAdapter.nullable())

    var problemType: CreateProfileProblemType? by problemTypeDelegate

    init {
        // Set in init, so every builder carries this typename before any caller code runs.
        __typename = "CreateProfileProblem_v2"
    }

    /**
     * Passes the field map, typename included, to the data object.
     */
    override fun build(): CreateProfileProblemData {
        return CreateProfileProblemData(__fields)
    }
}
