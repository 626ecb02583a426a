/*
 * Names the object type ExtraInfoField; its companion is a BuilderFactory that returns a new
 * ExtraInfoFieldQuery builder using the supplied adapters on every call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class ExtraInfoFieldType {
    companion object : BuilderFactory<ExtraInfoFieldQuery> {
        val type: ObjectType = ObjectType.Builder("ExtraInfoField").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ExtraInfoFieldQuery {
            return ExtraInfoFieldQuery(customScalarAdapters)
        }
    }
}
