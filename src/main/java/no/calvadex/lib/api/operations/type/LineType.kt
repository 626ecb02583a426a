package no.calvadex.lib.api.operations.type

class LineType {
    companion object : com.apollographql.apollo.api.q_2<LineBuilder> {
        /**
         * Each call creates a new LineBuilder from the given adapters.
         */
        override fun a(customScalarAdapters: com.apollographql.apollo.api.K_2) = LineBuilder(customScalarAdapters)
        val lineType = com.apollographql.apollo.api.F0_2.a_2("Line").a()
    }
}
