/*
 * Names the Line object type for Apollo, and the companion creates a LineBuilder from the supplied
 * custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

class LineType {
    companion object : com.apollographql.apollo.api.BuilderFactory<LineBuilder> {
        override fun newBuilder(customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters) = LineBuilder(customScalarAdapters)
        val lineType = com.apollographql.apollo.api.ObjectType.Builder("Line").build()
    }
}
