/*
 * Acts as a builder factory: newBuilder returns a DisableMfaProblemQuery tied to the given
 * adapters, and typeDefinition describes the object type named DisableMfaProblem.
 */
package no.calvadex.lib.api.operations.type

class DisableMfaProblemType {
    companion object : com.apollographql.apollo.api.BuilderFactory<DisableMfaProblemQuery> {
        override fun newBuilder(customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
                DisableMfaProblemQuery = DisableMfaProblemQuery(customScalarAdapters)

        val typeDefinition: com.apollographql.apollo.api.ObjectType =
                com.apollographql.apollo.api.ObjectType.Builder("DisableMfaProblem").build()
    }
}
