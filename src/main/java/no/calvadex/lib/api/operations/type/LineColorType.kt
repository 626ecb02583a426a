/*
 * Exposes the GraphQL object type LineColor as schemaType, and its companion BuilderFactory
 * creates LineColorInput builders from the given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class LineColorType {
    companion object : BuilderFactory<LineColorInput> {
        val schemaType: ObjectType =
            ObjectType.Builder("LineColor").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): LineColorInput = LineColorInput(customScalarAdapters)
    }
}
