/*
 * Supplies a factory that makes AccessibilitySectionQuery builders from given scalar adapters, and
 * holds the schema object type named AccessibilitySection.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class AccessibilitySectionSelections {
    companion object Factory : BuilderFactory<AccessibilitySectionQuery> {
        /**
         * Each call returns a new builder holding the given adapters.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): AccessibilitySectionQuery =
            AccessibilitySectionQuery(customScalarAdapters)

        val type: ObjectType = ObjectType.Builder("AccessibilitySection").build()
    }
}
